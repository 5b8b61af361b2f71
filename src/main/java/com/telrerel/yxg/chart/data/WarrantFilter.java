/*
 * Collects warrant screening conditions and turns them into the JSON parameters of a warrant-list
 * request through getData. Each range condition is a low/high pair that starts as NaN, meaning
 * unset, and only reaches the request when both bounds are numbers. The two copy methods take
 * disjoint groups of fields from another filter, and neither copies the paging or sort fields.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.network.net.http.JsonParams;

import java.io.Serializable;

import org.json.JSONObject;

public final class WarrantFilter implements Serializable {
    /**
     * End-date bucket codes sent as enddate; ENDDATE_ALL is the constructor default.
     */
    public static final int ENDDATE_ALL = 1;//到期日
    public static final int ENDDATE_3M = 2;//3个月以内
    public static final int ENDDATE_3M_6M = 3;//3至6个月
    public static final int ENDDATE_6M_12M = 4;//6至12个月
    public static final int ENDDATE_12M = 5;//12个月以上

    /**
     * Leverage bucket codes sent as leverageratio; LEVERAGE_RATIO_DEF is the constructor default.
     */
    public static final int LEVERAGE_RATIO_1B = 1;//杠杆比率为1倍或以上，但低于5倍
    public static final int LEVERAGE_RATIO_1B_5B = 2;
    public static final int LEVERAGE_RATIO_5B_10B = 3;
    public static final int LEVERAGE_RATIO_10B = 4;
    public static final int LEVERAGE_RATIO_DEF = 5;//（默认值）不限杠杆比率

    /*
     * 1、求购
     * 2、求售
     * 3、牛证
     * 4、熊证
     * 5、默认不限*/
    public static final int TYPE_BUY = 1;
    public static final int TYPE_SELL = 2;
    public static final int TYPE_BULL = 3;
    public static final int TYPE_BEAR = 4;
    public static final int TYPE_ALL = 5;


    /**
     * setStock ignores null, so this holds the constructor's default stock or a later non-null
     * one; getData still guards against null.
     */
    private SimpleStock stock;
    private int type;
    private int endDate;
    private int beginPos;
    private int count;
    private int sortType;
    private int sortType2;
    private int desc;

    private String publisher;
    private int leverageRatio;
    /**
     * All six pairs use NaN as the unset marker, so a bound of 0 is a real value and is sent.
     */
    private double strikePriceLow, strikePriceHigh;
    private double warrantInMarketPerLow, warrantInMarketPerHigh;
    private double subscriptionRateLow, subscriptionRateHigh;
    private double premiumLow, premiumHigh;//实际溢价
    private double recyclingLow, recyclingHigh;//回收价比率 (可选)
    private double amplitudeExplicateLow, amplitudeExplicateHigh;

    /**
     * The defaults are all warrant types and end dates, no leverage limit, 20 rows from position
     * 0, and sort type 29 with desc 0. Every range is unset, so getData sends none of them, and
     * publisher stays null.
     */
    public WarrantFilter() {
        stock = IndexStockConstants.tencentStock;
        type = TYPE_ALL;
        endDate = ENDDATE_ALL;
        beginPos = 0;
        count = 20;
        sortType = 29;
        sortType2 = 0;
        desc = 0;
        leverageRatio = LEVERAGE_RATIO_DEF;
        strikePriceLow = Double.NaN;
        strikePriceHigh = Double.NaN;
        warrantInMarketPerLow = Double.NaN;
        warrantInMarketPerHigh = Double.NaN;
        subscriptionRateLow = Double.NaN;
        subscriptionRateHigh = Double.NaN;
        premiumLow = Double.NaN;
        premiumHigh = Double.NaN;
        recyclingLow = Double.NaN;
        recyclingHigh = Double.NaN;
        amplitudeExplicateLow = Double.NaN;
        amplitudeExplicateHigh = Double.NaN;
    }


    public final SimpleStock getStock() {
        return stock;
    }

    /**
     * A null argument leaves the current stock in place.
     */
    public final void setStock(SimpleStock data) {
        if (data != null) {
            stock = data;
        }
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public final void setLeverageRatio(int leverageRatio) {
        this.leverageRatio = leverageRatio;
    }

    public final void setBeginPos(int beginPos) {
        this.beginPos = beginPos;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final void setSortType2(int sortType2) {
        this.sortType2 = sortType2;
    }

    public final void setDesc(int desc) {
        this.desc = desc;
    }

    /**
     * Passing NaN for either bound drops the strike-price range from the request; the other range
     * setters behave the same way.
     */
    public final void setStrikePrice(double low, double high) {
        strikePriceLow = low;
        strikePriceHigh = high;
    }

    public final void setWarrantInMarketPer(double low, double high) {
        warrantInMarketPerLow = low;
        warrantInMarketPerHigh = high;
    }

    public final void setSubscriptionRate(double low, double high) {
        subscriptionRateLow = low;
        subscriptionRateHigh = high;
    }

    public final void setPremium(double low, double high) {
        premiumLow = low;
        premiumHigh = high;
    }

    public final void setRecycling(double low, double high) {
        recyclingLow = low;
        recyclingHigh = high;
    }

    public final void setAmplitudeExplicate(double low, double high) {
        amplitudeExplicateLow = low;
        amplitudeExplicateHigh = high;
    }

    /**
     * Copies the leverage ratio, all six ranges and the stock reference; type, publisher, end
     * date, paging and sort are left as they are. A null argument does nothing.
     */
    public final void copyMoreCondition(WarrantFilter data) {
        if (data != null) {
            this.leverageRatio = data.leverageRatio;
            this.strikePriceLow = data.strikePriceLow;
            this.strikePriceHigh = data.strikePriceHigh;
            this.warrantInMarketPerLow = data.warrantInMarketPerLow;
            this.warrantInMarketPerHigh = data.warrantInMarketPerHigh;
            this.subscriptionRateLow = data.subscriptionRateLow;
            this.subscriptionRateHigh = data.subscriptionRateHigh;
            this.premiumLow = data.premiumLow;
            this.premiumHigh = data.premiumHigh;
            this.recyclingLow = data.recyclingLow;
            this.recyclingHigh = data.recyclingHigh;
            this.amplitudeExplicateLow = data.amplitudeExplicateLow;
            this.amplitudeExplicateHigh = data.amplitudeExplicateHigh;
            this.stock = data.stock;
        }
    }

    /**
     * Copies only type, publisher and end date, which are the fields copyMoreCondition leaves out
     * apart from paging and sort; a null argument does nothing.
     */
    public final void copyOtherCondition(WarrantFilter data) {
        if (data != null) {
            this.type = data.type;
            this.publisher = data.publisher;
            this.endDate = data.endDate;
        }
    }


    /**
     * Builds a fresh parameter object on each call from the current fields. For example, a strike
     * range of 1.5 to 3.0 with every other range unset adds "strikeprice": {"low": 1.5, "high":
     * 3.0} and no other range key; setting only one bound of a pair leaves that pair out.
     */
    public final JSONObject getData() {
        JsonParams builder = new JsonParams();
        // If stock is null, the default stock supplies both the market and the code.
        builder.putInt("market", (stock == null ? IndexStockConstants.tencentStock : stock).marketId);
        builder.putString("code", (stock == null ? IndexStockConstants.tencentStock : stock).code);
        builder.putInt("beginpos", beginPos);
        builder.putInt("count", count);
        builder.putInt("sorttype", sortType);
        builder.putInt("desc", desc);
        builder.putInt("type", type);
        builder.putInt("enddate", endDate);
        builder.putString("publisher", publisher);
        builder.putInt("leverageratio", leverageRatio);
        setCondition(builder, strikePriceLow, strikePriceHigh, "strikeprice");
        setCondition(builder, warrantInMarketPerLow, warrantInMarketPerHigh, "warrantinmarketper");
        setCondition(builder, subscriptionRateLow, subscriptionRateHigh, "subscriptionrate");
        setCondition(builder, premiumLow, premiumHigh, "premium");
        setCondition(builder, recyclingLow, recyclingHigh, "recycling");
        setCondition(builder, amplitudeExplicateLow, amplitudeExplicateHigh, "amplitudeexplicate");
        return builder.params;
    }

    // adds a low/high range only when both bounds are set
    private void setCondition(JsonParams base, double low, double high, String key) {
        if (!Double.isNaN(low) && !Double.isNaN(high)) {
            JsonParams con = new JsonParams();
            con.putDouble("low", low);
            con.putDouble("high", high);
            base.putObject(key, con.params);
        }
    }

    public final int getSortType2() {
        return sortType2;
    }

    public final int getDesc() {
        return desc;
    }

    public final String getPublisher() {
        return publisher;
    }

    public final int getLeverageRatio() {
        return leverageRatio;
    }

    /**
     * The range getters return NaN for any bound that was never set.
     */
    public final double getStrikePriceLow() {
        return strikePriceLow;
    }

    public final double getStrikePriceHigh() {
        return strikePriceHigh;
    }

    public final double getWarrantInMarketPerLow() {
        return warrantInMarketPerLow;
    }

    public final double getWarrantInMarketPerHigh() {
        return warrantInMarketPerHigh;
    }

    public final double getSubscriptionRateLow() {
        return subscriptionRateLow;
    }

    public final double getSubscriptionRateHigh() {
        return subscriptionRateHigh;
    }

    public final double getPremiumLow() {
        return premiumLow;
    }

    public final double getPremiumHigh() {
        return premiumHigh;
    }

    public final double getRecyclingLow() {
        return recyclingLow;
    }

    public final double getRecyclingHigh() {
        return recyclingHigh;
    }

    public final double getAmplitudeExplicateLow() {
        return amplitudeExplicateLow;
    }

    public final double getAmplitudeExplicateHigh() {
        return amplitudeExplicateHigh;
    }
}
