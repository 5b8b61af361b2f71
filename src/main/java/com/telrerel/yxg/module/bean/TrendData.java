/*
 * One point of a price trend chart: a time value, current and average price, turnover and running
 * amount as strings, a five-minute flag, a turnover share and the trading day. equals and
 * compareTo both compare the value DateTimeUtils.getTime returns for tradeDay and timeMills, while
 * hashCode uses timeMills alone. Two constructors build points with zero volume, one from a single
 * price and one by copying another point.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.utils.DateTimeUtils;

public class TrendData implements Comparable<TrendData> {
    /**
     * 时间戳
     */
    private Long timeMills = 0L;
    /**
     * nowprice	String	N	现价
     */
    private String nowPrice = "";
    /**
     * averageprice	String	N	均价
     */
    private String averagePrice = "";
    /**
     * turnover	String	N	走势图中新增成交额
     */
    private String turnover = "";
    /**
     * isaddfive	String	N	走势图中新增 5 分钟成交额
     */
    private String isAddFive = "Y";
    /**
     * amount	String	N	当前为止成交额
     */
    private String amount = "";
    /**
     * 成交额占比
     */
    private float tradeRate = 0.0f;

    /**
     * 交易日,格式YYYY-MM-DD
     */
    private String tradeDay;

    /**
     * Leaves every field at its declared default: timeMills 0, the price and volume strings empty,
     * isAddFive "Y", tradeRate 0 and tradeDay null.
     */
    public TrendData() {
    }

    private TrendData(long timeMills, String nowPrice, String averagePrice, String amount, String turnover, String tradeDay) {
        this.timeMills = timeMills;
        this.nowPrice = nowPrice;
        this.averagePrice = averagePrice;
        this.amount = amount;
        this.turnover = turnover;
        this.tradeDay = tradeDay;
    }

    /**
     * 复制一份分时数据，去掉成交量
     */
    public TrendData(TrendData data) {
        // A null source leaves those defaults in place instead of throwing, so the copy has
        // timeMills 0 and a null tradeDay. tradeRate is never copied, so it is 0 even for a
        // non-null source.
        if (data != null) {
            this.timeMills = data.timeMills;
            this.nowPrice = data.nowPrice;
            this.averagePrice = data.averagePrice;
            // turnover and amount are forced to "0" so the copy adds no volume. For example, a
            // source with amount "5200" yields a copy with the same time and prices but amount
            // "0".
            this.turnover = "0";
            this.isAddFive = data.isAddFive;
            this.amount = "0";
            this.tradeDay = data.tradeDay;
        }
    }

    public TrendData(long timeMills, String price, String tradeDay) {
        // The single price fills both nowPrice and averagePrice. new TrendData(t, "10.5", d) gives
        // nowPrice "10.5", averagePrice "10.5", amount "0" and turnover "0", while isAddFive keeps
        // "Y".
        this(timeMills, price, price, "0", "0", tradeDay);
    }

    public Long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(Long timeMills) {
        this.timeMills = timeMills;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getIsAddFive() {
        return isAddFive;
    }

    public void setIsAddFive(String isAddFive) {
        this.isAddFive = isAddFive;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTradeDay() {
        return tradeDay;
    }

    public void setTradeDay(String tradeDay) {
        this.tradeDay = tradeDay;
    }

    public float getTradeRate() {
        return tradeRate;
    }

    public void setTradeRate(float tradeRate) {
        this.tradeRate = tradeRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrendData trendData = (TrendData) o;
        return DateTimeUtils.getTime(tradeDay, timeMills) == DateTimeUtils.getTime(trendData.getTradeDay(), trendData.getTimeMills());
    }

    @Override
    public int hashCode() {
        // A null timeMills, which the setter allows, hashes to 0 instead of throwing.
        return timeMills != null ? timeMills.hashCode() : 0;
    }

    @Override
    public int compareTo(TrendData o) {
        // A null argument throws NullPointerException at o.getTradeDay(). The order follows
        // Long.compare, so a sorted list runs from the smallest getTime value upward.
        return Long.compare(DateTimeUtils.getTime(tradeDay, timeMills), DateTimeUtils.getTime(o.getTradeDay(), o.getTimeMills()));
    }

    @Override
    public String toString() {
        return "毫秒:" + timeMills + " 现价:" + nowPrice;
    }
}
