/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the deadline of a running verification. Only the members the app calls.
 */
package com.mob.secverify.util;

public class VerifyTimer {

    private final long deadline;
    private volatile boolean cancelled;

    public VerifyTimer(long timeoutMillis) {
        this.deadline = System.currentTimeMillis() + timeoutMillis;
    }

    public boolean isTimeout() {
        return !cancelled && System.currentTimeMillis() >= deadline;
    }

    public void cancel() {
        cancelled = true;
    }
}
