/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the current login session: the carrier token and the timeout set through SecVerify (0 when
 * none). Only the members the app calls.
 */
package com.mob.secverify.core;

import com.mob.secverify.carrier.OperatorToken;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private OperatorToken token;
    private int timeout;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized OperatorToken getToken() {
        return token;
    }

    public synchronized void setToken(OperatorToken token) {
        this.token = token;
    }

    public synchronized int getTimeout() {
        return timeout;
    }
}
