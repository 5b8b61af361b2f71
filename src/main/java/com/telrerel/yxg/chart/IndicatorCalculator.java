package com.telrerel.yxg.chart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 技术指标计算: computes the classic indicators in Java from the request that
 * ChartUtils.getKlineIndexRequest builds ({"IndexName", "Ltype", "KLine": [{"Time", "Open",
 * "High", "Low", "Close", "Vol", "Amo"}]}), and answers in the form KlineIndexBean reads
 * ({"IndexName", "Lines": [{"LName", "LType", "DStyle", "LColor", "LThick", "EData", "ValueNum",
 * "Data": [{"Value1"}]}]}), one value per bar. Bars before a line has enough history carry
 * IndexMathTool's invalid value, which the chart code skips.
 *
 * <p>MA (5, 10, 20, 60), EMA (12, 26), BOLL (20, 2), MACD (12, 26, 9), KDJ (9, 3, 3), RSI (6, 12,
 * 24) and VOL (volume with its 5 and 10 averages) are known; any other name gives no lines.
 */
public final class IndicatorCalculator {

    /**
     * The same number as IndexMathTool.INVALID_VALUE.
     */
    static final double INVALID_VALUE = 1.40737488355327E14;

    private IndicatorCalculator() {
    }

    public static String calculate(String request) throws JSONException {
        JSONObject json = new JSONObject(request);
        String name = json.optString("IndexName", "");
        JSONArray kline = json.optJSONArray("KLine");
        int size = kline == null ? 0 : kline.length();
        double[] open = new double[size];
        double[] high = new double[size];
        double[] low = new double[size];
        double[] close = new double[size];
        double[] vol = new double[size];
        for (int i = 0; i < size; i++) {
            JSONObject bar = kline.getJSONObject(i);
            open[i] = toDouble(bar.optString("Open"));
            high[i] = toDouble(bar.optString("High"));
            low[i] = toDouble(bar.optString("Low"));
            close[i] = toDouble(bar.optString("Close"));
            vol[i] = toDouble(bar.optString("Vol"));
        }

        JSONArray lines = new JSONArray();
        switch (name.toUpperCase()) {
            case "MA":
                lines.put(line("MA5", ma(close, 5), "0"));
                lines.put(line("MA10", ma(close, 10), "0"));
                lines.put(line("MA20", ma(close, 20), "0"));
                lines.put(line("MA60", ma(close, 60), "0"));
                break;
            case "EMA":
                lines.put(line("EMA12", ema(close, 12), "0"));
                lines.put(line("EMA26", ema(close, 26), "0"));
                break;
            case "BOLL": {
                double[][] boll = boll(close, 20, 2);
                lines.put(line("MID", boll[0], "0"));
                lines.put(line("UPPER", boll[1], "0"));
                lines.put(line("LOWER", boll[2], "0"));
                break;
            }
            case "MACD": {
                double[][] macd = macd(close, 12, 26, 9);
                lines.put(line("DIF", macd[0], "0"));
                lines.put(line("DEA", macd[1], "0"));
                lines.put(line("MACD", macd[2], "2"));
                break;
            }
            case "KDJ": {
                double[][] kdj = kdj(high, low, close, 9, 3, 3);
                lines.put(line("K", kdj[0], "0"));
                lines.put(line("D", kdj[1], "0"));
                lines.put(line("J", kdj[2], "0"));
                break;
            }
            case "RSI":
                lines.put(line("RSI6", rsi(close, 6), "0"));
                lines.put(line("RSI12", rsi(close, 12), "0"));
                lines.put(line("RSI24", rsi(close, 24), "0"));
                break;
            case "VOL":
                lines.put(line("VOL", vol, "2"));
                lines.put(line("MA5", ma(vol, 5), "0"));
                lines.put(line("MA10", ma(vol, 10), "0"));
                break;
            default:
                break;
        }
        JSONObject result = new JSONObject();
        result.put("IndexName", name);
        result.put("Lines", lines);
        return result.toString();
    }

    /**
     * Simple moving average; the first n - 1 bars are invalid.
     */
    static double[] ma(double[] values, int n) {
        double[] out = new double[values.length];
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            if (i >= n) {
                sum -= values[i - n];
            }
            out[i] = i >= n - 1 ? sum / n : INVALID_VALUE;
        }
        return out;
    }

    /**
     * Exponential moving average with weight 2 / (n + 1), seeded with the first value.
     */
    static double[] ema(double[] values, int n) {
        double[] out = new double[values.length];
        double alpha = 2.0 / (n + 1);
        for (int i = 0; i < values.length; i++) {
            out[i] = i == 0 ? values[0] : alpha * values[i] + (1 - alpha) * out[i - 1];
        }
        return out;
    }

    /**
     * SMA(X, n, m): Y = (m * X + (n - m) * Y') / n, seeded with seed.
     */
    private static double[] sma(double[] values, int n, int m, double seed) {
        double[] out = new double[values.length];
        double prev = seed;
        for (int i = 0; i < values.length; i++) {
            prev = (m * values[i] + (n - m) * prev) / n;
            out[i] = prev;
        }
        return out;
    }

    /**
     * MID = MA(close, n); UPPER and LOWER lie k population standard deviations above and below.
     */
    static double[][] boll(double[] close, int n, double k) {
        int size = close.length;
        double[] mid = ma(close, n);
        double[] upper = new double[size];
        double[] lower = new double[size];
        for (int i = 0; i < size; i++) {
            if (i < n - 1) {
                upper[i] = INVALID_VALUE;
                lower[i] = INVALID_VALUE;
                continue;
            }
            double variance = 0;
            for (int j = i - n + 1; j <= i; j++) {
                variance += (close[j] - mid[i]) * (close[j] - mid[i]);
            }
            double std = Math.sqrt(variance / n);
            upper[i] = mid[i] + k * std;
            lower[i] = mid[i] - k * std;
        }
        return new double[][]{mid, upper, lower};
    }

    /**
     * DIF = EMA(close, fast) - EMA(close, slow); DEA = EMA(DIF, signal); MACD = (DIF - DEA) * 2.
     */
    static double[][] macd(double[] close, int fast, int slow, int signal) {
        int size = close.length;
        double[] fastEma = ema(close, fast);
        double[] slowEma = ema(close, slow);
        double[] dif = new double[size];
        for (int i = 0; i < size; i++) {
            dif[i] = fastEma[i] - slowEma[i];
        }
        double[] dea = ema(dif, signal);
        double[] bar = new double[size];
        for (int i = 0; i < size; i++) {
            bar[i] = (dif[i] - dea[i]) * 2;
        }
        return new double[][]{dif, dea, bar};
    }

    /**
     * RSV over n bars, K = SMA(RSV, m1, 1), D = SMA(K, m2, 1), both seeded with 50; J = 3K - 2D.
     * A bar whose n-bar range is empty has RSV 50.
     */
    static double[][] kdj(double[] high, double[] low, double[] close, int n, int m1, int m2) {
        int size = close.length;
        double[] rsv = new double[size];
        for (int i = 0; i < size; i++) {
            double hh = high[i];
            double ll = low[i];
            for (int j = Math.max(0, i - n + 1); j <= i; j++) {
                hh = Math.max(hh, high[j]);
                ll = Math.min(ll, low[j]);
            }
            rsv[i] = hh == ll ? 50 : (close[i] - ll) / (hh - ll) * 100;
        }
        double[] k = sma(rsv, m1, 1, 50);
        double[] d = sma(k, m2, 1, 50);
        double[] j = new double[size];
        for (int i = 0; i < size; i++) {
            j[i] = 3 * k[i] - 2 * d[i];
        }
        return new double[][]{k, d, j};
    }

    /**
     * RSI = SMA(MAX(C - C', 0), n, 1) / SMA(ABS(C - C'), n, 1) * 100; the first bar, which has no
     * previous close, is invalid, and a bar with no movement yet has RSI 50.
     */
    static double[] rsi(double[] close, int n) {
        int size = close.length;
        double[] out = new double[size];
        double up = 0;
        double all = 0;
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                out[i] = INVALID_VALUE;
                continue;
            }
            double change = close[i] - close[i - 1];
            up = (Math.max(change, 0) + (n - 1) * up) / n;
            all = (Math.abs(change) + (n - 1) * all) / n;
            out[i] = all == 0 ? 50 : up / all * 100;
        }
        return out;
    }

    private static JSONObject line(String name, double[] values, String type) throws JSONException {
        JSONObject line = new JSONObject();
        line.put("LName", name);
        line.put("LType", type);
        line.put("DStyle", "");
        line.put("LColor", "");
        line.put("LThick", "1");
        line.put("EData", "");
        line.put("ValueNum", "1");
        JSONArray data = new JSONArray();
        for (double value : values) {
            JSONObject item = new JSONObject();
            item.put("Value1", String.valueOf(value));
            data.put(item);
        }
        line.put("Data", data);
        return line;
    }

    private static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
