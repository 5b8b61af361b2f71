/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the running verification. None ever runs here, so there is no timer (getTimer() is null).
 */
package com.mob.secverify.core;

import com.mob.secverify.util.VerifyTimer;

public class VerifyManager {

    private static final VerifyManager INSTANCE = new VerifyManager();

    private VerifyManager() {
    }

    public static VerifyManager getInstance() {
        return INSTANCE;
    }

    /** The timer of the running verification, or null when none runs. */
    public VerifyTimer getTimer() {
        return null;
    }
}
