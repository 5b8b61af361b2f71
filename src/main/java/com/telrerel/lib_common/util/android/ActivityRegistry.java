/*
 * Static facade over ActivityStack: registering, unregistering, finishing every instance of a
 * class and reading the top activity all act on that one shared list.
 */
package com.telrerel.lib_common.util.android;

import android.app.Activity;

// 描述：Activity 登记，与 ActivityStack 共用同一个栈。

public final class ActivityRegistry {

    private ActivityRegistry() {
    }

    public static void register(Activity activity) {
        ActivityStack.addActivity(activity);
    }

    public static void unregister(Activity activity) {
        ActivityStack.removeActivity(activity);
    }

    public static void closeActivity(Class<?> cls) {
        ActivityStack.finishActivity(cls);
    }

    public static Activity getTopActivity() {
        return ActivityStack.getTopActivity();
    }
}
