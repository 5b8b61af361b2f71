/*
 * Carries one quote snapshot parsed by Gson, identified by market and code through getKey, with
 * one helper that reformats the expiry date for display. Fields without @SerializedName bind to
 * JSON keys spelled exactly like their Java names, such as code, unit, delta and andsome. Fields
 * initialised to NaN keep NaN when their key is absent, so callers can tell a missing value from a
 * real zero. The other numeric fields default to 0.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

/**
 * 牛熊证单标的 实时行情
 */

public class SymbolWarrant implements KeyProvider, Serializable {

    /** 服务器时间 (the response's servertime, set on each item by QuoteRequester) */
    public String serverTime;

    /** 市场id */
    @SerializedName(value="market")
    public int marketId;
    /** 代码 */
    public String code;
    /** 代号 */
    @SerializedName(value="shortname")
    public String shortName;
    /** 到期日 */
    @SerializedName(value="expiredate")
    public String expireDate;
    /** 最新交易日 */
    @SerializedName(value="lasttradeday")
    public String lastTradeDay;
    /** 单位 */
    public double unit;
    /** 街货比 */
    @SerializedName(value="streetratio")
    public double streetRatio;
    /** 街货量 */
    @SerializedName(value="streetvolumn")
    public double streetVolume;
    /** 回收价 */
    @SerializedName(value="recyclingprice")
    public double recyclingPrice;
    /** 牛熊证剩余价值 */
    @SerializedName(value="holdamount")
    public double holdAmount;
    /** 有效杠杆 */
    @SerializedName(value="effectivelever")
    public double effectiveLever;
    /** 溢价 */
    public double premium;
    /** 分拆比率 */
    @SerializedName(value="splitoffratio")
    public double splitOffRatio = Double.NaN;
    /** 发行商 缩写 */
    @SerializedName(value="tradecode")
    public String tradeCode;
    /** 内含外汇 */
    @SerializedName(value="inandoutamount")
    public double inAndOutAmount = Double.NaN;
    /** 内外比重 */
    public double delta = Double.NaN;
    /** 上文行权价（行使价） */
    @SerializedName(value="strikeprice")
    public double strikePrice = Double.NaN;
    /** 上文行权比率（换股比率） */
    public double andsome = Double.NaN;
    /** 上文转换价（换股价） */
    @SerializedName(value="callprice")
    public double callPrice = Double.NaN;
    /** 上文收回价格 */
    @SerializedName(value="stretchband")
    public double stretchBand = Double.NaN;
    /** 最新价 */
    @SerializedName(value="now")
    public double price = Double.NaN;
    /** 开盘价 */
    public double open = Double.NaN;
    /** 最高价 */
    public double high = Double.NaN;
    /** 最低价 */
    public double low = Double.NaN;
    /** 均价 */
    @SerializedName(value="avg")
    public double average = Double.NaN;
    /** 结算价 */
    @SerializedName(value="settle")
    public double settlePrice = Double.NaN;
    /** 上文昨收 */
    @SerializedName(value="lastclose")
    public double lastClose = Double.NaN;
    /** 上文昨结 */
    @SerializedName(value="lastsettle")
    public double lastSettle = Double.NaN;
    /** 现量（事务） */
    @SerializedName(value="curvolume")
    public double curVolume = Double.NaN;
    /** 总量（交易） */
    public double volume = Double.NaN;
    /** 成交额 */
    public double amount = Double.NaN;
    /** 英语标的全称 */
    public String enname;
    /** 英语标的名称 */
    public String ensname;
    /** 繁体标的全称 */
    public String twname;
    /** 繁体标的名称 */
    public String twsname;
    /** 标的名 */
    public String name;

    /** 获取唯一键 代码加市场 */
    @Override
    public String getKey() {
        // Uses the same Stocks.getKey call as TickSet, so both beans build their keys from market
        // and code the same way.
        return Stocks.getKey(marketId, code);
    }

    /**
     * Returns "--" for a missing date, the reformatted date when parsing succeeds, or the raw
     * string when it fails.
     */
    public String getFormatExpireDate() {
        // Null and empty strings are both shown as the placeholder.
        if (TextUtils.isEmpty(expireDate)) {
            return "--";
        }
        try {
            // Parses with the trade-date pattern, then formats with the display pattern; both
            // patterns are held in DateTimeUtils.
            Date date = DateTimeUtils.formatSimpleFullDateTrade.parse(expireDate);
            return DateTimeUtils.formatSimpleFullDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return expireDate;
        }
    }
}
