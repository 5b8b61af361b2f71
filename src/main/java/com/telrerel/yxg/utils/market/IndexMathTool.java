/*
 * Maps chart period codes to index period types, sends candle data to a technical indicator
 * calculator and converts the calculator's JSON reply into an IndexResult made of per-line value
 * arrays. computeTechIndex builds the request from candle entries through ChartUtils and runs it
 * on the native IndexNdkApi when that is available, otherwise on the Java IndicatorCalculator.
 * getIndexResult parses the reply through KlineIndexBean, and getMainIndex chains the two steps.
 * Other helpers turn raw JSON rows into candle entries and derive volume bars and timestamps from
 * candle lists. Parsed values at or above INVALID_VALUE are clamped to it, so every oversized
 * result carries one shared sentinel.
 */
package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.chart.IndicatorCalculator;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.module.bean.IndexCellBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.KlineIndexBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.TurnoverChartData;
import com.zscf.api.ndk.IndexNdkApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标计算工具类.
 *
 */

public class IndexMathTool {

    /**
     * Index period types returned by getIndexKlineType and passed on to the calculator request; 0
     * means the period code was not recognised.
     */
    public static final int KLTMinute = 1;
    public static final int KLT5Minute = 2;
    public static final int KLT60Minute = 3;
    public static final int KLT3Minute = 4;
    public static final int KLT15Minute = 5;
    public static final int KLT30Minute = 6;
    public static final int KLTDay = 7;
    public static final int KLTWeek = 8;
    public static final int KLTMonth = 9;

    /**
     * Cap for parsed indicator values: checkValue replaces anything at or above it with this exact
     * value.
     */
    public static final double INVALID_VALUE = 1.40737488355327E14;

    /**
     * 获取指标种类.
     * @param type K线周期标记
     * @return 指标种类标记，1分，2五分，3 60分，4三分，
     *             5 15分，6 30分，7日，8周，9月，无法识别时为0
     */
    public static int getIndexKlineType(int type) {
        // For example, code 20 returns KLTMonth (9) and code 4 returns KLT3Minute (4); any other
        // code, such as 7, falls through to 0.
        if (type == 20) {
            return KLTMonth;
        } else if (type == 11) {
            return KLTWeek;
        } else if (type == 10) {
            return KLTDay;
        } else if (type == 1) {
            return KLTMinute;
        } else if (type == 4) {
            return KLT3Minute;
        } else if (type == 2) {
            return KLT5Minute;
        } else if (type == 5) {
            return KLT15Minute;
        } else if (type == 6) {
            return KLT30Minute;
        } else if (type == 3) {
            return KLT60Minute;
        }
        return 0;
    }
    // 移动平均线
    public static final String SKILL_MA = "MA";
    // 整体趋势
    public static final String SKILL_TREND = "TREND";
    // 布林线
    public static final String SKILL_BOLL = "BOLL";
    public static final String SKILL_MACD = "MACD";
    public static final String SKILL_KDJ = "KDJ";
    // RSI 相对强弱指标
    public static final String SKILL_RSI = "RSI";
    public static final String SKILL_SAR = "SAR";
    // 一目均衡表
    public static final String SKILL_ICHI = "ICHI";
    public static final String SKILL_CYVIVIO = "CYVIVIO";
    public static final String SKILL_PBX = "PBX";
    public static final String SKILL_OTHERS = "OTHERS";
    // 压力支撑
    public static final String SKILL_MIKE = "MIKE";
    // 成交量
    public static final String SKILL_VOL = "VOL";
    public static final String SKILL_CR = "CR";
    public static final String SKILL_ASI = "ASI";
    public static final String SKILL_BRAR = "BRAR";
    public static final String SKILL_SMA = "SMA";
    public static final String SKILL_EMA = "EMA";
    public static final String SKILL_PSY = "PSY";
    public static final String SKILL_KD = "KD";
    public static final String SKILL_JANX = "JANX";
    public static final String SKILL_VR = "VR";


    /**
     * 计算技术指标
     * @param list 计算依赖的数据集合
     * @param skill 技术指标
     * @param indexKlineType 指标种类
     * @return 技术指标计算结果
     */
    public static String computeTechIndex(List<CandleLine.CandleEntry> list, String skill, int indexKlineType) {
        // NDK API for technical indexes, returns the result as a json format string.
        String requestStr = ChartUtils.getKlineIndexRequest(list, skill, indexKlineType).toString();

        String result = null;
        // Without the native library the Java IndicatorCalculator answers the same request.
        // Returns null, not an exception, when the calculation throws.
        if (IndexNdkApi.isAvailable()) {
            // Throwable is caught here rather than just Exception, so Errors raised by the native
            // call also end as a null result.
            try {
                result = IndexNdkApi.calculate(requestStr);
            }catch (Throwable e){
                e.printStackTrace();
            }
        } else {
            try {
                result = IndicatorCalculator.calculate(requestStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static IndexResult getIndexResult(String kRes) {
        // Null or empty input covers the case where the
        // calculation threw; the caller gets an empty result instead of an exception.
        if (kRes == null || "".equals(kRes)) {
            return new IndexResult();
        }

        // KlineIndexBean fills IndexName and Lines from the JSON. Lines is expected to be non-null
        // afterwards, because size() is called on it directly, and an exception from this step
        // propagates to the caller.
        KlineIndexBean bean = new KlineIndexBean();
        bean.fromJsonString(kRes);

        String indexName = bean.IndexName;
        ArrayList<KlineIndexBean.IndexLines> lines = bean.Lines;
        int size = lines.size();
        IndexCellBean cellBean;
        // results has one row per line, and row i is the very array stored as
        // lines.get(i).values1, so changing one also changes the other.
        double[][] res = new double[size][];

        IndexResult result = new IndexResult();
        result.setSkillType(indexName);
        result.lines = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            cellBean = getIndexCell(lines.get(i));
            result.lines.add(cellBean);
            res[i] = cellBean.values1;
        }
        result.results = res;
        return result;
    }

    /**
     * Converts one line's string data into four parallel double arrays plus a text array, with one
     * slot per data point. An empty or missing Data list yields a new IndexCellBean with none of
     * the line fields copied.
     */
    private static IndexCellBean getIndexCell(KlineIndexBean.IndexLines indexLines) {

        List<KlineIndexBean.IndexLineData> dataList = indexLines.Data;
        if (dataList == null || dataList.size() == 0) {
            return new IndexCellBean();
        }

        int size = dataList.size();

        double[] res1 = new double[size];
        double[] res2 = new double[size];
        double[] res3 = new double[size];
        double[] res4 = new double[size];
        String[] text = new String[size];

        IndexCellBean bean = new IndexCellBean();
        bean.LName = indexLines.LName;
        bean.LType = indexLines.LType;
        bean.DStyle = indexLines.DStyle;
        bean.LColor = indexLines.LColor;
        bean.LThick = indexLines.LThick;
        bean.EData = indexLines.EData;
        bean.ValueNum = indexLines.ValueNum;

        KlineIndexBean.IndexLineData data;
        // These are declared outside the loop, so when parsing a point throws, any field not yet
        // reached keeps the previous point's value; a failure on the very first point leaves zeros
        // and an empty text. Blank Value2 to Value4 become 0, and a blank ValueText becomes an
        // empty string.
        double d1 = 0, d2 = 0, d3 = 0, d4 = 0;
        String s = "";
        for (int i = 0; i < size; i++) {
            data = dataList.get(i);
            try {
                d1 = checkValue(NumberUtils.toDouble(data.Value1));
                d2 = TextUtils.isEmpty(data.Value2) ? 0 : checkValue(NumberUtils.toDouble(data.Value2));
                d3 = TextUtils.isEmpty(data.Value3) ? 0 : checkValue(NumberUtils.toDouble(data.Value3));
                d4 = TextUtils.isEmpty(data.Value4) ? 0 : checkValue(NumberUtils.toDouble(data.Value4));
                s = TextUtils.isEmpty(data.ValueText) ? "" : data.ValueText;
            } catch (Exception e) {
                e.printStackTrace();
            }
            res1[i] = d1;
            res2[i] = d2;
            res3[i] = d3;
            res4[i] = d4;
            text[i] = s;
        }

        bean.values1 = res1;
        bean.values2 = res2;
        bean.values3 = res3;
        bean.values4 = res4;
        bean.valueTexts = text;

        return bean;
    }

    /**
     * Null-safe equality that is false whenever key1 is null, even if key2 is also null.
     */
    public static boolean check(String key1, String key2) {
        return key1 != null && key1.equals(key2);
    }

    /**
     * @param row 当日k线行情数据
     * @param index 当日k线索引
     * @param yesterdayModel 昨日的k线行情数据
     * @return 该条数据对应的蜡烛图k线
     */
    public static CandleLine.CandleEntry getCandleLineBean(JsonArray row, int index, JsonArray yesterdayModel) {
        // row is read by position: 0 is the time string, 1 open, 2 high, 3 low, 4 close, 5 volume,
        // 6 amount and an optional 7 trade rate; each number is narrowed to float.
        CandleLine.CandleEntry bean = new CandleLine.CandleEntry();
        bean.setIndex(index);
        bean.setOpenPrice((float) row.get(1).getAsDouble());
        bean.setHeightPrice((float) row.get(2).getAsDouble());
        bean.setLowPrice((float) row.get(3).getAsDouble());
        bean.setClosePrice((float) row.get(4).getAsDouble());
        bean.setVolume((float) row.get(5).getAsDouble());
        bean.setAmount((float) row.get(6).getAsDouble());
        // The previous close is taken from index 4 of the prior row; without a prior row it is
        // left unset, and getTurnoverList later compares flat candles against it.
        if (yesterdayModel != null) {
            bean.setYesterdayPrice((float) yesterdayModel.get(4).getAsDouble());
        }
        if (row.size() > 7) {
            bean.setTradeRate((float)row.get(7).getAsDouble());
        }
        String key = row.get(0).getAsString();
        bean.setTime(key);
        // The same time string is parsed with the "yyyy-MM-dd HH:mm:ss" pattern into a timestamp
        // stored beside it, which getTimeMills reads back.
        long timeDate = DateTimeUtils.getUnixTime(key, "yyyy-MM-dd HH:mm:ss");
        bean.setTimeMills(timeDate);
        return bean;
    }

    /**
     * 根据k线集合生成成交量关联k线bean集合
     * @param list k线数据数组
     * @return 每个k线具体数据
     */
    public static List<TurnoverChartData.VolumeEntry> getTurnoverList(List<CandleLine.CandleEntry> list) {
        // Each candle becomes a volume bar with trend 1, -1 or 0. Open against close decides
        // first, and only a flat candle is compared with the previous close: open 10, close 10 and
        // previous close 9.8 give 1, while a close equal to the previous close gives 0.
        List<TurnoverChartData.VolumeEntry> turnoverEntries = new ArrayList<>();
        if (list == null || list.isEmpty())
            return turnoverEntries;
        for (int i = 0; i < list.size(); i++) {
            CandleLine.CandleEntry entry = list.get(i);
            double trendValue = 0;
            if (entry.getOpenPrice() < entry.getClosePrice())
                trendValue = 1;
            else if (entry.getOpenPrice() > entry.getClosePrice())
                trendValue = -1;
            else {
                if (entry.getClosePrice() > entry.getYesterdayPrice())
                    trendValue = 1;
                else if (entry.getClosePrice() < entry.getYesterdayPrice())
                    trendValue = -1;
            }
            turnoverEntries.add(new TurnoverChartData.VolumeEntry(trendValue, entry.getVolume()));
        }
        return turnoverEntries;
    }

    /**
     * 计算每根k线对应的时间
     * @param list k线数据数组
     * @return 每根k线对应的时间
     */
    public static List<Long> getTimeMills(List<CandleLine.CandleEntry> list) {
        // Returns a new empty list for null or empty input, never null.
        List<Long> timeMills = new ArrayList<>();
        if (list == null || list.isEmpty())
            return timeMills;

        for (int i = 0; i < list.size(); i++)
            timeMills.add(list.get(i).getTimeMills());
        return timeMills;
    }
    /**
     * 去除不合法的数值(将超过上限的数值设置成INVALID_VALUE)
     * @param value 数值
     * @return 设置后的数值
     */
    private static double checkValue(double value) {
        // For example, 2.0E14 becomes INVALID_VALUE, while 123.4 or any negative value passes
        // through unchanged.
        return value >= INVALID_VALUE ? INVALID_VALUE : value;
    }

    /**
     * Returns null only when computeTechIndex or getIndexResult throws; a null reply from the
     * calculator becomes an empty IndexResult instead. timestamps is always a new empty list and
     * is not filled with the candle times.
     */
    public static IndexResultHolder getMainIndex(List<CandleLine.CandleEntry> entries, String techIndex, int indexKlineType) {
        IndexResult result;
        try {
            String data = computeTechIndex(entries, techIndex, indexKlineType);
            result = getIndexResult(data);
        } catch (Exception e) {
            LogUtils.error(
                    "IndexMathTool",
                    "获取【" + techIndex + "】指标失败", e);
            return null;
        }

        IndexResultHolder holder = new IndexResultHolder();
        List<Long> times = new ArrayList<>(0);
        holder.timestamps = times;
        holder.indexResult = result;
        return holder;
    }

}
