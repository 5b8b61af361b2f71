/*
 * Holds one process-wide, fixed-size thread pool built on first use. Through the nested holder
 * class, the pool is created only when a getter first touches PoolHolder, and class initialisation
 * makes that creation thread-safe without explicit locking. All three getters return the same
 * instance.
 */
package com.telrerel.lib_common.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// 描述：全局后台线程池。

public final class ExecutorHolder {

    private ExecutorHolder() {
    }

    private static final class PoolHolder {
        /**
         * At least two threads even on a single-core device; an eight-core device gets eight.
         */
        private static final int CORE_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

        /**
         * Core threads time out too, so an idle app keeps no worker alive. Tasks beyond the core
         * size wait in the unbounded queue.
         */
        private static final ThreadPoolExecutor EXECUTOR = createExecutor();

        private static ThreadPoolExecutor createExecutor() {
            final AtomicInteger count = new AtomicInteger();
            // Threads are named app-pool-1, app-pool-2 and so on, from a counter owned by this
            // factory. As daemon threads, they do not keep the JVM running.
            ThreadFactory factory = r -> {
                Thread thread = new Thread(r, "app-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            };
            ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), factory);
            // Without this call, core threads never time out. With it, a thread that gets no task
            // within 30 seconds exits, and a new one is created when work arrives.
            executor.allowCoreThreadTimeOut(true);
            return executor;
        }
    }

    public static ExecutorService getExecutor() {
        return PoolHolder.EXECUTOR;
    }

    public static ExecutorService getInstance() {
        return PoolHolder.EXECUTOR;
    }

    public static ExecutorService get() {
        return PoolHolder.EXECUTOR;
    }
}
