/*
 * Price alert settings for one watchlist stock: upper and lower price limits and rise and fall
 * percentages, each with its own on/off switch, plus the stock code, market id, ids, name and list
 * section fields. The four thresholds start as NaN and the switches as false, so an object never
 * filled reports no limit set and every alert off. getKey builds its key from marketId and code.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;

//预警
public class WarningBean implements KeyProvider, Serializable {

    public String setTime; //设置修改时间

    public boolean setting; //是否替换设置过。

    /**
     * 预警信息字段
     */
    @SerializedName(value = "priceMax")
    public double upPrice = Double.NaN;
    public boolean upPriceSwitch = false;  //上限价是否打开

    /**
     * Each threshold is NaN until set, and NaN never equals itself, so test a threshold with
     * Double.isNaN rather than ==.
     */
    @SerializedName(value = "priceMin")
    public double downPrice = Double.NaN;
    public boolean downPriceSwitch = false; //下限价是否打开

    @SerializedName(value = "riseMax")
    public double upPct = Double.NaN;
    public boolean upPctSwitch = false; //上升百分比是否打开

    @SerializedName(value = "fallMax")
    public double downPct = Double.NaN;
    public boolean downPctSwitch = false;//下降百分比是否打开

    /**
     * 自选股信息字段
     */
    @SerializedName(value = "code")
    public String code;//合约代码

    @SerializedName(value = "market")
    public int marketId;//行情模块 stockMarketModel

    public int id;//自选股id

    public int userId;//用户id

    public String stockName ="--";//：名称

    public boolean isSection = false;//是否是列表分区的灰色标题  (左侧加入分区标签)
    public String section ="";//灰色标题内容

    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }
}
