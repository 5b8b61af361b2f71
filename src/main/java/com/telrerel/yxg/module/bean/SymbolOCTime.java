/*
 * Holds one instrument's trading schedule for a weekday as a list of open/close intervals in
 * minutes, and answers chart and session queries over it through TimeSeriesData. Gson fills the
 * fields from keys such as tradetimeid and time, and toJsonString writes those same keys back out.
 * The lookups scan times in list order and return the first match. The getFirst/getLast helpers
 * all go through getOtherOpen and getOtherClose, which clamp the index and fall back to fixed
 * defaults when times is null or empty. Negative minutes mark times before midnight, which the
 * night-session methods test for.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.OpenCloseValue;
import com.telrerel.yxg.callback.TimeSeriesData;
import com.telrerel.yxg.network.net.http.JsonParams;

import java.util.List;

import org.json.JSONArray;

/**
 * 标的交易时间
 */
public class SymbolOCTime implements TimeSeriesData {

    /** 标的时间ID */
    @SerializedName(value="tradetimeid")
    public int tradeTimeId;
    /** 星期 */
    @SerializedName(value="week")
    public int week;
    /** 开盘时间 */
    @SerializedName(value="open")
    public int open;
    /** 收盘时间 */
    @SerializedName(value="close")
    public int close;
    /**
     * 交易时间列表
     * 每个item 均有 开盘 与 收盘 时间
     */
    @SerializedName(value="time")
    public List<OCTime> times;

    /**
     * 所有区间的分钟数之和再加上区间数
     */
    @Override
    public final int getLineCount() {
        // Each interval contributes close - open + 1 points because both endpoints count; for
        // times 570-690 and 780-900 that is 120 + 120 + 2 = 242, while a null or empty list gives
        // 0.
        int count = 0;
        if (times != null && times.size() > 0) {
            for (OCTime time : times) {
                count += (time.close - time.open);
            }
            count += times.size();
        }
        return count;
    }

    @Override
    public int getOCTimeCount() {
        // A null list counts as zero intervals rather than throwing.
        if (times == null) {
            return 0;
        }
        return times.size();
    }

    /**
     * 根据分钟数查找开收盘数据
     * 因为可能会有跨天的夜盘数据，所以第二次循环要补偿 1440 = 24 * 60 分钟
     */
    @Override
    public OpenCloseValue findOCTimeBy(long minutesPerDay) {
        if (times != null && times.size() > 0) {
            // First pass uses inclusive bounds on both ends, so a minute equal to one interval's
            // close and the next interval's open returns the earlier interval.
            for (OCTime time : times) {
                if (minutesPerDay >= time.open && minutesPerDay <= time.close) {
                    return time;
                }
            }
            // Second pass shifts every interval by a full day and runs only after all unshifted
            // intervals have missed; with an interval -300 to 150, minute 1200 fails the first
            // pass but lands in 1140..1590 here.
            for (OCTime time : times) {
                if (minutesPerDay >= time.open + 1440 && minutesPerDay <= time.close + 1440) {
                    return time;
                }
            }
        }
        return null;
    }

    /**
     * 根据分钟数查找开收盘数据,可根据传入的offset 来决定计算偏移
     */
    @Override
    public OpenCloseValue findOCTimeBy(long minutesPerDay, long minutesOffset) {
        if (times != null && times.size() > 0) {
            int index = 0;
            for (OCTime time : times) {
                // For the first interval the lower bound is the outer open field, not the
                // interval's own open; later intervals use their own open, and both bounds move by
                // minutesOffset. With offset 1440 and an interval 540 to 690, minute 2000 falls in
                // 1980..2130 and matches.
                if (minutesPerDay >= (index == 0 ? open : time.open) + minutesOffset && minutesPerDay <= time.close + minutesOffset) {
                    return time;
                }
                index++;
            }
        }
        return null;
    }

    /**
     * is market open today between night plate time
     */
    public boolean inNightPlateTime(long minutesPerDay) {
        // The upper bound is fixed at 1440, so this can be true only when open is zero or
        // negative; with open -300 the window is 1140 to 1440 inclusive.
        if (minutesPerDay >= open + 1440L && minutesPerDay <= 1440L) { // 24 * 60
            return true;
        }

        return false;
    }

    /**
     * 找到最后一个开盘时间早于0点的区间的收盘时间
     *
     * @return 该收盘时间，如果没有这样的区间或其收盘时间大于0，返回0
     */
    @Override
    public int findNightPlateLastOpen() {

        if (times != null && times.size() > 0) {
            OCTime lastNightInterval = null;

            // Keeps the last interval in list order whose open is negative and whose close is
            // nonzero; an interval closing exactly at 0 is not recorded by either branch.
            for (OCTime time : times) {
                if (time.open < 0 && time.close < 0) {
                    lastNightInterval = time;
                } else if (time.open < 0 && time.close > 0) {
                    lastNightInterval = time;
                }
            }

            // For intervals -300 to -60 followed by -30 to 120, the kept interval is the second
            // one, and its close 120 is positive, so 0 is returned.
            if (lastNightInterval != null && lastNightInterval.close <= 0) {
                return lastNightInterval.close;
            }
            return 0;
        }
        return 0;
    }

    /**
     * 第一个区间的开盘时间
     */
    @Override
    public int findNightPlateFirstOpen() {

        // Gives the same value as getFirstOpen, and 90 when times is null or empty.
        return getOtherOpen(0);
    }

    /**
     * 市场是否有交易时间早于0点，即隔天处理
     */
    @Override
    public boolean hasNightPlate() {
        // A first open of -600 makes this true and -300 makes it false; an empty schedule falls
        // back to the default open 90, so the result is false.
        return findNightPlateFirstOpen() <= -480; // 8*60
    }

    /**
     * 获得某个区间的开盘数据
     */
    @Override
    public int getOtherOpen(int index) {
        // Default used when times is null or empty, so callers get 90 instead of an exception.
        int open = 90;
        // 这个地方要检查一下，不要超过时间点数组了，不然会崩溃
        if (times != null && times.size() > 0) {
            int listLen = times.size();

            // Indexes past the end collapse onto the last interval, so index 10 on a
            // three-interval list returns the third; a negative index is not clamped and reaches
            // times.get unchanged.
            if (index >= listLen) {
                index = listLen - 1;
            }

            open = times.get(index).open;
        }
        return open;
    }

    /**
     * 获得某个区间的收盘数据
     */
    @Override
    public int getOtherClose(int index) {
        // Default is 90 + 330 = 420 when times is null or empty, paired with the 90 fallback in
        // getOtherOpen.
        int close = 90 + 330;
        // 这个地方要检查一下，不要超过时间点数组了，不然会崩溃
        if (times != null && times.size() > 0) {
            int listLen = times.size();

            if (index >= listLen) {
                index = listLen - 1;
            }

            close = times.get(index).close;
        }
        return close;
    }

    /**
     * 开盘时间
     */
    @Override
    public int getFirstOpen() {
        return getOtherOpen(0);
    }

    /**
     * 第一个区间的收盘时间
     */
    @Override
    public int getFirstClose() {

        return getOtherClose(0);
    }

    /**
     * 最后一个区间的开盘时间
     */
    @Override
    public int getLastOpen() {
        // Index 10 is clamped to the final interval whenever the list has at most eleven entries.
        return getOtherOpen(10);
    }

    /**
     * 最后收盘时间
     */
    @Override
    public int getLastClose() {
        // Uses the same index 10 and clamp as getLastOpen.
        return getOtherClose(10);
    }

    @Override
    public String toJsonString() {
        JsonParams jp = new JsonParams();
        jp.putInt("tradetimeid", tradeTimeId);
        jp.putInt("week", week);
        jp.putInt("open", open);
        jp.putInt("close", close);
        JSONArray arr = new JSONArray();
        // A null list still writes an empty time array.
        if (times != null) {
            for (OCTime time : times) {
                JsonParams temp = new JsonParams();
                temp.putInt("opentime", time.open);
                temp.putInt("closetime", time.close);
                // Each interval is written under opentime and closetime, the same names OCTime
                // declares for Gson.
                arr.put(temp.params);
            }
        }
        jp.putObject("time", arr);
        return jp.toString();
    }

    @Override
    public OpenCloseValue findOCTimeBy(int index) {
        if (times != null && times.size() > 0) {
            int size = times.size();
            // Out-of-range or negative indexes, and a null or empty list, all yield null rather
            // than throwing.
            if (index >= size || index < 0) {
                return null;
            }
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    return times.get(i);
                }
            }
        }
        return null;
    }

    /**
     * One open/close pair in minutes; the night-session methods treat negative values as lying
     * before midnight.
     */
    public static class OCTime implements OpenCloseValue {

        /** open time */
        @SerializedName(value="opentime")
        public int open;
        /** close time */
        @SerializedName(value="closetime")
        public int close;

        @Override
        public int getOpen() {
            return open;
        }

        @Override
        public int getClose() {
            return close;
        }
    }
}
