package com.telrerel.yxg.utils.market;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic and tolerant comparisons for prices.
 */
public class ArithmeticUtil {

    private static final double EPSILON = 1e-6;

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean isPositive(double value) {
        return value > EPSILON;
    }

    /** a * b without binary rounding errors, e.g. 0.07 * 100 gives 7.0. */
    public static double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
