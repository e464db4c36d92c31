package com.selviro.deqianarj.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a duration in milliseconds with a date pattern, e.g. 215000 with "mm:ss" gives "03:35".
 */
public class DateUtil {

    /**
     * The duration is formatted as a time after the epoch in UTC, so no zone offset shifts it.
     */
    public static String getDate(long millis, String pattern) {
        // A new format on each call, because one SimpleDateFormat must not be shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without UTC, a zone at +8 hours would turn 215000 into "08:03:35" under the pattern
        // "HH:mm:ss".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
