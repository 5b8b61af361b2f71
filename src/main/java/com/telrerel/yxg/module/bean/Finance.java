/*
 * Holds financial and market figures for one security, identified by market id and code, as Gson
 * reads them from lowercase keys mapped by @SerializedName. One group of fields is common to all
 * securities and a later group is marked for A shares. Apart from getKey the class has no logic.
 * getKey lets it be looked up the same way as other KeyProvider types.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;

import static java.lang.Double.NaN;

public class Finance implements KeyProvider, Serializable {
    /**
     * Read from the key market, even though the Java field is called marketId.
     */
    @SerializedName("market")
    public int marketId;
    @SerializedName("code")
    public String code;

    public Finance() {
    }

    /**
     * Sets only market and code. Every other field keeps its declared default, which is 0, NaN or
     * null depending on the field.
     */
    public Finance(int market, String code) {
        this.marketId = market;
        this.code = code;
    }

    /**
     * Uses only marketId and code, so two Finance objects for the same security share a key
     * whatever figures they hold.
     */
    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }

    //--------- 公用字段 ---------

    @SerializedName("delta")
    public double delta;
    /**
     * Like delta above, the fields from here through warrantInMarketPer have no initializer. A key
     * missing from the response therefore leaves 0, which looks the same as a reported zero.
     */
    @SerializedName("recycling")
    public double recycling;
    @SerializedName("recyclingdiff")
    public double recyclingDiff;
    @SerializedName("premium")
    public double premium;
    @SerializedName("levertrue")
    public double levertrue;
    @SerializedName("leverageratio")
    public double leverageRatio;
    @SerializedName("amplitudeexplicate")
    public double amplitudeExplicate;
    @SerializedName("subscriptionrate")
    public double subscriptionRate;
    @SerializedName("warrantinmarket")
    public double warrantInMarket;
    @SerializedName("inout")
    public double inout;
    /**
     * A string field, so it is null when the key is absent.
     */
    @SerializedName("indexname")
    public String indexName;
    @SerializedName("warrantinmarketper")
    public double warrantInMarketPer;
    /**
     * From here on, numeric fields start as NaN, so a value the response omits stays NaN rather
     * than 0. Gson keeps these initial values because the class has a no-argument constructor.
     * Test with Double.isNaN before formatting or comparing, because NaN compares false with every
     * number, including itself.
     */
    @SerializedName("indexweight")
    public double indexWeight = NaN; // 指数权重
    @SerializedName("indexsp")
    public double indexSp = NaN; // 指数涨幅
    @SerializedName("marketcap")
    public double marketCap = NaN; // 市值 万
    @SerializedName("allcapital")
    public double allCapital = NaN; // 总股本
    @SerializedName("circcapital")
    public double circCapital = NaN; // 流通股本 万
    @SerializedName("allasset")
    public double allAsset = NaN; // 总资产
    @SerializedName("flowdebt")
    public double flowDebt = NaN; // 流动负债
    @SerializedName("perfund")
    public double perFund = NaN; // 每股公积金
    @SerializedName("businessprofit")
    public double businessProfit = NaN; // 每股营业利润
    @SerializedName("pernodistribute")
    public double pernoDistribute = NaN; // 每股未分配
    @SerializedName("perincome")
    public double perIncome = NaN; // 每股收益
    @SerializedName("perpureasset")
    public double perPureAsset = NaN; // 每股净资产
    @SerializedName("dorrightrate")
    public double dorRightRate = NaN; // 净资产收益率
    @SerializedName("chperpureasset")
    public double chgPerPureAsset = NaN; // 每股净资产变动
    @SerializedName("incomeseason")
    public double incomeSeason = NaN; // 收益同比
    @SerializedName("yearyield")
    public double yearYield = NaN; // 年涨跌幅
    @SerializedName("yearhigh")
    public double yearHigh = NaN; // 年最高
    @SerializedName("yearlow")
    public double yearLow = NaN; // 年最低
    @SerializedName("week52high")
    public double week52High = NaN; // 52周最高
    @SerializedName("week52low")
    public double week52Low = NaN; // 52周最低
    @SerializedName("dividendps")
    public double dividendps = NaN; // 每股股息
    @SerializedName("yearpricechange")
    public double yearPriceChange = NaN; // 年涨幅（价格）
    @SerializedName("yearmarketchange")
    public double yearMarketChange = NaN; // 年涨幅（市值）
    /**
     * Kept as the raw string from the response and never parsed here.
     */
    @SerializedName("reportdate")
    public String reportDate; // 发布日期
    @SerializedName("avgvolume")
    public double avgvolume = NaN; // 5日均量
    @SerializedName("avgturnover")
    public double avgTurnover = NaN; // 5日平均换手
    @SerializedName("ma10")
    public double ma10 = NaN; // 周均线
    @SerializedName("ma20")
    public double ma20 = NaN; // 月均线
    @SerializedName("ma50")
    public double ma50 = NaN; // 季均线
    @SerializedName("ma90")
    public double ma90 = NaN; // 半年均线
    @SerializedName("ma250")
    public double ma250 = NaN; // 年均线
    @SerializedName("rsi10")
    public double rsi10 = NaN; // RSI(12)
    @SerializedName("osc10")
    public double osc10 = NaN; // OSC(10)
    // --------- A股字段 ---------

    @SerializedName("lastpe")
    public double lastPE = NaN; // 动态PE
    @SerializedName("lastprice2pa")
    public double lastPrice2Pa = NaN; // 每股净资产
    @SerializedName("lastprice2cashps")
    public double lastPrice2CashPs = NaN; // 每股现金流
    @SerializedName("lastprice2debtps")
    public double lastPrice2DebtPs = NaN; // 每股负债
    @SerializedName("lastepsgrowth")
    public double lastEpsGrowth = NaN; // 每股收益增长率(GAAP)
    @SerializedName("cashps")
    public double cashPs = NaN; // 每股经营现金
    @SerializedName("debtps")
    public double debtPs = NaN; // 每股负债
    @SerializedName("cashflowps")
    public double cashFlowPs = NaN; // 每股自由现金流
    @SerializedName("turnover")
    public double turnover = NaN; // 营业收入
    @SerializedName("pecialitem")
    public double pecialItem = NaN; // 特殊项目
    @SerializedName("profitbeforetax")
    public double profitBeforeTax = NaN; // 未税前利润
    @SerializedName("tax")
    public double tax = NaN; // 所得税
    @SerializedName("shareholdertoprofit")
    public double shareHolderToProfit = NaN; // 少数股东损益
    @SerializedName("depreciation")
    public double depreciation = NaN; // 折旧摊销
    @SerializedName("fixasset")
    public double fixAsset = NaN; // 固定资产
    @SerializedName("invest")
    public double invest = NaN; // 投资
    @SerializedName("currentasset")
    public double currentAsset = NaN; // 流动资产
    @SerializedName("cash")
    public double cash = NaN; // 货币现金
    @SerializedName("inventory")
    public double inventory = NaN; // 存货
    @SerializedName("shortdebt")
    public double shortDebt = NaN; // 短期贷款
    @SerializedName("longdebt")
    public double longDebt = NaN; // 长期债务
    @SerializedName("shareholderequity")
    public double shareHolderEquity = NaN; // 股东权益
    @SerializedName("currentratio")
    public double currentRatio = NaN; // 流动比率
    @SerializedName("quickratio")
    public double quickRatio = NaN; // 速动比率
    @SerializedName("longdebt2equity")
    public double longDebt2Equity = NaN; // 长期债务权益比
    @SerializedName("alldebt2equity")
    public double allDebt2Equity = NaN; // 全部债务权益比
    @SerializedName("alldebt2capex")
    public double allDebt2CapEx = NaN; // 全部债务资本支出比
    /**
     * The JSON key netdebt2equity is set by the annotation, so renaming the Java field does not
     * change parsing as long as the annotation stays.
     */
    @SerializedName("netdebt2equity")
    public double fNetDebt2Equity = NaN; // 净债务权益比
    @SerializedName("returnonequity")
    public double returnOnEquity = NaN; // 股本收益率
    @SerializedName("returnontotalasset")
    public double returnOnTotalAsset = NaN; // 总资产收益率
    @SerializedName("operatingmargin")
    public double operatingMargin = NaN; // 营业利润率
    @SerializedName("profitmargin")
    public double profitMargin = NaN; // 净利润率
    @SerializedName("inventoryturnoverrate")
    public double inventoryTurnoverRate = NaN; // 存货周转率
    /**
     * As with fNetDebt2Equity, the annotation decides the key, here dividendpayoutratio.
     */
    @SerializedName("dividendpayoutratio")
    public double fDividendPayoutRatio = NaN; // 股利支付率
    /**
     * These last three strings stay null when absent, unlike the numeric fields, which stay NaN.
     */
    @SerializedName("currencycode")
    public String currencyCode; // 财务报表币种
    @SerializedName("showunit")
    public String showUnit; // 财务相关数值显示单位
    @SerializedName("yearend")
    public String yearEnd; // 窝轮财报时间

}
