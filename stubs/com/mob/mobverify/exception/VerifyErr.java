/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * MobVerify's error kinds, each with a code and a message. Only the kinds the app uses.
 */
package com.mob.mobverify.exception;

public enum VerifyErr {
    /** No token arrived before the deadline. */
    C_GETTOKEN_TIMEOUT(6119164, "getting the token timed out"),
    /** Initialisation did not finish before the deadline. */
    C_INIT_TIMEOUT(6119104, "initialisation timed out");

    private final int code;
    private final String message;

    VerifyErr(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
