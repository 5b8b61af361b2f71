/*
 * Hands runnables either to one shared cached thread pool or to the main thread, whose Handler is
 * created lazily on first use under a lock.
 */
package com.pelvador.httpclient.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与工作线程的任务投递
 */
public final class ExecutorUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Handler uiHandler;

    private ExecutorUtils() {
    }

    private static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static void postUiThread(Runnable runnable) {
        // On the main looper already, the runnable runs at once and synchronously instead of being
        // queued behind other posted work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getUiHandler().post(runnable);
        }
    }

    public static void postThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
