/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the mobile operator of the SIM card, read from the TelephonyManager of MobSDK's context.
 */
package com.mob.mobverify.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

public class OperatorProvider {

    private OperatorProvider() {
    }

    /** The SIM's MCC+MNC (e.g. "46001"), or null when there is no context or no SIM. */
    public static String getSimOperator() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String operator = tm.getSimOperator();
        return operator == null || operator.isEmpty() ? null : operator;
    }
}
