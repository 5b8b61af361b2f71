/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the SIM serial number seen at the last login, kept in memory. Only the members the app calls.
 */
package com.mob.secverify.util;

public class SimCache {

    private static String simSerial;

    private SimCache() {
    }

    public static synchronized String getSimSerial() {
        return simSerial;
    }

    public static synchronized void saveSimSerial(String serial) {
        simSerial = serial;
    }
}
