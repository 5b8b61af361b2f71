package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing and formatting for quotes and trade pages. Parsing never throws: text that is
 * not a number gives 0. Formatting gives "--" for NaN or infinite values.
 */
public class NumberUtils {

    /**
     * Placeholder text for NaN and infinite values. The sign and percent wrappers compare with it
     * so it never gets a '+' or '%' added.
     */
    private static final String EMPTY = "--";
    /** 万、亿 */
    private static final String[] CHINESE_UNITS = {"万", "亿"};

    public static int toInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return (int) toDouble(str);
        }
    }

    public static long toLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(str);
        }
    }

    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    public static double toDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0d;
        }
        try {
            // Commas are removed first, so "1,234.5" parses as 1234.5. Text such as "NaN" or
            // "Infinity" also parses, and the formatters turn those values into "--".
            return Double.parseDouble(str.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** For values that are already numbers (chart layout positions); gives them back as double. */
    public static double toDouble(double value) {
        return value;
    }

    public static float max(float... values) {
        // Starts at -Float.MAX_VALUE, the most negative float; Float.MIN_VALUE would be the
        // smallest positive one. With no arguments, this start value is returned.
        float max = -Float.MAX_VALUE;
        for (float v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    public static float min(float... values) {
        // With no arguments, Float.MAX_VALUE is returned.
        float min = Float.MAX_VALUE;
        for (float v : values) {
            min = Math.min(min, v);
        }
        return min;
    }

    public static double max(double... values) {
        double max = -Double.MAX_VALUE;
        for (double v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    public static double min(double... values) {
        double min = Double.MAX_VALUE;
        for (double v : values) {
            min = Math.min(min, v);
        }
        return min;
    }

    /**
     * Clamps a [begin, end) range to an array of the given length.
     */
    public static int[] checkBeginEndIndex(int beginIndex, int endIndex, int length) {
        // begin is clamped to [0, length] and end to [begin, length], so the range never runs
        // backward. (-2, 10, 5) gives [0, 5], and (7, 3, 5) gives the empty range [5, 5].
        int begin = Math.max(0, Math.min(beginIndex, length));
        int end = Math.max(begin, Math.min(endIndex, length));
        return new int[]{begin, end};
    }

    /**
     * Rounds half up to dec decimals; fixed keeps trailing zeros, otherwise they are dropped.
     */
    public static String format(double value, int dec, boolean fixed) {
        return format(value, dec, fixed, RoundingMode.HALF_UP);
    }

    public static String format(String value, int dec, boolean fixed) {
        // Unparseable text counts as 0, so "abc" with 2 decimals gives "0", or "0.00" when fixed.
        return format(toDouble(value), dec, fixed);
    }

    /**
     * Like format, but cuts the extra decimals instead of rounding them.
     */
    public static String format2(double value, int dec, boolean fixed) {
        // DOWN cuts toward zero: 1.239 and -1.239 with 2 decimals give "1.23" and "-1.23".
        return format(value, dec, fixed, RoundingMode.DOWN);
    }

    public static String format2(String value, int dec, boolean fixed) {
        return format2(toDouble(value), dec, fixed);
    }

    public static String formatDouble(double value, int dec) {
        return format(value, dec, false);
    }

    public static String formatWithSign(double value, int dec) {
        String s = format(value, dec, true);
        // The plus sign is added only for values above zero: 1.5 with 2 decimals gives "+1.50",
        // while 0 gives "0.00".
        return value > 0 && !EMPTY.equals(s) ? "+" + s : s;
    }

    public static String formatPercent(double value, int dec, boolean fixed) {
        // The value is a fraction: 0.0123 with 2 decimals gives "1.23%".
        String s = format(value * 100, dec, fixed);
        return EMPTY.equals(s) ? s : s + "%";
    }

    public static String formatPercentWithSign(double value, int dec) {
        String s = formatWithSign(value * 100, dec);
        return EMPTY.equals(s) ? s : s + "%";
    }

    /**
     * Money: two decimals, no separators (callers parse it back).
     */
    public static String formatAsset(double value) {
        // 1234.5 gives "1234.50".
        return format(value, 2, true);
    }

    public static String formatAsset(String value) {
        return formatAsset(toDouble(value));
    }

    /**
     * Large values in 万 and 亿.
     */
    public static String formatToChinese(double value, int dec, boolean fixed) {
        return format2Chinese(value, dec, fixed, CHINESE_UNITS);
    }

    /**
     * units[0] is the 10^4 unit and units[1] the 10^8 unit; null means 万 and 亿.
     */
    public static String format2Chinese(double value, int dec, boolean fixed, String[] units) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        if (units == null || units.length < 2) {
            units = CHINESE_UNITS;
        }
        double abs = Math.abs(value);
        // The thresholds compare the absolute value, so negative values get units too: -123456789
        // with 2 decimals gives "-1.23亿".
        if (abs >= 1e8) {
            return format(value / 1e8, dec, fixed) + units[1];
        }
        if (abs >= 1e4) {
            // 12345 with 2 fixed decimals is 1.2345 in 万, which rounds to "1.23万".
            return format(value / 1e4, dec, fixed) + units[0];
        }
        return format(value, dec, fixed);
    }

    /**
     * Hong Kong style: 千 from a thousand up, then 万 and 亿.
     */
    public static String format2ChinaHK(double value, int dec, boolean fixed) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        double abs = Math.abs(value);
        if (abs >= 1e8) {
            return format(value / 1e8, dec, fixed) + "亿";
        }
        if (abs >= 1e4) {
            return format(value / 1e4, dec, fixed) + "万";
        }
        // The 千 step covers absolute values from 1000 up to just under 10000: 1500 with 2
        // decimals, not fixed, gives "1.5千".
        if (abs >= 1e3) {
            return format(value / 1e3, dec, fixed) + "千";
        }
        return format(value, dec, fixed);
    }

    public static String format2ChinaHKs(double value, int dec, boolean fixed) {
        // Uses the 万 and 亿 scale without the 千 step of format2ChinaHK.
        return format2Chinese(value, dec, fixed, CHINESE_UNITS);
    }

    public static String format2ChinaHKs(String value, int dec, boolean fixed) {
        return format2ChinaHKs(toDouble(value), dec, fixed);
    }

    /**
     * Thousands separators in the integer part: "1234567.89" gives "1,234,567.89".
     */
    public static String addCommas(String number) {
        // null, "" and "--" are returned unchanged.
        if (TextUtils.isEmpty(number) || EMPTY.equals(number)) {
            return number;
        }
        String sign = "";
        String s = number;
        // A leading sign is held apart so it is not counted as a digit.
        if (s.startsWith("-") || s.startsWith("+")) {
            sign = s.substring(0, 1);
            s = s.substring(1);
        }
        int dot = s.indexOf('.');
        String intPart = dot >= 0 ? s.substring(0, dot) : s;
        String decPart = dot >= 0 ? s.substring(dot) : "";
        StringBuilder sb = new StringBuilder();
        int count = 0;
        // Walks the integer digits from the right and adds a comma after every third one, unless
        // it is the leftmost digit: "-1234567.8" gives "-1,234,567.8".
        for (int i = intPart.length() - 1; i >= 0; i--) {
            sb.append(intPart.charAt(i));
            if (++count % 3 == 0 && i > 0) {
                sb.append(',');
            }
        }
        return sign + sb.reverse() + decPart;
    }

    public static String add2Commas(String number) {
        // Identical to addCommas.
        return addCommas(number);
    }

    private static String format(double value, int dec, boolean fixed, RoundingMode mode) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        // Double.toString gives the shortest decimal for the double, so 2.675 rounds HALF_UP to
        // 2.68 instead of following its binary value, which lies just below. A negative dec counts
        // as 0.
        BigDecimal bd = new BigDecimal(Double.toString(value)).setScale(Math.max(0, dec), mode);
        if (!fixed) {
            // When not fixed, trailing zeros are dropped: "1.50" becomes "1.5" and "2.00" becomes
            // "2". 100 strips to 1E+2, and its negative scale is reset to 0.
            bd = bd.stripTrailingZeros();
            if (bd.scale() < 0) {
                bd = bd.setScale(0);
            }
        }
        // toPlainString never uses exponent notation: 1e-7 with 8 fixed decimals gives
        // "0.00000010".
        return bd.toPlainString();
    }
}
