/*
 * Static helpers that turn values into display text: dates through shared SimpleDateFormat
 * instances, prices and volumes scaled to 万 (10^4) and 亿 (10^8) units with the shared two-decimal
 * priceFormat, and stock prices or changes with an optional sign and percent. Lenient conversions
 * from strings to numbers and dates return 0, null, an empty string or -- on bad input. Two
 * comparators order numeric strings. The only state is the static format instances and three
 * colours read from resources when the class loads.
 */
package com.telrerel.yxg.utils;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ValueUtil {
    public static final String TAG = "ValueUtil";

    /**
     * Shared and public: a caller changing its pattern changes the output of every method here.
     * The pattern 0.00 always gives two decimals, for example 3 gives 3.00.
     */
    public static DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Resolved once when the class loads, so AppContext must already hold a context before any
     * member here is first used.
     */
    private static final int BLACK = ContextCompat.getColor(AppContext.getContext(), R.color.black);
    private static final int RED = ContextCompat.getColor(AppContext.getContext(), R.color.bg_red);
    private static final int GREEN = ContextCompat.getColor(AppContext.getContext(), R.color.font_green);

    /**
     * These shared formatters all fix Locale.CHINESE and use the default time zone.
     */
    public static SimpleDateFormat YY_MD_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    public static SimpleDateFormat YY_MD_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);

    public static SimpleDateFormat YY_MD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    public static SimpleDateFormat MD = new SimpleDateFormat("MM/dd", Locale.CHINESE);

    public static SimpleDateFormat MD_HM = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE);

    public static SimpleDateFormat HM = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    public static SimpleDateFormat HMS = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);


    public static String toYMDHMS(Date date) {
        return YY_MD_HMS.format(date);
    }

    public static String toYYMD(Date date) {
        return YY_MD.format(date);
    }

    public static String toHM(Date date) {
        return HM.format(date);
    }

    public static String toHMS(Date date) {
        return HMS.format(date);
    }

    public static String toHDHM(Date date) {
        return MD_HM.format(date);
    }

    public static String formatDate(Date date, SimpleDateFormat formate) {
        return formate.format(date);
    }

    /**
     * 集合是否为空
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }


    public static boolean isEmpty(Object[] array) {
        return array == null || array.length <= 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length <= 0;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() <= 0;
    }

    /**
     * The thresholds are strictly greater than: 123456 gives 12.35万, 250000000 gives 2.50亿, and
     * exactly 10000 gives 10000.00. Null, empty or non-numeric input gives --. Parsing to float
     * keeps about seven significant digits, so large inputs are rounded before scaling.
     */
    public static String formatPrice(String num) {
        if (num == null || "".equals(num)) {
            return "--";
        }
        try {
            float n = Float.valueOf(num);
            if (n > 100000000) {
                return priceFormat.format((float) n / 100000000) + "亿";
            }
            if (n > 10000) {
                return priceFormat.format((float) n / 10000) + "万";
            }
            return priceFormat.format(n);
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Same thresholds as the String version; values up to 10000 print with two decimals, for
     * example 500 gives 500.00.
     */
    public static String formatPrice(long n) {
        try {
            if ((float) n > 100000000) {
                return priceFormat.format((float) n / 100000000) + "亿";
            }
            if ((float) n > 10000) {
                return priceFormat.format((float) n / 10000) + "万";
            }
            return priceFormat.format(n);
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Null gives --; otherwise the value goes through float and the same scaling rules.
     */
    public static String formatPrice(BigDecimal num) {
        if (num == null) {
            return "--";
        }
        try {
            float n = num.floatValue();
            if (n > 100000000) {
                return priceFormat.format((float) n / 100000000) + "亿";
            }
            if (n > 10000) {
                return priceFormat.format((float) n / 10000) + "万";
            }
            return priceFormat.format(n);
        } catch (Exception e) {
            return "--";
        }
    }

    public static String formatPrice(Float num) {
        if (num == null) {
            return "--";
        }
        try {
            float n = num.floatValue();
            if (n > 100000000) {
                return priceFormat.format((float) n / 100000000) + "亿";
            }
            if (n > 10000) {
                return priceFormat.format((float) n / 10000) + "万";
            }
            return priceFormat.format(n);
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * output is the fallback for null or empty input, so filterNull("", "--") gives --.
     */
    public static String filterNull(String input, String output) {
        if (isEmpty(input)) {
            return output;
        }
        return input;
    }

    /**
     * Unlike formatPrice, values up to 10000 come back as the original string untouched: 9999.5
     * stays 9999.5 and 12 stays 12, while 25000 gives 2.50万.
     */
    public static String formatVolume(String num) {
        if (num == null || "".equals(num)) {
            return "--";
        }
        try {
            float n = Float.valueOf(num);
            if (n > 100000000) {
                return priceFormat.format((float) n / 100000000) + "亿";
            }
            if (n > 10000) {
                return priceFormat.format((float) n / 10000) + "万";
            }
            return num;
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Values up to 10000 print as plain digits with no decimals, for example 42 gives 42.
     */
    public static String formatVolume(Long num) {
        if (num == null) {
            return "--";
        }
        try {
            if ((float) num > 100000000) {
                return priceFormat.format((float) num / 100000000) + "亿";
            }
            if ((float) num > 10000) {
                return priceFormat.format((float) num / 10000) + "万";
            }
            return num.toString();
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Null or unparseable input is logged and gives 0, so 0 also stands for failure; abc gives 0
     * and 1.5 gives 1.5.
     */
    public static float stringToFloat(String data) {
        try {
            try {
                return Float.valueOf(data);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
                return 0f;
            }
        } catch (Throwable throwable) {
        }
        return 0f;
    }

    /**
     * Parses as a double and then truncates toward zero, so 12.9 gives 12, -12.9 gives -12 and 1e3
     * gives 1000; failure gives 0.
     */
    public static long stringToLong(String data) {
        try {
            try {
                return Double.valueOf(data).longValue();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
                return 0L;
            }
        } catch (Throwable throwable) {
        }
        return 0L;
    }

    public static Date stringToDate(String data, String format) {
        // Builds a new formatter on each call, with the default locale; a parse failure is logged
        // and gives null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(data);
        } catch (ParseException e) {
            LogUtils.e(TAG, e.getMessage());
            return null;
        }
    }

    public static Date stringToDate(String data, SimpleDateFormat format) {
        if (data == null) return null;
        try {
            return format.parse(data);
        } catch (ParseException e) {
            LogUtils.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * A null Long gives the text 0, not an empty string.
     */
    public static String longToString(Long data) {
        if (data == null) {
            return "0";
        }
        try {
            try {
                return String.valueOf(data);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
                return "";
            }
        } catch (Throwable throwable) {
        }
        return "";
    }

    public static String floatToString(Float data) {
        if (data == null) {
            return "0";
        }

        try {
            try {
                return String.valueOf(data);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
                return "";
            }
        } catch (Throwable throwable) {
        }
        return "";
    }

    /**
     * An invalid pattern throws IllegalArgumentException from the constructor; it is caught and
     * gives an empty string.
     */
    public static String millsToStr(long times, String pattern) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = new Date(times);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Compares calendar dates in the default time zone, so 23:59 and 00:01 of the next day count
     * as different days although only two minutes apart.
     */
    public static boolean isOneDay(long l1, long l2) {
        String timeStr1 = millsToStr(l1, "yyyy-MM-dd");
        String timeStr2 = millsToStr(l2, "yyyy-MM-dd");
        return TextUtils.equals(timeStr1, timeStr2);
    }

    /**
     * inDate is parsed with format2 and the result is printed with format; an unparseable inDate
     * yields an empty string.
     */
    public static String dateToMinuteTime(String inDate, String format, String format2) {
        String datetimestr = "";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

        Date date = stringToDate(inDate, format2);
        if (date != null) {
            datetimestr = sdf.format(date);
        }
        return datetimestr;
    }


    /**
     * 按亿、万为单位格式化数字
     */
    public static String getFormatNum(String num) {
        // The 亿 branch starts at 10^7 but divides by 10^8, so 12000000 gives 0.12亿, while 9999999
        // gives 1000.00万. Below 10^4 priceFormat is used, so 12.3 gives 12.30. Unparseable input
        // is logged and returned unchanged.
        try {
            double newnum = Double.parseDouble(num);
            if (newnum >= Math.pow(10, 7)) {
                return String.format("%.2f亿", newnum * 1.0 / (Math.pow(10, 8)));
            } else if (newnum >= Math.pow(10, 4)) {
                return String.format("%.2f万", newnum * 1.0 / (Math.pow(10, 4)));
            } else {
                return priceFormat.format(newnum);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "invalid num: " + num);
        }
        return num;
    }

    public static void fillStockTv(TextView tv, String value, boolean isPercent,
                                   boolean isSign, double baseValue, boolean isAMWKT) {
        // The colour comes from the sign of baseValue, not of value: zero is black, positive is
        // red and negative is green.
        tv.setTextColor(baseValue == 0 ? BLACK : baseValue > 0 ? RED : GREEN);
        tv.setText(fillStock(value, isPercent, isSign));
    }

    /**
     * 价格、涨跌幅 格式化
     *
     * @param isSign 是否带上"+/-"
     */
    public static String fillStock(String value, boolean isPercent, boolean isSign) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        try {
            double doubleVal = Double.parseDouble(value);
            // A plus sign is added only above zero when isSign is set; negatives keep their own
            // minus from priceFormat, and zero gets none. With percent and sign, 1.234 gives
            // +1.23%, -0.5 gives -0.50% and 0 gives 0.00%.
            if (!isSign) {
                if (isPercent) {
                    value = String.format("%s%%", priceFormat.format(doubleVal));
                } else {
                    value = priceFormat.format(doubleVal);
                }


            } else {
                if (isPercent) {
                    if (doubleVal > 0) {
                        value = String.format("+%s%%", priceFormat.format(doubleVal));
                    } else {
                        value = String.format("%s%%", priceFormat.format(doubleVal));
                    }
                } else {
                    if (doubleVal > 0) {
                        value = String.format("+%s", priceFormat.format(doubleVal));
                    } else {
                        value = priceFormat.format(doubleVal);
                    }

                }
            }
        } catch (Exception e) {
            value = "--";
            LogUtils.e(TAG, e.getMessage());
        }
        return value;
    }

    /**
     * 价格、涨跌幅 格式化
     *
     * @param isSign 是否带上"+/-"
     */
    public static String getStockInfo(String value, boolean isPercent, boolean isSign,
                                      double baseValue, boolean isAMWKT) {
        // For the same value and flags this gives the same text as fillStock, except that a parse
        // failure is not logged.
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        try {
            double doubleVal = Double.parseDouble(value);
            if (!isSign) {
                if (isPercent) {
                    value = String.format("%s%%", priceFormat.format(doubleVal));
                } else {
                    value = priceFormat.format(doubleVal);
                }
            } else {
                if (isPercent) {
                    if (doubleVal > 0) {
                        value = String.format("+%s%%", priceFormat.format(doubleVal));
                    } else {
                        value = String.format("%s%%", priceFormat.format(doubleVal));
                    }
                } else {
                    if (doubleVal > 0) {
                        value = String.format("+%s", priceFormat.format(doubleVal));
                    } else {
                        value = priceFormat.format(doubleVal);
                    }
                }
            }
        } catch (Exception e) {
            value = "--";

        }
        return value;
    }

    /**
     * Comparator for descending order: it returns 1 when b is larger, so larger values sort first;
     * a=1 and b=2 give 1. Null or empty strings count as 0, and a non-numeric string lets
     * NumberFormatException escape.
     */
    public static int compareStrDown(String a, String b) {
        double valuea = 0;
        if (!TextUtils.isEmpty(a)) {
            valuea = Double.parseDouble(a);
        }
        double valueb = 0;
        if (!TextUtils.isEmpty(b)) {
            valueb = Double.parseDouble(b);
        }
        if (valueb > valuea) {
            return 1;
        } else if (valueb < valuea) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * The reverse of compareStrDown, giving ascending order: a=1 and b=2 give -1.
     */
    public static int compareStrUp(String a, String b) {
        double valuea = 0;
        if (!TextUtils.isEmpty(a)) {
            valuea = Double.parseDouble(a);
        }
        double valueb = 0;
        if (!TextUtils.isEmpty(b)) {
            valueb = Double.parseDouble(b);
        }
        if (valueb > valuea) {
            return -1;
        } else if (valueb < valuea) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only an all-lowercase or all-uppercase extension is stripped: report.pdf gives report, while
     * report.Pdf is unchanged. Input that StringUtils treats as empty is returned as it is.
     */
    public static String removeSuffixPdf(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        //过滤名称中的 .PDF/.pdf文件扩展名部分
        if (value.endsWith(".pdf") || value.endsWith(".PDF")) {
            value = value.substring(0, value.length() - 4);
        }
        return value;
    }


}
