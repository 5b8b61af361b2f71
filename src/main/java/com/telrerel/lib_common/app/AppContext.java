package com.telrerel.lib_common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.ref.WeakReference;

// 描述：全局 Application 与主线程 Handler 的持有者，由 Application.onCreate 调用 init 设置。

public final class AppContext {

    private static Application application;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Used by getViewModelStoreOwner when the current activity is not an owner itself.
     */
    private static final ViewModelStore appViewModelStore = new ViewModelStore();
    private static final ViewModelStoreOwner appViewModelStoreOwner = () -> appViewModelStore;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application get() {
        return application;
    }

    /**
     * One Handler on the main looper, shared by every caller.
     */
    public static Handler getHandler() {
        return handler;
    }

    public static Handler getMainHandler() {
        return handler;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * The current activity when it owns a ViewModelStore, so view models are shared with it;
     * otherwise a process-wide store.
     */
    public static ViewModelStoreOwner getViewModelStoreOwner() {
        Activity activity = currentActivity.get();
        if (activity instanceof ViewModelStoreOwner) {
            return (ViewModelStoreOwner) activity;
        }
        return appViewModelStoreOwner;
    }
}
