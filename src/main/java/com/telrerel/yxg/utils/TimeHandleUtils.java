/*
 * Formats Date objects and reshapes date-time strings of the form yyyy-MM-dd HH:mm:ss into shorter
 * display text. The static SimpleDateFormat fields are shared by every caller. format supplies
 * today's date string, which the getProcessed methods compare against the first
 * whitespace-separated token of the input to decide whether to show 今天. Otherwise the year of the
 * parsed date chooses between a form with or without the year. Unparseable inputs are returned
 * unchanged.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHandleUtils {

    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat Y = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static SimpleDateFormat MD = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static SimpleDateFormat YMD2 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static SimpleDateFormat MD_HM = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat HM = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static SimpleDateFormat HMS = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat DD = new SimpleDateFormat("dd", Locale.CHINA);

    public static String toHM(Date date) {
        return HM.format(date);
    }

    /**
     * Only this formatter guards against a null date, catching the NullPointerException and
     * returning an empty string.
     */
    public static String toHMS(Date date) {
        try {
            return HMS.format(date);
        } catch (NullPointerException e) {
            return "";
        }
    }

    public static String toHDHM(Date date) {
        return MD_HM.format(date);
    }

    public static String toYMD(Date date) {
        return YMD.format(date);
    }

    public static String toY(Date date) {
        return Y.format(date);
    }

    public static String toMD(Date date) {
        return MD.format(date);
    }

    public static String toYMD2(Date date) {
        return YMD2.format(date);
    }

    public static String toDD(Date date) {
        return DD.format(date);
    }

    //yyyy-MM-dd HH:mm:ss 转MM月dd日 HH:mm:ss
    public static String getProcessedTime(String fullTime) {
        String[] date = fullTime.split("\\s+");
        // Input without a space, such as a bare date, comes back unchanged.
        if (date.length <= 1) return fullTime;
        String day = date[0];
        String time = date[1];
        Date d1 = new Date();
        String temp = format.format(d1).split("\\s+")[0];
        // For today the time part is appended exactly as given, seconds included, without parsing.
        if (day.equals(temp)) return "今天 " + time;
        SimpleDateFormat mmsss = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.CHINA);
        SimpleDateFormat yMMsss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d2;
        try {
            d2 = yMMsss.parse(fullTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return fullTime;
        }
        // getYear gives year minus 1900 for both dates, so comparing them still tells whether the
        // years differ; another year drops the time entirely and shows only yyyy-MM-dd.
        if (d1.getYear() != d2.getYear()) {
            return YMD.format(d2);
        }
        return mmsss.format(d2);
    }

    public static String getProcessedWithoutSecondTime(String fullTime) {
        String[] date = fullTime.split("\\s+");
        if (date.length <= 1) return fullTime;
        String day = date[0];
        Date d1 = new Date();
        String temp = format.format(d1).split("\\s+")[0];
        SimpleDateFormat mmss = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        SimpleDateFormat yMMss = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        Date d2;
        try {
            // Parsing with the full pattern means the time part must include seconds; a value like
            // yyyy-MM-dd HH:mm fails and is returned unchanged.
            d2 = format.parse(fullTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return fullTime;
        }
        if (day.equals(temp)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return "今天 " + simpleDateFormat.format(d2);
        }
        if (d1.getYear() != d2.getYear()) {
            return yMMss.format(d2);
        }
        return mmss.format(d2);
    }

    public static String getProcessedWithoutDate(String fullTime) {
        String[] date = fullTime.split("\\s+");
        if (date.length <= 1) return fullTime;
        String day = date[0];
        Date d1 = new Date();
        String temp = format.format(d1).split("\\s+")[0];
        SimpleDateFormat mdd = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat yMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date d2;
        try {
            // DateFormat.parse(String) stops after the date pattern and ignores the trailing time,
            // so only the day is read.
            d2 = yMdd.parse(fullTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return fullTime;
        }
        if (day.equals(temp)) {
            // Returns the word for today with a trailing space and no date.
            return "今天 ";
        }
        if (d1.getYear() != d2.getYear()) {
            return YMD.format(d2);
        }
        return mdd.format(d2);
    }

    //yyyy-MM-dd HH:mm:ss 转yyyy-MM-dd
    public static String getDate(String dateStr) {
        if (StringUtils.isEmpty(dateStr)) return "";
        String[] date = dateStr.split("\\s+");
        // The whitespace check means a string that is already yyyy-MM-dd is returned as is,
        // without parsing.
        if (date.length <= 1) return dateStr;
        SimpleDateFormat yMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date d1;
        try {
            d1 = yMMdd.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
        return YMD.format(d1);
    }

    //时间戳转string
    public static String getDateToString(long time) {
        // time is milliseconds since the epoch, formatted in the device's default time zone.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sf.format(d);
    }

    // yyyy-MM-dd 转MM-dd
    public static String getMonthDayTime(String date) {
        String[] arr = date.split("-");
        // Needs at least two hyphens or the array index throws; any text after the day, such as a
        // time, stays attached to the day part.
        return arr[1] + "-" + arr[2];
    }

    // yyyy-MM-dd HH:mm:ss 转yyyy-MM-dd
    public static String getYMDTime(String date) {
        String[] arr = date.split("\\s+");
        // Keeps the first whitespace-separated token, or the whole string if there is none.
        return arr.length > 1 ? arr[0] : date;
    }

}
