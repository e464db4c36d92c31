package com.selviro.deqianarj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.deqianarj.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences wrapper over one file: ints (skin, agreement) and lists stored as JSON.
 */
public class SpUtils {
    private static final String FILE_NAME = "deqian_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background; the next getInt already sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Saves the list as JSON under the key, through the application context.
     */
    public static <T> void setDataList(String key, List<T> list) {
        // Read the list back with getDataList and the same element class.
        sp(MyApplication.getApplication()).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Reads the list saved under the key; gives a new empty list when nothing is stored (also for
     * a null key), so callers may always change the result.
     */
    public static <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = key == null ? null : sp(MyApplication.getApplication()).getString(key, null);
        if (json != null) {
            // The parameterised type makes Gson build cls elements; a raw List would give maps
            // instead.
            List<T> saved = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            list.addAll(saved);
        }
        return list;
    }
}
