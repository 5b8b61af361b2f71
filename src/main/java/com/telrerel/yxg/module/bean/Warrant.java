package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

/**
 * 行情引擎实体
 */
public class Warrant implements KeyProvider {

    /**
     * 通用字段
     * open	double	N	今开
     * high	double	N	最高
     * low	double	N	最低
     * raise	double	N	涨跌
     * raisediff	double	N	涨跌相差差额
     * raiserate	double	N	涨跌比例
     * raisediffrate	double	N	涨跌相差比例
     * lastclose	double	N	昨收
     * status	int	N	停牌状态
     * amount	double	N	成交额
     * volume	double	N	成交量
     * sell1	double	N	卖一
     * buy1	double	N	买一
     * Sell	array	N	卖档列表
     * [array]
     * .num	double	N	卖档数
     * .price	double	N	卖档价
     * Buy	array	N	买档列表
     * [array]
     * .num	double	N	买档数
     * .price	double	N	卖档价
     * now	double	N	现价
     * tickTime	string	N	时间,"yy:mm:dd:hh:mm:ss"
     * askvol{n}	string	Y	卖几量
     * bidvol{n}	string	Y	买几量
     * ask{n}	string	Y	卖几价
     * bid{n}	string	Y	买几价
     */
    @SerializedName(value = "now")
    public double price = Double.NaN;   //享通引擎,现价
    /**
     * Quote fields start as NaN, so a value that never arrived can be told apart from a real 0.
     */
    @SerializedName(value = "raiserate")
    public double changePct = Double.NaN;  //,享通引擎,涨幅
    @SerializedName(value = "raise")
    public double change = Double.NaN;   //,享通引擎,涨跌
    @SerializedName(value = "volume")
    public double volume = Double.NaN;   //享通引擎,成交量
    @SerializedName(value = "amount")
    public double amount = Double.NaN;   //享通引擎,成交额

    /**
     * 窝轮
     * description	string	N	窝轮概述
     * strikeprice	double	N	到期行使价
     * warrantinmarketper	double	N	已发股数
     * warrantinmarket	double	N	未行使股数
     * premium	double	N	溢价
     * inout	double	N	到期入/出价
     * amplitudeexplicate	double	N	行使价涵义
     * levertrue	double	N	真实杠杆
     * recycling	double	N	摆动点回收价
     * recyclingdiff	double	N	摆动点/现价差价(绝对值)
     * leverageratio	double	N	引伸波幅
     * subscriptionrate	double	N	兑換率
     * delta	double	N	对冲值
     * iss	double	N	发行人
     */

    @SerializedName(value = "code")
    public String code;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "twname")
    public String twName;
    @SerializedName(value = "enname")
    public String enName;
    @SerializedName(value = "market")
    public int marketId;
    @SerializedName(value = "strikeprice")
    public double strikePrice = Double.NaN;
    @SerializedName(value = "warrantinmarketper")
    public double warrantInMarketPer = Double.NaN;
    @SerializedName(value = "warrantinmarket")
    public double warrantInMarket = Double.NaN;
    @SerializedName(value = "premium")
    public double premium = Double.NaN;
    @SerializedName(value = "inout")
    public double inout = Double.NaN;
    @SerializedName(value = "amplitudeexplicate")
    public double amplitudeExplicate = Double.NaN;
    @SerializedName(value = "levertrue")
    public double levertrue = Double.NaN;
    @SerializedName(value = "recycling")
    public double recycling = Double.NaN;
    @SerializedName(value = "recyclingdiff")
    public double recyclingDiff = Double.NaN;
    @SerializedName(value = "leverageratio")
    public double leverageRatio = Double.NaN;
    /**
     * 兑換率
     */
    @SerializedName(value = "subscriptionrate")
    public double subscriptionRate = Double.NaN;
    /**
     * 对冲值
     */
    @SerializedName(value = "delta")
    public double delta = Double.NaN;
    /**
     * 到期日
     */
    @SerializedName(value = "enddate")
    public String endDate;
    /**
     * lastClose has no SerializedName, so Gson fills it only from a key spelled lastClose.
     * Otherwise copy(Symbol) sets it.
     */
    public double lastClose = Double.NaN;
    public int beginPos;//列表开始索引
    public int totalCount;//总条数

    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }

    /**
     * 推送赋值
     *
     * @param symbol 推送bean
     */
    public void copyPush(Symbol symbol) {
        // Only a push for the same key is applied. A null symbol, or a symbol for another
        // instrument, leaves this object unchanged.
        if (symbol != null && TextUtils.equals(getKey(), symbol.getKey())) {
            // A NaN field in the push leaves the current value in place.
            if (!Double.isNaN(symbol.price)) {
                this.price = symbol.price;
                // change and changePct are recomputed from the new price only when lastClose is
                // known. Otherwise they keep their earlier values while price moves on.
                if (!Double.isNaN(lastClose)) {
                    this.change = QuoteUtils.getChang(price, lastClose);
                    this.changePct = QuoteUtils.getChangPercent(price, lastClose);
                }
            }
            if (!Double.isNaN(symbol.strikePrice)) {
                this.strikePrice = symbol.strikePrice;
            }
            if (!Double.isNaN(symbol.amount)) {
                this.amount = symbol.amount;
            }
            if (!Double.isNaN(symbol.volume)) {
                this.volume = symbol.volume;
            }
        }
    }

    /**
     * 从symbol中复制lastclose
     * @param symbol K线symbol
     */
    public void copy(Symbol symbol){
        // Unlike copyPush, this does not compare keys, so the caller must pass the matching
        // symbol.
        if (symbol != null) {
            // For futures, a known settle price takes precedence as the reference. If it is NaN,
            // the symbol's lastClose is used. If both are NaN, lastClose keeps its current value.
            if (Stocks.isFutures(symbol.market) && !Double.isNaN(symbol.getSettlePrice())) {
                this.lastClose = symbol.getSettlePrice();
            } else if (!Double.isNaN(symbol.lastClose)) {
                this.lastClose = symbol.lastClose;
            }
        }
    }
}
