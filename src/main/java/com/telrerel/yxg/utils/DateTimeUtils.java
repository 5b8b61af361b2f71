/*
 * Formats and parses date-time strings and epoch millisecond values, mostly under the Chinese
 * locale, and does simple calendar arithmetic such as day counts and minute differences.
 * SimpleDateFormat keeps mutable state and is not synchronized by the library, so the methods here
 * either lock on a shared formatter field or on syncObject, or build a fresh formatter for each
 * call. Where parsing fails, the methods return a fallback such as 0, the current time, the
 * unchanged input or true instead of throwing, so the return value alone does not show whether
 * parsing worked.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.log.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Some useful datetime helper functions
 */
public class DateTimeUtils {
    /**
     * These are lengths in milliseconds. For example, DAY is 24 × 3600000 = 86400000, which still
     * fits in an int.
     */
    public static final int SECOND = 1000;
    public static final int MINUTE = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;

    /**
     * This locale drives the shared formatters below, including the weekday text produced by the E
     * field in formatMD_HM_WEEK.
     */
    public static final Locale DEFAULT_LOCALE = Locale.CHINA;

    // datetime formats
    public static final SimpleDateFormat formatMonth = new SimpleDateFormat("M月d日", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatWithoutYear = new SimpleDateFormat("M月d日 HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatYear = new SimpleDateFormat("yyyy年M月d日", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatFull = new SimpleDateFormat("yyyy年M月d日 HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatImOnlyTime = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatImWithoutYear = new SimpleDateFormat("M-d HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatImFull = new SimpleDateFormat("yyyy-M-d HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatYM = new SimpleDateFormat("yyyy-MM", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatMD_HM = new SimpleDateFormat("MM-dd HH:mm", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatMD_HM_WEEK = new SimpleDateFormat("MM-dd HH:mm E", DEFAULT_LOCALE);

    /**
     * These two formatters are private and are reached only through getTimeWithYMDHMS and
     * getTimeWithYMDHMSS.
     */
    private static final SimpleDateFormat formatYMDHMS = new SimpleDateFormat("yyyyMMddHHmmss", DEFAULT_LOCALE);
    private static final SimpleDateFormat formatYMDHMSS = new SimpleDateFormat("yyyyMMddHHmmssSSS", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatTimeWithSecond = new SimpleDateFormat("HH:mm:ss", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatWithoutYearWithSecond = new SimpleDateFormat("MM-dd HH:mm:ss", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatFullWithSecond = new SimpleDateFormat("yyyy-M-d H:m:s", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatFullWithSecond24 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",DEFAULT_LOCALE);

    public static final SimpleDateFormat formatSimpleFullDate = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatSimpleFullDateTrade = new SimpleDateFormat("yyyyMMdd", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatMD = new SimpleDateFormat("MM-dd", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatYYMD = new SimpleDateFormat("yy-MM-dd", DEFAULT_LOCALE);

    /**
     * This is the lock used by convertToDate, convert2Time, getLocalTime() and getTimeWithYMDHMSS.
     * None of them locks on a shared formatter field.
     */
    private static final Object syncObject = new Object();

    /**
     *  turn time to timestamp
     */
    public static long getUnixTime(String time, String format) {
        try {
            // A new formatter is built on every call, so no lock is taken. Any failure, including
            // a bad pattern or null text, is printed and the method returns 0.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            Date dd = sdf.parse(time);
            return dd.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * get time difference, amount of minutes
     */
    public static long getDistanceTimes(String time1, String time2) {
        long minute = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date one;
            Date two;
            one = df.parse(time1);
            two = df.parse(time2);
            // The result is time1 minus time2 in milliseconds. Integer division truncates toward
            // zero, so 330000 ms gives 5 and -90000 ms gives -1. A parse failure leaves the result
            // at 0.
            long time = one.getTime() - two.getTime();
            minute = time / (60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minute;
    }

    /**
     * convert timestamp to 'yyyy-M-d H:m:s'
     */
    public static String getTime(long time) {
        // The method locks the shared formatter itself. The two methods below that parse with
        // formatFullWithSecond lock the same object.
        synchronized (formatFullWithSecond) {
            return formatFullWithSecond.format(new Date(time));
        }
    }

    /**
     * convert 'yyyy-M-d H:m:s' to local time
     */
    public static long getTime(String time) {
        try {
            synchronized (formatFullWithSecond) {
                return formatFullWithSecond.parse(time).getTime();
            }
        } catch (Exception e) {
            // The error is logged and the current time is returned, so an unparseable string reads
            // as "now".
            LogUtils.error("DateTimeUtils", "time>>" +time,e);
            return getCurrentTime();
        }
    }

    /**
     * This parses the same way as getTime(String), then adds tzo milliseconds. For example, a tzo
     * of 8 * HOUR moves the result 28800000 ms later. On failure it returns the current time.
     */
    public static long getTime(String time, long tzo) {
        try {
            synchronized (formatFullWithSecond) {
                Date date = formatFullWithSecond.parse(time);
                return date.getTime() + tzo;
            }
        } catch (Exception e) {
            LogUtils.e("DateTimeUtils", "time>>" +time);
            e.printStackTrace();
            return getCurrentTime();
        }
    }

    /**
     * get current time
     */
    public static long getCurrentTime() {
        return new Date().getTime();
    }

    /**
     * convert date time to local time
     */
    public static long getDate(String time) {
        try {
            synchronized (formatSimpleFullDate) {
                // The formatter has no explicit time zone, so the result is midnight of that day
                // in the device's default zone. A failure returns the current time.
                return formatSimpleFullDate.parse(time).getTime();
            }
        } catch (Exception e) {
            LogUtils.e("DateTimeUtils", "day>>" +time);
            return getCurrentTime();
        }
    }

    public static String convertToDate(long time, String pattern) {
        String date = null;
        // A fresh formatter is built for each call, and the lock on syncObject runs these calls
        // one at a time.
        synchronized (syncObject) {
            date = new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        }

        return date;
    }

    public static long convert2Time(String date, String pattern) {
        try {
            synchronized (syncObject) {
                // Only ParseException is caught below. An invalid pattern throws
                // IllegalArgumentException from the constructor, and that exception reaches the
                // caller.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // When parsing fails, the method falls back to the current time in milliseconds.
            return System.currentTimeMillis();
        }
    }

    public static String getTimeWithYMDHMS() {
        synchronized (formatYMDHMS) {
            return formatYMDHMS.format(new Date());
        }
    }

    public static String getTimeWithYMDHMSS() {
        // The output is 17 digits: year 4, then month, day, hour, minute and second at 2 each,
        // then milliseconds at 3.
        synchronized (syncObject) {
            return formatYMDHMSS.format(new Date());
        }
    }

    public static String getLocalTime() {
        synchronized (syncObject) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        }
    }

    /**
     * The caller's formatter is used without any lock. Any failure returns a new Date for the
     * current moment.
     */
    public static Date getDate(SimpleDateFormat sdf, String time) {
        try {
            return sdf.parse(time);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static String getDayByServerTime(String serverTime) {
        String day = null;
        try {
            // The method keeps the text before the first space and appends " 0:0:0", which gives
            // midnight in the yyyy-M-d H:m:s form that getTime(String) reads. With no space,
            // indexOf gives -1 and substring throws. The catch then returns the input unchanged,
            // or null for null input.
            int index = serverTime.indexOf(" ");
            day = serverTime.substring(0, index) + " 0:0:0";
        } catch (Exception e) {
            LogUtils.e("DateTimeUtils", "serverTime>>" +serverTime);
            e.printStackTrace();
            return serverTime;
        }
        return day;
    }

    public static String formatDate(String time, String inParttern, String outPartten) {
        // Both formatters use the default locale, unlike the shared fields. On a parse error the
        // original text is returned as is.
        SimpleDateFormat sim = new SimpleDateFormat(inParttern);
        SimpleDateFormat out = new SimpleDateFormat(outPartten);
        Date date;
        try {
            date = sim.parse(time);
            return out.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static int getIntervalDays(String startTime, String endTime, String pattern) {
        SimpleDateFormat sim = new SimpleDateFormat(pattern);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        int day_start;
        int day_end;
        try {
            cal1.setTime(sim.parse(startTime));
            cal2.setTime(sim.parse(endTime));
            day_start = cal1.get(Calendar.DAY_OF_YEAR);
            day_end = cal2.get(Calendar.DAY_OF_YEAR);
            // Both dates are moved onto one day-of-year scale. Each loop steps the earlier date's
            // calendar forward a year at a time and adds that year's full length until it reaches
            // the later year. Time of day is ignored.
            for (Calendar c = (Calendar) cal1.clone(); c.get(Calendar.YEAR) < cal2.get(Calendar.YEAR); c.add(Calendar.YEAR, 1)) {
                day_end += c.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            for (Calendar c = (Calendar) cal2.clone(); c.get(Calendar.YEAR) < cal1.get(Calendar.YEAR); c.add(Calendar.YEAR, 1)) {
                day_start += c.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // The count includes both ends. The same day gives 1. Day 365 of a 365-day year to day 2
        // of the next year gives (2 + 365) − 365 + 1 = 3. An end date before the start date gives
        // zero or less.
        return day_end - day_start + 1;
    }

    public static String getLocalTime(String time, String outputFormat) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is read as GMT and written in GMT+8. With an output pattern of HH:mm:ss, "…
        // 10:00:00" becomes 18:00:00, and any input from 16:00 onward rolls into the next day. On
        // a parse error the input is returned.
        sim.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat out = new SimpleDateFormat(outputFormat);
        out.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date;
        try {
            date = sim.parse(time);
            return out.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getLocalTime(String time, String inputFormat, String outputFormat) {
        // This does the same conversion as above, but the input pattern comes from the caller.
        SimpleDateFormat sim = new SimpleDateFormat(inputFormat);
        sim.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat out = new SimpleDateFormat(outputFormat);
        out.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date;
        try {
            date = sim.parse(time);
            return out.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Calculate the date is within one year
     */
    public static boolean isDateWithinAYear(String dateStr, String pattern) {
        Calendar dateCal;
        // The formatter uses the device default locale and time zone, as does the Calendar for
        // today.
        SimpleDateFormat sim = new SimpleDateFormat(pattern);

        Calendar curCal = Calendar.getInstance();
        int curYear = curCal.get(Calendar.YEAR);
        int curDays = curCal.get(Calendar.DAY_OF_YEAR);

        int dateYear;
        int dateDays;

        try {
            dateCal = Calendar.getInstance();
            dateCal.setTime(sim.parse(dateStr));

            dateYear = dateCal.get(Calendar.YEAR);
            dateDays = dateCal.get(Calendar.DAY_OF_YEAR);

            int diff = curYear - dateYear;
            // Any date in the current calendar year returns true, including dates later this year.
            if (diff == 0) return true;

            int offsetDay = 0;
            //Calculate whether it is a leap year
            if ((curYear % 400 == 0) || (curYear % 4 == 0 && (curYear % 100 != 0))) {
                // Day 60 is February 29 in a leap year. From that day on, offsetDay becomes 1,
                // which lets a date with the same day-of-year last year still count.
                if (curDays >= 60) {
                    offsetDay = 1;
                }
            }

            // Only last year can pass. With offsetDay 0 and today as day 100, a date on day 150
            // gives -50 < 0, so true, and day 100 gives 0 < 0, so false. With offsetDay 1, day 100
            // passes too. Older or future years return false.
            if (diff == 1 && (curDays - dateDays < offsetDay)) return true;

        } catch (ParseException e) {
            e.printStackTrace();
            // A string that cannot be parsed is treated as within a year.
            return true;
        }
        return false;
    }

    /**
     * The private constructor means the class is used only through its static members.
     */
    private DateTimeUtils() {
        // hide constructor
    }
}
