/*
 * Fixed lists of indicator type names, plus a check whether a name may be selected.
 */
package com.telrerel.yxg.view.widget.kchart.indicator3;

import android.text.TextUtils;

import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;

public final class IndicatorUtils {

    public static final String[] SUB_INDICATORS = new String[]{
            "VOL", "AC", "MACD", "RSI", "KDJ", "BOLL", "W&R"
    };

    public static final String[] MAIN_OVERLAY_INDICATORS = new String[]{
            "KLINE_MA"
    };

    public static final String[] OSCILLATOR_INDICATORS = new String[]{
            "MACD", "RSI", "KDJ", "BOLL", "W&R"
    };

    /**
     * Null or empty names are rejected; i_gzld is accepted even when the permissions list does not
     * contain it.
     */
    public static boolean isSelectable(String p) {
        if (TextUtils.isEmpty(p)) return false;
        return IndicatorPermissions.SingletonHolder.instance.isListed(p) || "i_gzld".equals(p);
    }
}
