/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the settings the SDK would fetch from its server. None can be fetched here: no timeout (0) and
 * no forbidden items.
 */
package com.mob.secverify.config;

import java.util.Collections;
import java.util.List;

public class ServerConfig {

    private ServerConfig() {
    }

    /** The server's timeout in milliseconds, or 0 when it set none. */
    public static int getTimeout() {
        return 0;
    }

    /** The device data the server forbids reading. */
    public static List<String> getForbiddenItems() {
        return Collections.emptyList();
    }
}
