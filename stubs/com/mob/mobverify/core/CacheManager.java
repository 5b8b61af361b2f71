/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * MobVerify's cache of a token fetched earlier. Nothing is ever fetched here, so the cache stays
 * empty (getCache() is null).
 */
package com.mob.mobverify.core;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Object getCache() {
        return null;
    }
}
