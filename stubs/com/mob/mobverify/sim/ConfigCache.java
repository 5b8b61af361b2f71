/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * MobVerify's cache of the configuration its server sends. No server can be reached here, so the
 * cache stays empty (getConfig() is null).
 */
package com.mob.mobverify.sim;

public class ConfigCache {

    private ConfigCache() {
    }

    public static Object getConfig() {
        return null;
    }
}
