/*
 * Singleton that passes messages and throwables to MobLog's d method, each tagged with a fixed
 * prefix.
 */
package com.mob.mcl.log;

import com.mob.tools.MobLog;

public class Logger2 {

    private static Logger2 instance = new Logger2();
    private Logger2() {}

    public static Logger2 getInstance() {
        return instance;
    }

    public void log(String msg) {
        MobLog.getInstance().d("[MC][MCL]" + msg);
    }

    public void logMessage(String message) {
        MobLog.getInstance().d("[MC][MCL]" + message);
    }

    public void logError(Throwable t) {
        MobLog.getInstance().d(t, "%s", "[MC][MCL]");
    }

    public void logErrorWithMessage(String message, Throwable e) {
        // Unlike logError, puts a space between the tag and the given message.
        MobLog.getInstance().d(e, "%s", "[MC][MCL] " +  message);
    }
}
