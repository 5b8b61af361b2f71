/*
 * Describes one market's trading calendar and sessions. Gson fills it through the @SerializedName
 * keys, and toJsonString writes it back under the same keys. Session bounds are kept in ocTimeList
 * as open/close values that are compared against minute counts, and every TimeSeriesData lookup
 * indexes or scans that list, falling back to fixed defaults when it is empty. Trade-day queries
 * walk tradeTimeList against a server time string; the next, last and between-days checks all
 * start from getCurrentTradeDay, which in turn consults hasNightPlate.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.OpenCloseValue;
import com.telrerel.yxg.callback.TimeSeriesData;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MarketInfo implements TimeSeriesData {
    @SerializedName("bigmarket")
    public int bigMarket;
    @SerializedName("calctype")
    public int calcType;
    @SerializedName("callauction")
    public CallAuction callAuction;
    @SerializedName("tradeday")
    public String day;
    @SerializedName("market")
    public int market;
    @SerializedName("marketname")
    public String marketName;
    @SerializedName("opentime")
    public long openTime;
    @SerializedName("symboltype")
    public int symbolType;
    @SerializedName("timezone")
    public int timeZone;
    @SerializedName("servertime")
    public String serverTime;
    @SerializedName("showvolumeunit")
    public int showVolumeUnit;
    @SerializedName("type")
    public int type;
    /**
     * getCurrentTradeDay treats neighbouring entries as begin/end pairs, so the list must be in
     * ascending day order.
     */
    @SerializedName("tradetime")
    public List<String> tradeTimeList = new ArrayList<>();
    /**
     * Index 0 is the first session. findNightPlateFirstOpen and hasNightPlate look only at that
     * entry.
     */
    @SerializedName("openclosetime")
    public List<OCTime> ocTimeList = new ArrayList<>();

    /**
     * Not written by toJsonString, so the flag does not survive a toJsonString round trip.
     */
    private boolean isFromCacheFile = false;

    @Override
    public int getFirstOpen() {
        return getOtherOpen(0);
    }

    @Override
    public int getFirstClose() {
        return getOtherClose(0);
    }

    /**
     * Position is clamped only from above, so an index past the end reads the last session, while
     * a negative index reaches List.get and throws. A null or empty list returns 90.
     */
    @Override
    public int getOtherOpen(int position) {
        if (ocTimeList != null && ocTimeList.size() > 0) {
            int count = ocTimeList.size();
            if (position >= count) {
                position = count - 1;
            }
            return ocTimeList.get(position).open;
        }
        return 90;
    }

    /**
     * Uses the same clamping as getOtherOpen. With no sessions it returns 30 * 14 = 420.
     */
    @Override
    public int getOtherClose(int position) {
        if (ocTimeList != null && ocTimeList.size() > 0) {
            int count = ocTimeList.size();
            if (position >= count) {
                position = count - 1;
            }
            return ocTimeList.get(position).close;
        }
        return 30 * (9 + 5);
    }

    /**
     * Index 10 is clamped to the last entry, so for lists of up to eleven sessions this returns
     * the final session's open.
     */
    @Override
    public int getLastOpen() {
        return getOtherOpen(10);
    }

    @Override
    public int getLastClose() {
        return getOtherClose(10);
    }

    /**
     * 每个品种交易时段，获取当前的交易日
     */
    public String getCurrentTradeDay() {
        return getCurrentTradeDay(serverTime);
    }

    /**
     * 每个品种交易时段，获取当前的交易日
     *
     * @param serverTime 服务器时间
     */
    public String getCurrentTradeDay(String serverTime) {
        // A null list yields "". A single entry is returned as is. With an empty serverTime, the
        // second entry is returned without any time comparison.
        if (tradeTimeList != null) {
            int count = tradeTimeList.size();
            if (count == 1) {
                return tradeTimeList.get(0);
            }
            if (TextUtils.isEmpty(serverTime) && count >= 2) {
                return tradeTimeList.get(1);
            }

            long todayTimestamp = 0;

            String tradeDay = null;
            long currentTimestamp = DateTimeUtils.getTime(serverTime);
            // openTime / 60 is compared with the minute value that Stocks.getMinute derives from
            // serverTime. The comparison is used only when there is no night session.
            long min = Stocks.getMinute(serverTime);
            long openHour = openTime / 60;
            // Each pass checks whether serverTime falls in [entry i, entry i+1), with both days
            // first reduced through getDayByServerTime. Example: for [d0, d1, d2] and a time
            // during d1, the loop stops at i = 1 and picks d1.
            for (int i = 0; i < count - 1; i++) {
                int nextIndex = i + 1;
                String dayBegin = tradeTimeList.get(i);
                String dayEnd = tradeTimeList.get(nextIndex);
                todayTimestamp = DateTimeUtils.getTime(DateTimeUtils.getDayByServerTime(dayBegin));
                long nextDayTimestamp = DateTimeUtils.getTime(DateTimeUtils.getDayByServerTime(dayEnd));
                if ((currentTimestamp >= todayTimestamp) && (currentTimestamp < nextDayTimestamp)) {
                    // 在这里叫交易日
                    tradeDay = tradeTimeList.get(i);
                    // 判断有没有夜盘，如果没有夜盘，判断开盘时间是否大于当前时间，如果是的不算，要算是前一个交易日
                    if (!hasNightPlate() && openHour > min) {
                        // When i is 0 this asks for index -1. getTradeDayBy then returns null, and
                        // the fallback below runs.
                        tradeDay = getTradeDayBy(i - 1);
                    }
                    break;
                }
            }
            // Reached when no pair matched, meaning the time is before the first entry or at or
            // after the last one, or when the step back failed. With four or more entries the
            // third entry from the end is returned, otherwise "".
            if (TextUtils.isEmpty(tradeDay)) {
                if (count >= 4) {
                    return tradeTimeList.get(tradeTimeList.size() - 3);
                }
                return "";
            }
            return tradeDay;
        }
        return "";
    }

    /**
     * 根据下标获取交易日
     */
    private String getTradeDayBy(int position) {
        // Turns an out-of-range index into null instead of throwing, so the caller has to handle
        // null.
        try {
            return tradeTimeList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据当前时间获取下一个交易日
     */
    public String getNextTradeDay(String serverTime) {
        // Returns the entry after the current trade day. If the current day is the last entry or
        // is not found, the current trade day itself comes back, and "" stays "".
        String tradeDay = getCurrentTradeDay(serverTime);
        if (!TextUtils.isEmpty(tradeDay)) {
            if (tradeTimeList != null) {
                int count = tradeTimeList.size();
                for (int i = 0; i < count; i++) {
                    String day = tradeTimeList.get(i);
                    if (tradeDay.equals(day)) {
                        int nextIndex = i + 1;
                        if (nextIndex < count) {
                            return tradeTimeList.get(nextIndex);
                        }
                        break;
                    }
                }
            }
        }
        return tradeDay;
    }

    /**
     * 根据当前时间获取上一个交易日
     */
    public String getLastTradeDay(String serverTime) {
        // Mirrors getNextTradeDay: returns the previous entry, or the current trade day when it is
        // the first entry.
        String tradeDay = getCurrentTradeDay(serverTime);
        if (!TextUtils.isEmpty(tradeDay)) {
            if (tradeTimeList != null) {
                int count = tradeTimeList.size();
                for (int i = 0; i < count; i++) {
                    String day = tradeTimeList.get(i);
                    if (tradeDay.equals(day)) {
                        int previousIndex = i - 1;
                        if (previousIndex >= 0) {
                            return tradeTimeList.get(previousIndex);
                        }
                        break;
                    }
                }
            }
        }
        return tradeDay;
    }

    /**
     * 是否在两个交易日之间
     *
     * @param serverTime 服务器时间
     * @return true：是
     */
    public boolean isBetweenTwoTradeDay(String serverTime) {
        // Both days come from the same serverTime, so next equals current when current is the last
        // entry.
        String currTradeDay = getCurrentTradeDay(serverTime);
        String nextTradeDay = getNextTradeDay(serverTime);

        long currTradeDayTimestamp = DateTimeUtils.getTime(currTradeDay);
        long nextTradeDayTimestamp = DateTimeUtils.getTime(nextTradeDay);
        long serverTimeTimestamp = DateTimeUtils.getTime(serverTime);
        long currTradeDayNext = currTradeDayTimestamp + 24 * 60 * 60 * 1000;
        // Only gaps longer than one day (86,400,000 ms) count. Example: if the next trade day is
        // three days after the current one, times from current + 24h up to the next day's start
        // return true. When next equals current, the range is empty and the result is false.
        if (currTradeDayNext != nextTradeDayTimestamp) {
            // 在两个交易日之间
            return serverTimeTimestamp >= currTradeDayNext && serverTimeTimestamp < nextTradeDayTimestamp;
        }
        return false;
    }

    @Override
    public String toJsonString() {
        // Writes the same keys that the @SerializedName annotations read, so the string can be
        // parsed back into a MarketInfo.
        JsonParams params = new JsonParams();
        params.putInt("type", type);
        params.putInt("bigmarket", bigMarket);
        params.putInt("market", market);
        params.putInt("symboltype", symbolType);
        params.putInt("timezone", timeZone);
        params.putObject("opentime", openTime);
        params.putInt("showvolumeunit", showVolumeUnit);
        params.putString("marketname", marketName);
        params.putInt("calctype", calcType);
        params.putString("servertime", serverTime);
        params.putString("tradeday", day);

        if (callAuction != null) {
            JsonParams callAuctionObj = new JsonParams();
            callAuctionObj.putString("begin", String.valueOf(callAuction.begin));
            callAuctionObj.putString("end", String.valueOf(callAuction.end));
            params.putObject("callauction", callAuctionObj.params);
        }

        JSONArray timeList = new JSONArray();
        // This local shadows the field, which is why the loop below reads this.ocTimeList
        // explicitly.
        JSONArray ocTimeList = new JSONArray();

        // The arrays are attached before they are filled, so their contents appear in the output
        // only if putObject keeps the same array instance.
        params.putObject("tradetime", timeList);
        params.putObject("openclosetime", ocTimeList);

        for (String day : this.tradeTimeList) {
            timeList.put(day);
        }

        for (OCTime tmp : this.ocTimeList) {
            JsonParams obj = new JsonParams();
            obj.putInt("open", tmp.open);
            obj.putInt("close", tmp.close);
            ocTimeList.put(obj.params);
        }

        return params.params.toString();
    }

    /**
     * 获取一天有多少分钟
     */
    @Override
    public final int getLineCount() {
        // Each session counts both of its endpoints, hence the extra one per session. Example:
        // sessions 570..690 and 780..900 give 120 + 120 + 2 = 242; no sessions give 0.
        int count = 0;
        if (this.ocTimeList != null && ocTimeList.size() > 0) {
            for (OCTime tmp : ocTimeList) {
                count += (tmp.close - tmp.open);
            }
            count += ocTimeList.size();
        }
        return count;
    }

    /**
     * 时间段有多少个
     */
    @Override
    public int getOCTimeCount() {
        int count = 0;
        if (this.ocTimeList != null) {
            count = ocTimeList.size();
        }
        return count;
    }

    @Override
    public OpenCloseValue findOCTimeBy(long min) {
        // Bounds are inclusive and the first match wins, so a minute equal to one session's close
        // and the next session's open maps to the earlier session. Returns null when nothing
        // matches.
        if (this.ocTimeList != null && ocTimeList.size() > 0) {
            for (OCTime tmp : ocTimeList) {
                if ((min >= tmp.open) && (min <= tmp.close)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    @Override
    public OpenCloseValue findOCTimeBy(long min, long close) {
        // Runs the same scan with every session shifted by close. For example, close = 1440
        // matches min 2010 against a session of 570..690.
        if (this.ocTimeList != null && ocTimeList.size() > 0) {
            for (OCTime tmp : ocTimeList) {
                if ((min >= (tmp.open + close)) && (min <= (tmp.close + close))) {
                    return tmp;
                }
            }
        }
        return null;
    }

    @Override
    public OpenCloseValue findOCTimeBy(int index) {
        if (this.ocTimeList != null && ocTimeList.size() > 0) {
            int count = ocTimeList.size();
            // Out-of-range indexes, negative ones included, give null. Otherwise the loop simply
            // returns ocTimeList.get(index).
            if (index >= count || index < 0) {
                return null;
            }
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    return ocTimeList.get(i);
                }
            }
        }
        return null;
    }

    public boolean inNightPlateTime(long min) {
        // Because min must also be at most 1440, this can only be true when openTime / 60 is zero
        // or negative. For example, openTime / 60 = -180 accepts 1260 through 1440.
        return min >= (1440 + openTime / 60) && min <= 1440;
    }

    /**
     * 获取夜盘的开盘时间
     */
    @Override
    public int findNightPlateFirstOpen() {
        return getOtherOpen(0);
    }

    /**
     * 获取夜盘的收盘时间
     */
    @Override
    public int findNightPlateLastOpen() {
        if (this.ocTimeList != null && ocTimeList.size() > 0) {
            OCTime target = null;
            // Keeps the last session whose open is negative and whose close is nonzero.
            for (OCTime tmp : ocTimeList) {
                // 到了第二天的负值，说明是夜盘
                if ((tmp.open < 0 && tmp.close < 0) || (tmp.open < 0 && tmp.close > 0)) {
                    target = tmp;
                }
            }
            if (target != null) {
                // A target with a positive close yields 0, just as having no target or no sessions
                // does.
                if (target.close <= 0) {
                    return target.close;
                }
            }
        }
        return 0;
    }

    /**
     * 是否有夜盘
     */
    @Override
    public boolean hasNightPlate() {
        // The threshold is 30 * 16 = -480: a first open of -540 counts as a night session, while
        // -300 does not. With no sessions, the default of 90 gives false.
        return findNightPlateFirstOpen() <= -30 * 16;
    }

    public boolean isFromCacheFile() {
        return isFromCacheFile;
    }

    public void setFromCacheFile(boolean fromCacheFile) {
        isFromCacheFile = fromCacheFile;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("market:").append(market).append(", tradeDay:").append(day);
        return builder.toString();
    }
}
