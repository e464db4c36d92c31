package com.selviro.deqianarj.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the live activities: BaseActivity adds itself on create and is removed on destroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    /**
     * Activities in the order they were added, the latest on top; each stays referenced until
     * finishActivity removes it.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        // Removing an activity that is not on the stack changes nothing; the finishing check then
        // stops a second finish call.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
