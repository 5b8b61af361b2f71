/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the callback of SecVerify.verify that hears of authorization-page events as a code and a
 * description. The page never opens here, so it is never called.
 */
package com.mob.secverify;

public interface PageCallback {

    void pageCallback(int code, String desc);
}
