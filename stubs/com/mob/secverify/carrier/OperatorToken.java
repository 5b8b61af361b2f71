/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * a carrier's pre-login token and when it expires. Only the members the app calls.
 */
package com.mob.secverify.carrier;

public abstract class OperatorToken {

    /** The absolute expiry time in milliseconds since the epoch. */
    public abstract long getExpireTime();

    public abstract boolean isValid();
}
