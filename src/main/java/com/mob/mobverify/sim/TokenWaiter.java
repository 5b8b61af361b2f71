/*
 * Arms a timeout for a token request. The constructor starts a monitor thread that waits on a
 * latch with a count of one, and the caller calls release() when the result arrives. If the
 * deadline passes first, timedOut is set and the callback gets a C_GETTOKEN_TIMEOUT failure,
 * followed by a report through the TokenTask given to setTask or through a fresh one. setTask may
 * be called after construction, since the task is read only when the timeout fires.
 */
package com.mob.mobverify.sim;

import android.os.Looper;

import com.mob.mobverify.OperationCallback;
import com.mob.mobverify.core.CacheManager;
import com.mob.mobverify.core.InternalCallback;
import com.mob.mobverify.core.VerifyAction;
import com.mob.mobverify.exception.VerifyErr;
import com.mob.mobverify.exception.VerifyException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenWaiter {
    private Object callback;
    private TokenTask task;
    private AtomicBoolean timedOut;
    private CountDownLatch latch;
    /**
     * Shorter deadline used in place of the caller's for INIT when a cache or config already
     * exists.
     */
    private int timeoutMillis = 2_000;
    private VerifyAction mode;

    public TokenWaiter(Object callback, long timeoutMillis, VerifyAction mode) {
        this.callback = callback;
        this.mode = mode;
        latch = new CountDownLatch(1);
        // Starts false and is set only once the deadline passes without release().
        timedOut = new AtomicBoolean(false);
        long t = timeoutMillis;
        // 初始化且已有缓存时使用较短的超时
        if (mode == VerifyAction.INIT && (CacheManager.getInstance().getCache() != null || ConfigCache.getConfig() != null)) {
            t = this.timeoutMillis;
        }

        // Monitoring starts inside the constructor, so the deadline counts from creation, not from
        // when the task begins.
        startMonitor(t);
    }

    public void setTask(TokenTask task) {
        this.task = task;
    }

    private void startMonitor(final long timeoutMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    timedOut.set(false);
                    // await returns early on release(). An interrupt also ends the wait and, with
                    // no release, is handled as a timeout.
                    latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A count of 1 means release() was not called. timedOut is set before onTimeout
                // runs, so callbacks see isTimedOut() as true.
                if (latch.getCount() == 1) {
                    timedOut.set(true);
                    onTimeout();
                }
            }
        }, "monitor").start();
    }

    public boolean isTimedOut() {
        return timedOut.get();
    }

    private void onTimeout() {
        if (callback instanceof OperationCallback) {
            // The monitor thread has no Looper, so from there myLooper() is null and the failure
            // is posted to TaskExecutors' executor.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                TaskExecutors.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        ((OperationCallback) callback).onFailure(new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT));
                    }
                });
            } else { // 在主线程直接调用
                ((OperationCallback) callback).onFailure(new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT));
            }
            // The report runs on this thread after the failure is handed off, so on the executor
            // path the two may happen in either order.
            if (task != null) {
                task.forToken().withError(6119164, new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT)).report();
            } else {
                new TokenTask().forToken().withError(6119164, new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT)).report();
            }
        } else if (callback instanceof InternalCallback) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                TaskExecutors.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        ((InternalCallback) callback).onFailure(new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT));
                    }
                });
            } else { // 在主线程直接调用
                ((InternalCallback) callback).onFailure(new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT));
            }
            if (task != null) {
                // For InternalCallback, the callback gets the token-timeout error but the report
                // carries C_INIT_TIMEOUT and code 6119104; any other callback type gets nothing at
                // all.
                task.withError(6119104, new VerifyException(VerifyErr.C_INIT_TIMEOUT)).report();
            } else {
                new TokenTask().withError(6119104, new VerifyException(VerifyErr.C_INIT_TIMEOUT)).report();
            }
        }
    }

    public void release() {
        // Extra calls do no harm, and a call after the deadline cannot undo the timeout, so check
        // isTimedOut().
        latch.countDown();
    }
}
