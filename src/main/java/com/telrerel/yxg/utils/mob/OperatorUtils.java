/*
 * Reads the SIM's operator code from TelephonyManager, using the process-wide context from
 * AppContext, and maps it onto one of the OPERATOR_* constants. Every failure along the way (no
 * context, no telephony service, a SIM that is not ready, or an empty code) returns
 * OPERATOR_UNKNOWN.
 */
package com.telrerel.yxg.utils.mob;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;

/**
 * Which mainland carrier the SIM belongs to, read from its MCC+MNC code.
 */
public class OperatorUtils {
    /** No SIM, an unknown carrier, or a carrier outside the mainland. */
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CMCC = 1;
    public static final int OPERATOR_CUCC = 2;
    public static final int OPERATOR_CTCC = 3;

    private OperatorUtils() {
    }

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 otherwise.
     */
    public static int getCellularOperatorType() {
        Context context = AppContext.getContext();
        if (context == null) {
            return OPERATOR_UNKNOWN;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only a READY SIM is queried. An absent or locked SIM returns OPERATOR_UNKNOWN before
        // getSimOperator is called.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return OPERATOR_UNKNOWN;
        }
        String operator = tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return OPERATOR_UNKNOWN;
        }
        // The code must match a listed value exactly; any other value falls to default.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OPERATOR_CMCC;
            case "46001":
            case "46006":
            case "46009":
                return OPERATOR_CUCC;
            case "46003":
            case "46005":
            case "46011":
                return OPERATOR_CTCC;
            default:
                return OPERATOR_UNKNOWN;
        }
    }
}
