/*
 * Stand-in for the global switch of the live-video SDK's WebRTC build (org.base.config.vhweb; its
 * WebRTC build has Android-only native code and is not served): the flag is kept and changes
 * nothing, as no WebRTC runs here.
 */
package org.base.config;

public class vhweb {

    private static volatile boolean enabled;

    private vhweb() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
