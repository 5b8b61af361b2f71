package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered callbacks when the app goes to the background (no activity started), comes
 * back to the foreground, and when its last activity is destroyed.
 */
public class AppMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        /** The last live activity was destroyed. */
        void onAppUIDestroyed();

        /** An activity started while none was started. */
        void onAppForeground();

        /** The last started activity stopped. */
        void onAppBackground();
    }

    private static volatile AppMonitor instance;

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private int startedCount;
    private int aliveCount;

    private AppMonitor() {
    }

    /**
     * Made in the Application's onCreate, so the monitor counts every activity from the app's start.
     */
    public static void init(Application app) {
        instance = new AppMonitor();
        app.registerActivityLifecycleCallbacks(instance);
    }

    public static AppMonitor get() {
        return instance;
    }

    public void register(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegister(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        aliveCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (Callback callback : callbacks) {
                callback.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (Callback callback : callbacks) {
                    callback.onAppBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (aliveCount > 0) {
            aliveCount--;
            if (aliveCount == 0) {
                for (Callback callback : callbacks) {
                    callback.onAppUIDestroyed();
                }
            }
        }
    }
}
