/*
 * Time-of-day and date helpers. isCurrentInTimeScope decides whether the current local time falls
 * inside an hour-minute window on today's date, including windows that cross midnight. The four
 * fixed-window methods call it. The other methods format today's date or compare two yyyy-MM-dd
 * strings, returning false when either cannot be parsed.
 */
package com.telrerel.yxg.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTimeUtils {
    /**
     * 如果结束时间不晚于开始时间，按跨天的时间段处理。
     *
     * @param hourFrom   0~23
     * @param minuteFrom 0~59
     * @param hourTo     0~23
     * @param minuteTo   0~59
     * @Description : Time 使用
     */
    public static boolean isCurrentInTimeScope(int hourFrom, int minuteFrom, int hourTo, int minuteTo) {
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        // Start and end use today's date with the given hour and minute; their other fields come
        // from the current time.
        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = hourFrom;
        startTime.minute = minuteFrom;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = hourTo;
        endTime.minute = minuteTo;

        // A start that is not before the end is treated as crossing midnight. Equal start and end
        // therefore cover the whole day, and the result is true at any time.
        if (!startTime.before(endTime)) {
            // 跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            // For example, with 22:00-8:00, 07:00 passes the check above and 23:00 passes this
            // one, while 12:00 fails both.
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(08:00-22:00)
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
        }
        return result;
    }


    public static String getNowDataYersMoth() {
        String dateString;
        try {
            // Formats today's date as yyyy-MM-dd in the device's default time zone.
            dateString = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        } catch (Exception e) {
            dateString = "";
        }
        return dateString;
    }

    //9:30-10:30
    public static boolean oneTime() {
        // Bounds are inclusive at both ends, so exactly 10:30 counts for both oneTime and twoTime.
        return isCurrentInTimeScope(9, 30, 10, 30);
    }

    //10:30-13:00
    public static boolean twoTime() {
        return isCurrentInTimeScope(10, 30, 13, 0);
    }

    //13:00-14:00
    public static boolean threeTime() {
        return isCurrentInTimeScope(13, 0, 14, 0);
    }

    //4 :14:00-24:00
    public static boolean fourTime() {
        return isCurrentInTimeScope(14, 0, 24, 0);
    }

    public static boolean compareDate(String s1, String s2) {
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                //开始时间
                Date date1 = df.parse(s1);
                //结束时间
                Date date2 = df.parse(s2);
                // True only when s2 is strictly later than s1. Equal dates and unparseable input
                // both give false.
                if (date2.getTime() > date1.getTime()) {
                    return true;
                } else return false;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 比较两个日期
     *
     * @param dateStringOrigin 原日期
     * @param dateStringDist   目标日期
     * @return 当原日期小于目标日期的时候返回true，反之为false
     */
    public static boolean getTimeCompareSize(String dateStringOrigin, String dateStringDist) {

        boolean flag = false;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse ignores any text after the yyyy-MM-dd part, so only the date portion is
            // compared. The result matches compareDate for the same arguments.
            Date date1 = df.parse(dateStringOrigin);
            Date date2 = df.parse(dateStringDist);
            if (date2.getTime() < date1.getTime()) {
            } else if (date2.getTime() == date1.getTime()) {
            } else if (date2.getTime() > date1.getTime()) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
