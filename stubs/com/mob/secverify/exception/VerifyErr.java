/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the SDK's error kinds, each with a code and a message. Only the kinds the app and this
 * stand-in use.
 */
package com.mob.secverify.exception;

public enum VerifyErr {
    /** One-key login can't be used here: no carrier sign-in service is reachable. */
    C_VERIFY_UNAVAILABLE(6119001, "one-key login is not available"),
    /** The China Unicom sign-in gave no access code. */
    C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR(6119002, "failed to obtain the China Unicom access code");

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
