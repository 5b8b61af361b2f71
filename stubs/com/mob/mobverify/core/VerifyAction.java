/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * what a MobVerify call is doing. Only the values the app uses.
 */
package com.mob.mobverify.core;

public enum VerifyAction {
    INIT
}
