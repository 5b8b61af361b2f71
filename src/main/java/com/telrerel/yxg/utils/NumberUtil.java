package com.telrerel.yxg.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number-to-text helpers.
 */
public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * The amount rounded half-up to two decimals, without trailing zeros: 12.5 gives "12.5",
     * 12.0 gives "12", 0.125 gives "0.13".
     */
    public static String double2String(double value) {
        BigDecimal bd = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return bd.toPlainString();
    }
}
