/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the background executor on which MobVerify delivers callbacks off the main thread.
 */
package com.mob.mobverify.sim;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mobverify-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
