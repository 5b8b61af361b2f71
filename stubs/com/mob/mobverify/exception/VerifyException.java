/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * MobVerify's failure, with an error code. Only the members the app calls.
 */
package com.mob.mobverify.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(VerifyErr err) {
        super(err.getMessage());
        this.code = err.getCode();
    }

    public int getCode() {
        return code;
    }
}
