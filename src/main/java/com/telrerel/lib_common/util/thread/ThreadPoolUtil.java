/*
 * Both getters return the very pool that ExecutorHolder.getExecutor returns, so tasks submitted
 * through either class share its threads and its queue.
 */
package com.telrerel.lib_common.util.thread;

import java.util.concurrent.ExecutorService;

// 描述：后台线程池，与 ExecutorHolder 共用同一个。

public final class ThreadPoolUtil {

    private ThreadPoolUtil() {
    }

    public static ExecutorService getExecutor() {
        return ExecutorHolder.getExecutor();
    }

    public static ExecutorService getInstance() {
        return ExecutorHolder.getExecutor();
    }
}
