/*
 * Quote arithmetic and display formatting. The calculators return a double, giving NaN when an
 * input is NaN and usually 0 when a price or base is not positive. Most String variants turn NaN
 * into "--" and hand other values to NumberUtils. Change and amplitude are fractions, while
 * getWbPct is already scaled by 100. Percentage decimals pass through formatChangePctDec, which
 * fixes them at 2.
 */
package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

/**
 * 行情数值计算与格式化工具类
 */
@SuppressWarnings("unused")
public class QuoteUtils {

    private static final int CHANGE_PCT_DEC = 2; // 四舍五入保留的位数

    /**
     * Example: nowPrice 11 and preClose 10 give 0.1; a non-positive price gives 0 rather than NaN.
     */
    public static double getChangPercent(double nowPrice, double preClose) {
        if (Double.isNaN(nowPrice) || Double.isNaN(preClose))
            return Double.NaN;
        if (preClose <= 0 || nowPrice <= 0)
            return 0;
        return (nowPrice - preClose) / preClose;
    }

    public static double getChang(double nowPrice, double preClose){
        if (Double.isNaN(nowPrice) || Double.isNaN(preClose))
            return Double.NaN;
        if (preClose <= 0 || nowPrice <= 0)
            return 0;
        return nowPrice - preClose;
    }

    /**
     * Example: high 12, low 10 and preClose 10 give 0.2.
     */
    public static double getAmplitude(double high, double low, double preClose) {
        if (Double.isNaN(high) || Double.isNaN(low) || Double.isNaN(preClose))
            return Double.NaN;
        if (preClose <= 0 || high <= 0 || low <= 0)
            return 0;
        return (high - low) / preClose;
    }

    /**
     * NaN inputs show "--", but non-positive prices give 0, which is still formatted as a
     * percentage.
     */
    public static String getAmplitudeString(double high, double low, double prevClose, int dec) {
        double amplitude = getAmplitude(high, low, prevClose);
        if (Double.isNaN(amplitude)) {
            return "--";
        }
        return NumberUtils.formatPercent(amplitude, formatChangePctDec(dec), true);
    }

    public static double getHsl(double volume, double totalStocks) {
        // A NaN or non-positive share total gives 0. A NaN volume passes the volume <= 0 test,
        // because comparisons with NaN are false, and yields NaN.
        if (Double.isNaN(totalStocks) || totalStocks <= 0)
            return 0;
        if(volume<=0){
            return 0;
        }
        return volume / totalStocks;
    }

    public static String getHslString(double volume, double totalStocks, int dec) {
        double hsl = getHsl(volume, totalStocks);
        return NumberUtils.formatPercent(hsl, formatChangePctDec(dec), true);
    }

    /**
     * hsl is formatted by getPrice with "%" appended, so its value is printed as given.
     */
    public static String getHslPercent(double hsl, int dec) {
        return getValueWithPercent(hsl, dec);
    }

    public static double getPe(double nowPrice, double eps) {
        if (Double.isNaN(nowPrice) || Double.isNaN(eps))
            return Double.NaN;
        // A zero eps gives 0, while a negative eps passes through and gives a negative ratio.
        if (eps == 0 || nowPrice <= 0)
            return 0;
        return nowPrice / eps;
    }

    //市盈率
    public static String getPePrice(double peValue, int dec) {
        // Only NaN shows the loss label; getPe gives NaN only for NaN inputs.
        if (Double.isNaN(peValue))
            return "亏损";
        return NumberUtils.format(peValue, dec,true);
    }

    public static String getPeString(double nowPrice, double eps, int dec) {
        double pe = getPe(nowPrice, eps);
        // A NaN ratio comes back from getPrice as "0.0".
        return getPrice(pe, formatChangePctDec(dec));
    }

    public static double getPb(double nowPrice, double bps) {
        if (Double.isNaN(nowPrice) || Double.isNaN(bps))
            return Double.NaN;
        // A non-positive bps gives 0; the sign of nowPrice is not checked.
        if (bps <= 0)
            return 0;
        return nowPrice / bps;
    }

    public static String getPbString(double nowPrice, double bps, int dec) {
        double pb = getPb(nowPrice, bps);
        if (Double.isNaN(pb)) {
            return "--";
        }
        return NumberUtils.format(pb, formatChangePctDec(dec),true);
    }

    public static double getMv(double price, double multi) {
        if (Double.isNaN(price) || Double.isNaN(multi))
            return Double.NaN;
        return price * multi;
    }

    public static double getCmv(double price, double issuedSize) {
        if (Double.isNaN(price) || Double.isNaN(issuedSize))
            return Double.NaN;
        return price * issuedSize;
    }

    /**
     * 处理价格
     *
     * @param price 待处理的价格
     * @param dec   保留的小数位
     * @return 处理后的字符串
     */
    public static String getPrice(double price, int dec) {
        return getPrice(price, dec, true);
    }

    public static String getPrice(double price, int dec, boolean isRemoveZero) {
        // NaN prints as "0.0", unlike the "--" used by the percent helpers; isRemoveZero chooses
        // between NumberUtils.format and format2.
        if (Double.isNaN(price))
            return "0.0";
        if (isRemoveZero)
            return NumberUtils.format(price, dec,true);
        return NumberUtils.format2(price, dec,true);
    }

    public static String getValueWithPercent(double preRatio, int dec) {
        if (Double.isNaN(preRatio)){
            return "--";
        }
        String pre = getPrice(preRatio, formatChangePctDec(dec));
        return pre + "%";
    }
    public static String getValueWithPercentAndPlus(double preRatio, int dec) {
        if (Double.isNaN(preRatio)) {
            return "--";
        }
        int formatDec = formatChangePctDec(dec);

        StringBuilder builder = new StringBuilder();
        // Only strictly positive values get "+", so zero has no sign.
        if (preRatio > 0){
            builder.append("+");
        }
        builder.append(getPrice(preRatio, formatDec));
        return builder.append("%").toString();
    }


    private static final int VOLUME_DEC = 2;    // 用万、亿 表示的值的小数点保留的位数

    public static String getVolume(double value, int dec, boolean isChineseStyle, String[] units){
        if (Double.isNaN(value)) {
            return "--";
        }
        // The dec argument is replaced. Chinese style uses 2 decimals from 1000 up and 0 below, so
        // 999 shows none and 1000 shows two; the other style switches at 10000.
        if (isChineseStyle){
            dec = value >= 1000 ? 2: 0;
            return NumberUtils.format2ChinaHK(value, dec, true);
        }
        dec = value >= 10000 ? 2 : 0;
        return NumberUtils.format2Chinese(value, dec, true, units);

    }


    public static String getVolume(double volume, boolean isChineseStyle, String[] units) {
        return getVolume(volume, VOLUME_DEC, isChineseStyle, units);
    }

    public static String getAmount(double value, int dec, boolean isChineseStyle, String[] units){
        if (Double.isNaN(value)) {
            return "--";
        }
        // Decimals are capped at 2, and smaller counts pass through unchanged.
        if (dec > 2) {
            dec = 2;
        }
        if (isChineseStyle){
            return NumberUtils.format2ChinaHK(value, dec, true);
        }
        return NumberUtils.format2Chinese(value, dec, true,units);
    }




    /**
     * 获取成交量
     *
     * @param shares 成交量
     * @param x      用来被除的数
     * @return 除以 x 后的成交量，x 为 0 时返回原值
     */
    public static double getVolume(double shares, long x) {
        // A NaN share count is treated as 0.
        if (Double.isNaN(shares)) {
            return 0;
        }
        return x == 0 ? shares : shares / x;
    }

    public static String getHoldRatePercent(double quantity, double tradableQuantity, int dec) {
        // A zero tradable quantity gives 0 instead of dividing by zero.
        double percent = tradableQuantity != 0 ? (quantity / tradableQuantity) : 0;
        return getPercent(percent, dec);
    }

    /**
     * 获取委比
     */
    public static double getWbPct(double buy, double sell) {
        if (Double.isNaN(sell) || Double.isNaN(buy)) {
            return Double.NaN;
        }
        if (buy == 0 && sell == 0) {
            return Double.NaN;
        }
        // Example: buy 300 and sell 100 give (200 / 400) × 100 = 50; buy equal to minus sell also
        // gives NaN.
        double divisor = buy + sell;
        return divisor == 0 ? Double.NaN : ((buy - sell) / divisor) * 100;
    }

    public static String getWbPctString(double buyVolume, double sellVolume, int dec) {
        double wbPct = getWbPct(buyVolume, sellVolume);
        if (Double.isNaN(wbPct)) {
            return "--";
        }
        return getPrice(wbPct, formatChangePctDec(dec)) + "%";
    }

    public static String getPercent(double percent, int dec){
        if (Double.isNaN(percent)){
            return "--";
        }
        return NumberUtils.formatPercent(percent, formatChangePctDec(dec), true);
    }

    public static String getPercentWithSign(double percent, int dec) {
        if (Double.isNaN(percent)){
            return "--";
        }
        return NumberUtils.formatPercentWithSign(percent, formatChangePctDec(dec));
    }

    public static String getWithSign(double value, int dec){
        if (Double.isNaN(value)) {
            return "--";
        }
        return NumberUtils.formatWithSign(value, dec);
    }


    public static double getRadio(double numerator, double denominator) {
        // Gives the numerator's share of the sum: 1 and 3 give 0.25, and a zero or NaN sum gives
        // 0.
        double divisor = denominator + numerator;
        if (divisor == 0 || Double.isNaN(divisor) || Double.isNaN(numerator)) {
            return 0;
        }
        return numerator / divisor;
    }

    public static double getRadio2(double numerator, double denominator) {
        // Plain division, giving 0 for a zero or NaN denominator.
        if (denominator == 0 || Double.isNaN(denominator) || Double.isNaN(numerator)) {
            return 0;
        }
        return numerator / denominator;
    }

    public static boolean illegal(double value){
        return Double.isNaN(value) || value == 0;
    }

    /**
     * 获取港股、沪深股票的涨跌停幅度
     * @param symbol 代码
     * @param basicPrice     昨收
     * @param newStockRatio 新股涨幅比例，NaN 时取 0.44
     * @return left： 涨停  ；  right ： 跌停
     */
    public static double[] getHSRiseFallLimit(String symbol, double basicPrice, double newStockRatio) {
        double percent_1; // 涨
        double percent_2; // 跌

        // Only the four listed prefixes get the 5% band, and only an upper-case "N" counts as a
        // new listing. With basicPrice 10, ST names give 10.5 and 9.5, an N name with a NaN ratio
        // gives 14.4 and 6.4, and all others give 11.0 and 9.0.
        if (!TextUtils.isEmpty(symbol) &&
                (symbol.startsWith("*ST") || symbol.startsWith("ST") || symbol.startsWith("*st") || symbol.startsWith("st"))) {
            percent_1 = 1.05;
            percent_2 = 0.95;
        } else if (!TextUtils.isEmpty(symbol) && symbol.startsWith("N")) {
            // A NaN ratio falls back to 0.44, so the upper limit is 1.44 × basicPrice; the lower
            // factor is fixed at 0.64.
            percent_1 = 1 + (Double.isNaN(newStockRatio) ? 0.44 : newStockRatio);
            percent_2 = 0.64;
        } else {
            percent_1 = 1.10;
            percent_2 = 0.9;
        }

        double zhangting = percent_1 * basicPrice;
        double dieting = basicPrice * percent_2;
        return new double[]{zhangting, dieting};
    }

    private static int formatChangePctDec(int originalDec) {
        // The range test passes only for 2, and every other value is replaced by 2, so callers
        // format percentages with 2 decimals whatever dec they pass.
        return originalDec <= CHANGE_PCT_DEC && originalDec >= CHANGE_PCT_DEC ? originalDec : CHANGE_PCT_DEC;
    }
}
