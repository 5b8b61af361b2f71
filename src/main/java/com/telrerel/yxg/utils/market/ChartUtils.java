/*
 * Static chart helpers for the quote screens. Most methods delegate unit conversion, color, string
 * and resource lookups to UIUtils, BUtils, QuoteUtils and Stocks. Others compute y-axis bounds and
 * scale labels for candle and time-sharing charts, and find high/low values over windows of
 * candles or numeric strings. The class also builds the JSON body for a K-line indicator request
 * and shifts formatted timestamps by hour and minute offsets. Two static maps translate indicator
 * names into the small or big ChartPeriodType variants.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spanned;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.ChartPeriodType;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.market.CandleLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartUtils {
    private static final String KEY_LEFT_SCALE = "leftscale";
    private static final String KEY_RIGHT_SCALE = "rightscale";
    /**
     * Both maps hold the same 12 indicator keys and differ only in whether the value is the
     * small-chart or the big-chart period type.
     */
    public static final HashMap<String,ChartPeriodType> SMALL_CHART_TYPES = new HashMap<>(17);
    public static final HashMap<String,ChartPeriodType> BIG_CHART_TYPES = new HashMap<>(17);

    static {
        SMALL_CHART_TYPES.put("VOL",ChartPeriodType.VOL_SMALL);
        SMALL_CHART_TYPES.put("MACD",ChartPeriodType.MACD_SMALL);
        SMALL_CHART_TYPES.put("KDJ",ChartPeriodType.KDJ_SMALL);
        SMALL_CHART_TYPES.put("RSI",ChartPeriodType.RSI_SMALL);
        SMALL_CHART_TYPES.put("KD",ChartPeriodType.KD_SMALL);
        SMALL_CHART_TYPES.put("ASI",ChartPeriodType.ASI_SMALL);
        SMALL_CHART_TYPES.put("PSY",ChartPeriodType.PSY_SMALL);
        SMALL_CHART_TYPES.put("CR",ChartPeriodType.CR_SMALL);
        SMALL_CHART_TYPES.put("VR",ChartPeriodType.VR_SMALL);
        SMALL_CHART_TYPES.put("BRAR",ChartPeriodType.BRAR_SMALL);
        SMALL_CHART_TYPES.put("TREND",ChartPeriodType.TREND_SMALL);
        SMALL_CHART_TYPES.put("OTHERS",ChartPeriodType.OTHERS_SMALL);

        BIG_CHART_TYPES.put("VOL",ChartPeriodType.VOL);
        BIG_CHART_TYPES.put("MACD",ChartPeriodType.MACD);
        BIG_CHART_TYPES.put("KDJ",ChartPeriodType.KDJ);
        BIG_CHART_TYPES.put("RSI",ChartPeriodType.RSI);
        BIG_CHART_TYPES.put("KD",ChartPeriodType.KD);
        BIG_CHART_TYPES.put("ASI",ChartPeriodType.ASI);
        BIG_CHART_TYPES.put("PSY",ChartPeriodType.PSY);
        BIG_CHART_TYPES.put("CR",ChartPeriodType.CR);
        BIG_CHART_TYPES.put("VR",ChartPeriodType.VR);
        BIG_CHART_TYPES.put("BRAR",ChartPeriodType.BRAR);
        BIG_CHART_TYPES.put("TREND",ChartPeriodType.TREND);
        BIG_CHART_TYPES.put("OTHERS",ChartPeriodType.OTHERS);

    }

    public static int dp2px(int dp) {
        return UIUtils.dp2px(BUtils.getApp(),dp);
    }
    public static int dp2px(Context context,int dp) {
        return UIUtils.dp2px(context,dp);
    }


    /**
     * Divides by the display density and adds 0.5 so positive results round to the nearest
     * integer: 90 px at density 3 gives 30.
     */
    public static int px2dp(int px) { return (int) (px / BUtils.getApp().getResources().getDisplayMetrics().density + 0.5f); }

    public static int sp2px(int sp) {
        return BUtils.sp2px(sp);
    }

    public static int getColor(int id) {
        return UIUtils.getColor(BUtils.getApp(),id);
    }

    public static int getDimen(int id) {
        return BUtils.getDimen(id);
    }

    public static Spanned fromHtml(String html) {
        return UIUtils.fromHtml(html);
    }

    public static int getColorByAttr(Context context, int id) {
        return BUtils.getColorByAttr(context,id);
    }

    public static String getString(int id) {
        return UIUtils.getString(BUtils.getApp(),id);
    }

    public static String getString(Context context, int id) {
        return UIUtils.getString(context,id);
    }

    public static String getLocalTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static double getChangPercent(double price, double av) {
        return QuoteUtils.getChangPercent(price,av);
    }

    public static double getChang(double price, double av) {
        return QuoteUtils.getChang(price,av);
    }

    public static String getDayOnly(String time) {
        return Stocks.getDayOnly(time);
    }

    /**
     * 获取Y轴的最大值
     */
    public static float calYMaxWithSpace(float maxValue, float minValue, int scaleCount) {
        // Pads the top by one third of a single scale interval: max 10, min 4, scaleCount 4 gives
        // an interval of 2 and a result of about 10.667. A scaleCount of 1 divides by zero in
        // float arithmetic.
        return maxValue + (Math.abs(maxValue - minValue) / (scaleCount - 1) / 3F);
    }

    /**
     * 获取Y轴的最小值
     */
    public static float calYMinWithSpace(float maxValue, float minValue, int scaleCount) {
        return minValue - (Math.abs(maxValue - minValue) / (scaleCount - 1) / 3F);
    }

    /**
     * 计算坐标轴Y的值
     */
    public static List<String> getYLeftValues(List<? extends CandleLine.CandleEntry> kChartData, int startIndex, int mainState, int scaleCount, int mDigit) {
        if (kChartData == null || kChartData.size() <= startIndex) {
            return new ArrayList<>(0);
        }
        // 最大、最小值
        List<String> dataValue = getKLineMaxMinValue(kChartData, startIndex, mainState, mDigit);
        if (dataValue.size() != 2) {
            return new ArrayList<>(0);
        }
        float maxValue = NumberUtils.toFloat(dataValue.get(0));
        float minValue = NumberUtils.toFloat(dataValue.get(1));
        // 计算Y轴坐标
        float valueYMax = calYMaxWithSpace(maxValue, minValue, scaleCount);
        // The lower padding is measured from the already padded maximum. Continuing the example: 4
        // - (10.667 - 4) / 3 / 3 gives about 3.259.
        float valueYMin = calYMinWithSpace(valueYMax, minValue, scaleCount);
        // When every high and low equals the same positive value, both bounds coincide; for prices
        // all at 5, the axis becomes 0 to 5 instead of a zero-height range.
        if (valueYMax == valueYMin && valueYMax > 0) {
            valueYMin = 0;
        }
        Map<String, List<String>> values = StockBigChartManager.calcYScale(scaleCount, String.valueOf(valueYMax), String.valueOf(valueYMin));
        return values.get(KEY_LEFT_SCALE);
    }

    /**
     * 蜡烛图获取最大值和最小值
     * return list[0] = max ,[1] = min
     */
    public static List<String> getKLineMaxMinValue(List<? extends CandleLine.CandleEntry> kChartData, int startIndex, int num, int mDigit) {
        if (kChartData == null || kChartData.size() <= startIndex) {
            return new ArrayList<>(0);
        }
        float maxValue = 0f;
        float minValue = 0f;
        // The window is [startIndex, startIndex + num), clipped to the list end: with size 10,
        // start 8 and num 5, it scans indices 8 and 9.
        if (kChartData.size() >= (startIndex + num)) {
            kChartData = kChartData.subList(startIndex, startIndex + num);
        } else {
            kChartData = kChartData.subList(startIndex, kChartData.size());
        }
        for (int k = 0; k < kChartData.size(); k++) {
            CandleLine.CandleEntry kChartDataItem = kChartData.get(k);
            float stockHigh = kChartDataItem.getHeightPrice();
            float stockLow = kChartDataItem.getLowPrice();
            // The first candle seeds both extremes unfiltered; after that, a low replaces the
            // minimum only when it is above zero.
            if (k == 0) {
                maxValue = stockHigh;
                minValue = stockLow;
                continue;
            }
            if (stockHigh > maxValue) {
                maxValue = stockHigh;
            }
            if (stockLow < minValue && stockLow > 0) {
                minValue = stockLow;
            }
        }
        List<String> strs = new ArrayList<>(2);
        strs.add(NumberUtils.format(maxValue,mDigit,true));
        strs.add(NumberUtils.format(minValue,mDigit,true));
        return strs;
    }

    /**
     * NaN or zero maps to the fixed parsed color, negative values to color_green and positive
     * values to color_red.
     */
    public static int getColor(double value) {
        if (Double.isNaN(value) || value == 0D) {
            return Color.parseColor("#919191");
        } else if (value < 0.0) {
            return UIUtils.getColor(BUtils.getApp(),R.color.color_green);
        } else {
            return UIUtils.getColor(BUtils.getApp(),R.color.color_red);
        }
    }

    /**
     * 取最后一个MA值并格式化
     */
    public static String getMA(List<String> dayValue, int num) {
        // An empty list makes get(-1) throw, and a null list throws as well; either way the
        // exception is logged and an empty string is returned.
        try {
            int size = dayValue.size();
            return NumberUtils.format(dayValue.get(size-1),num,true);
        } catch (Exception e) {
            LogUtils.e("QuotationUtils","计算MA失败："+e.getMessage());
            return "";
        }
    }

    public static String getCandleTime(List<? extends CandleLine.CandleEntry> kChartData,String format) {
        try {
            if (kChartData != null && kChartData.size() > 0) {
                CandleLine.CandleEntry entry = kChartData.get(kChartData.size() - 1);
                return entry.getTime(format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取线宽缩放比率，最小为2
     */
    public static float getStrokeWidthScale(float surplusHeight) {
        // One tenth of the height, never below 2: 15 gives 2 and 50 gives 5.
        float f = surplusHeight / 10F;
        return f <= 2F ? 2F : f;
    }

    /**
     * Builds mainState evenly spaced rows for a time-sharing chart, symmetric around the previous
     * close. Prices go under the left key and percent changes under the right key. high and low
     * must parse as floats, or NumberFormatException propagates.
     */
    public static Map<String, List<String>> getTimeSharingScale(int mainState, String high, String low,
                                                                String preClose) {
        Float minusValue;
        float prevClose = NumberUtils.toFloat(preClose);
        float stockHigh = Float.parseFloat(high);
        float stockLow = Float.parseFloat(low);
        Float stockHighPercent = (stockHigh - prevClose) / prevClose * 100;
        Float stockLowPercent = (stockLow - prevClose) / prevClose * 100;
        // Keeps whichever of the high and low percent changes has the larger magnitude, since the
        // scale must fit both sides.
        minusValue = Math.abs(stockHighPercent) > Math.abs(stockLowPercent) ?
                stockHighPercent : stockLowPercent;
        // NaN occurs when, for example, the previous close is 0 and the high is 0 too (0/0); it is
        // treated as no change.
        if (minusValue.isNaN()) {
            minusValue = 0F;
        }
        List<String> leftScale = new ArrayList<>();
        List<String> rightScale = new ArrayList<>();
        if (stockHigh == 0 && stockLow == 0) {
            minusValue = 0F;
        }
        // A flat day gets a default spread of 2 percent so the scale never collapses to a single
        // value.
        if (minusValue == 0) {
            minusValue = minusValue + 2;
        }
        // Always negative from here on, so row 0 is the lowest value. Example: prevClose 10, high
        // 10.5, low 9.8 and mainState 5 give percents -5, -2.5, 0, 2.5, 5 and prices 9.5, 9.75,
        // 10, 10.25, 10.5.
        Float topValue = minusValue > 0 ? -1 * minusValue : minusValue;
        for (int i = 0; i < mainState; i++) {
            String percentStr = topValue - topValue * 2 / (mainState - 1) * i + "";
            Float percent = Float.parseFloat(percentStr);
            String newValue = prevClose * percent / 100 + prevClose + "";
            leftScale.add(newValue);
            rightScale.add(percentStr);
        }

        Map<String, List<String>> rs
                = new HashMap<>();
        rs.put(KEY_LEFT_SCALE, leftScale);
        rs.put(KEY_RIGHT_SCALE, rightScale);
        return rs;
    }

    /**
     * 构造K线指标请求参数
     */
    public static JSONObject getKlineIndexRequest(List<CandleLine.CandleEntry> candleData, String indexName, int ltype) {
        JSONArray kLine = new JSONArray();
        for (int i = 0; i < candleData.size(); i++) {
            JsonParams klineKey = new JsonParams();
            // Milliseconds are integer-divided into seconds, so 90500 ms is sent as "90".
            klineKey.putString("Time", candleData.get(i).getTimeMills() / 1000 + "");
            klineKey.putString("Open", candleData.get(i).getOpenPrice() + "");
            klineKey.putString("High", candleData.get(i).getHeightPrice() + "");
            klineKey.putString("Low", candleData.get(i).getLowPrice() + "");
            klineKey.putString("Close", candleData.get(i).getClosePrice() + "");
            klineKey.putString("Vol", candleData.get(i).getVolume() + "");
            // Amo is filled with the candle volume, the same value as Vol.
            klineKey.putString("Amo", candleData.get(i).getVolume() + "");
            kLine.put(klineKey.params);
        }
        JsonParams kline = new JsonParams();
        kline.putString("IndexName", indexName);
        kline.putInt("Ltype", ltype);
        kline.putObject("KLine", kLine);
        return kline.params;
    }

    /**
     * Matches the localized forward and backward weight labels, returning 1 and 2; any other text,
     * including null, returns 0.
     */
    public static int getWeightType(Context context, String text) {
        Resources resources = context.getResources();
        if(resources.getString(R.string.forward_weight).equals(text)) {
            return 1;
        } else if (resources.getString(R.string.backward_weight).equals(text)) {
            return 2;
        }
        return 0;
    }

    /**
     * 发送 广播，禁止父ViewPager拦截事件
     */
    public static void sendLocalDisallowInterceptBroadcast(Context context) {
        AppUtil.sendLocalBroadcast(context, "Disallow ViewPager Intercept");
    }

    /**
     * 发送 广播，允许父ViewPager拦截事件
     */
    public static void sendLocalAllowInterceptBroadcast(Context context) {
        AppUtil.sendLocalBroadcast(context, "Allow ViewPager Intercept");
    }

    /**
     * 取52周最高和最低价，取前52条数据
     */
    public static double[] get52WeekHighLow(List<CandleLine.CandleEntry> data) {
        // A slot stays NaN when no entry updated it, so a null or empty list returns two NaNs.
        double[] value = new double[]{Double.NaN, Double.NaN};
        if (data != null) {
            double high = Double.MIN_VALUE;
            double low = Double.MAX_VALUE;
            int count = 0;
            for (CandleLine.CandleEntry entry : data) {
                // Only the first 52 entries in list order are scanned, whatever period each entry
                // covers.
                if (count >= 52)
                    break;
                double heightPrice = entry.getHeightPrice();
                double lowPrice = entry.getLowPrice();
                if (heightPrice > high)
                    high = heightPrice;
                if (lowPrice < low)
                    low = lowPrice;
                count++;
            }
            if (high != Double.MIN_VALUE)
                value[0] = high;
            if (low != Double.MAX_VALUE)
                value[1] = low;
        }
        return value;
    }

    /**
     * 获取当前时间字符串
     */
    public static String getServerTime() {
        return DateTimeUtils.getLocalTime();
    }

    /**
     * Parses time and, if that fails, uses the current time instead. It then moves back
     * gmtHourDifference hours and forward minuteValue × location minutes: 8, 5 and 3 give -8 h +15
     * min. The result is formatted with the same pattern.
     */
    public static String getTime(String time, long minuteValue, int location, int gmtHourDifference) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d H:mm:ss", Locale.CHINA);
        long timeMillis;
        try {
            timeMillis = simpleDateFormat.parse(time).getTime();
        } catch (Exception e) {
            timeMillis = System.currentTimeMillis();
        }
        return simpleDateFormat.format(new Date(timeMillis - gmtHourDifference * 3600000 + minuteValue * location * 60 * 1000));
    }

    public static String getTime(String time, int gmtHourDifference) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d H:mm:ss", Locale.CHINA);
        long timeMillis;
        try {
            timeMillis = simpleDateFormat.parse(time).getTime();
        } catch (Exception e) {
            timeMillis = System.currentTimeMillis();
        }
        return simpleDateFormat.format(new Date(timeMillis - gmtHourDifference * 3600000));
    }

    /**
     * Scans indices [mainIndicator, mainIndicator + mDifference) and skips those past the end; an
     * empty window returns {-Double.MAX_VALUE, Double.MAX_VALUE}. Any exception, for example a
     * null list or a negative index, returns {0, 0}.
     */
    public static double[] getMaxMin(List<String> values, int mainIndicator, int mDifference) {
        try {
            int size = values.size();
            double maxValue = -Double.MAX_VALUE;
            double minValue = Double.MAX_VALUE;
            for (int i = mainIndicator; i < mainIndicator + mDifference; i++) {
                if (i >= size) {
                    continue;
                }
                double value = NumberUtils.toDouble(values.get(i));
                // Written as a negated comparison, this also assigns the maximum when value is
                // NaN, while the minimum check ignores NaN.
                if (!(maxValue > value)) {
                    maxValue = value;
                }
                if (minValue > value) {
                    minValue = value;
                }
            }
            return new double[]{maxValue,minValue};
        }catch (Exception e) {
            return new double[]{0,0};
        }
    }

    public static String toStringColor(int color) {
        return UIUtils.toStringColor(color);
    }

    public static float calYMaxWithSpace(float maxValue, float minValue, int scaleCount, int dividingLines) {
        // Pads by one interval divided by dividingLines, without abs: max 10, min 2, scaleCount 5,
        // dividingLines 2 gives 10 + 8 / 4 / 2 = 11.
        return maxValue + (maxValue - minValue) / (scaleCount - 1) / dividingLines;
    }

    public static float calYMinWithSpace(float maxValue, float minValue, int scaleCount, int dividingLines) {
        return minValue - (maxValue - minValue) / (scaleCount - 1) / dividingLines;
    }
}
