/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * how far device data may be read: 0 once the user accepted the privacy policy
 * (MobSDK.submitPolicyGrantResult(true, ...)), 1 otherwise.
 */
package com.mob.secverify.util;

import com.mob.MobSDK;

public class PrivacyState {

    private PrivacyState() {
    }

    public static int get() {
        return Boolean.TRUE.equals(MobSDK.isPolicyGranted()) ? 0 : 1;
    }
}
