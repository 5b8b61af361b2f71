package com.telrerel.lib_common.util.android;

import android.app.Activity;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 描述：已打开 Activity 的栈，按打开顺序保存，栈顶在末尾。

public final class ActivityStack {

    /**
     * Copy-on-write, so callers may iterate it while activities are finished and removed.
     */
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    public static void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        int size = activities.size();
        return size == 0 ? null : activities.get(size - 1);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open instance of the class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every open activity except instances of the class.
     */
    public static void finishOthers(Class<?> cls) {
        for (Activity activity : activities) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            finishActivity(activity);
        }
        activities.clear();
    }

    /**
     * Finishes every activity, then ends the process.
     */
    public static void exitApp() {
        finishAll();
        Process.killProcess(Process.myPid());
    }
}
