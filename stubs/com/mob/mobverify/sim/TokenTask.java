/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the event report of one token request. Mob's statistics server can't be reached here, so
 * report() writes the event to the debug log.
 */
package com.mob.mobverify.sim;

import com.mob.mobverify.log.VerifyLog;

public class TokenTask {

    private String step = "init";
    private int errorCode;
    private Throwable error;

    /** Marks the report as one of getting a token. */
    public TokenTask forToken() {
        step = "token";
        return this;
    }

    public TokenTask withError(int code, Throwable t) {
        errorCode = code;
        error = t;
        return this;
    }

    public void report() {
        VerifyLog.getInstance().d(error, "[MobVerify] ==>%s", "report " + step + " error " + errorCode);
    }
}
