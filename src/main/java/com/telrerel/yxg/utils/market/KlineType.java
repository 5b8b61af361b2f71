/*
 * Defines the constants used to describe K-line (candlestick) charts. It holds three
 * price-adjustment modes, a set of numeric period codes and a set of string period identifiers.
 * getKlineTypeByIndex maps a selector index onto one of the numeric codes.
 */
package com.telrerel.yxg.utils.market;

/**
 * k线类型相关
 *
 */
public class KlineType {

    /**
     * 不复权
     */
    public static final int WEIGHT_TYPE_NO = 0;
    /**
     * 前复权
     */
    public static final int WEIGHT_TYPE_FORWARD = 1;
    /**
     * 后复权
     */
    public static final int WEIGHT_TYPE_BACKWARD = 2;


    /**
     * The numeric codes do not follow period length: the 60-minute code is 3 while the 3-minute
     * code is 4, and day, week and month use 10, 11 and 20.
     */
    public static final int enEKLTMinute = 1;         ///< 1分钟
    public static final int enEKLT5Minute = 2;        ///< 5分钟
    public static final int enEKLT60Minute = 3;       ///< 小时线
    public static final int enEKLT3Minute = 4;        ///< 3分钟
    public static final int enEKLT15Minute = 5;        ///< 15分钟
    public static final int enEKLT30Minute = 6;        ///< 30分钟
    public static final int enEKLT120Minute = 7;       ///< 两小时线
    public static final int enEKLTDay = 10;           ///< 日线 周线 月线
    public static final int enEKLTWeek = 11;           ///< 日线 周线 月线
    public static final int enEKLTMonth = 20;           ///< 日线 周线 月线

    //K线类型常量
    //秒线
    public static final String FT_SECOND_KLINE = "Sec15";
    /**
     * The string identifiers pair a unit prefix with a count. The week is "Day7" and the month is
     * "Day30", not separate units.
     */
    public static final String TT_SECOND_KLINE = "Sec30";
    //分钟线
    public static final String ONE_MINUTE_KLINE = "Min1";
    public static final String FV_MINUTE_KLINE = "Min5";
    public static final String FT_MINUTE_KLINE = "Min15";
    public static final String TT_MINUTE_KLINE = "Min30";
    public static final String ST_MINUTE_KLINE = "Min60";
    public static final String MINUTE_120_KLINE = "Min120";
    //天线，周线，月线
    public static final String DAY_KLINE = "Day1";
    public static final String WEEK_KLINE = "Day7";
    public static final String MOUTH_KLINE = "Day30";

    /**
     * 通过k线的索引值获取k线类型值
     *
     * @param index k线索引值
     * @return int k线类型值
     */
    public static int getKlineTypeByIndex(int index) {
        // Indexes 1 to 6 return the code of the same value, 8 returns the week code 11 and 9
        // returns the month code 20. Index 7, 0 and any other value fall through to enEKLTDay, so
        // enEKLT120Minute is never returned by this method.
        switch (index) {
            case 1:
                return enEKLTMinute;
            case 2:
                return enEKLT5Minute;
            case 3:
                return enEKLT60Minute;
            case 4:
                return enEKLT3Minute;
            case 5:
                return enEKLT15Minute;
            case 6:
                return enEKLT30Minute;
            case 8:
                return enEKLTWeek;
            case 9:
                return enEKLTMonth;
        }
        return enEKLTDay;
    }
}
