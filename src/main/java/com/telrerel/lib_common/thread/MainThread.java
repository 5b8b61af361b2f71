/*
 * Returns AppContext's single main-looper Handler, so anything posted here shares one queue with
 * the other holders.
 */
package com.telrerel.lib_common.thread;

import android.os.Handler;

import com.telrerel.lib_common.app.AppContext;

// 描述：主线程 Handler，与 AppContext 共用同一个。

public final class MainThread {

    private MainThread() {
    }

    public static Handler getHandler() {
        return AppContext.getMainHandler();
    }
}
