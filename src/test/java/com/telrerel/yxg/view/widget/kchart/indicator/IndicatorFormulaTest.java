/*
 * Checks sub-chart indicator values (RSI, MACD, Bollinger, Williams %R) against hand-computed
 * results. Bars go into the shared `KChartDataManager` through `store`, which reverses the
 * oldest-first input to match the newest-first cache. Each indicator is built with the same
 * symbol, "Day1" period and "re" adjust type, so it reads those exact bars. The cache's maps are
 * cleared after each test because the instance is a singleton.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.model.KlineQuery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sub-chart indicators computed from the cached K-lines, which run newest first (index 0 is
 * the latest bar), as KlineLoader stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorFormulaTest {

    /**
     * The process-wide instance the indicators read from; tests fill it directly instead of
     * loading bars.
     */
    private static final KChartDataManager DATA = KChartDataManager.Holder2.instance;

    @After
    public void clearCache() throws Exception {
        // the K-line cache is process-wide
        for (Field field : DATA.getClass().getDeclaredFields()) {
            // Only map fields are emptied, which clears the cached bars while leaving the
            // manager's other fields alone.
            if (!Map.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            ((Map<?, ?>) field.get(DATA)).clear();
        }
    }

    /** Stores daily bars given oldest first; the cache gets them newest first. */
    private static void store(String symbol, float[] highs, float[] lows, float[] closes) {
        List<KlineBean> bars = new ArrayList<>();
        // Walks the input from the newest end, so list index 0 is the last value given, as the
        // cache expects.
        for (int i = closes.length - 1; i >= 0; i--) {
            String day = String.format("2026-01-%02d", i + 1);
            bars.add(new KlineBean(day, String.valueOf(closes[i]), String.valueOf(highs[i]), String.valueOf(lows[i]),
                    String.valueOf(closes[i]), "100", "1000"));
        }
        // The period and adjust type here must match the ones each indicator is built with, or it
        // would find no bars.
        KlineQuery query = new KlineQuery(bars, "Day1");
        query.symbol = symbol;
        query.adjustType = "re";
        DATA.mergeKlines(query);
    }

    /**
     * For close-only tests, the close also serves as the bar's high and low.
     */
    private static void store(String symbol, float... closes) {
        store(symbol, closes, closes, closes);
    }

    private static KChartState firstScreen() {
        KChartState state = new KChartState();
        // Start index 0 puts the newest bar first on screen.
        state.startIndex = 0;
        return state;
    }

    @Test
    public void rsiOfAFlatStartIsANumberAndKeepsTheScale() {
        // Closes 10, 10, 10, 11, 12: the first moves are zero changes, which could yield 0/0, and
        // every later move is a rise. So every computed RSI is 100, and both scale ends are 100.
        store("r6rsi", 10, 10, 10, 11, 12);
        RsiIndicator rsi = new RsiIndicator(DATA, "r6rsi", "Day1", "re");

        rsi.applyConfig(firstScreen());

        for (Object row : rsi.getKlines(0, -1)) {
            for (float value : (float[]) row) {
                assertFalse("RSI of a bar after an unchanged close", Float.isNaN(value));
            }
        }
        assertEquals(100f, rsi.maxValue, 0.01f);
        assertEquals(100f, rsi.minValue, 0.01f);
    }

    @Test
    public void macdScaleTopIsTheLargestDrawnValue() {
        // A flat run and then a jump from 10 to 20 gives the MACD values a clear peak, which the
        // scale top must equal.
        store("r6macd", 10, 10, 10, 20);
        MacdIndicator macd = new MacdIndicator(DATA, "r6macd", "Day1", "re");

        macd.applyConfig(firstScreen());

        float top = 0;
        for (Object row : macd.getKlines(0, -1)) {
            float[] values = (float[]) row;
            // Values 2 to 4 of each row are the ones the test treats as drawn; the scale top is
            // compared with their largest.
            top = Math.max(top, Math.max(values[2], Math.max(values[3], values[4])));
        }
        assertEquals(top, macd.maxValue, 0.0001f);
    }

    @Test
    public void bollingerBandOfTheOnlyFullWindowIsComputed() {
        // Exactly one full window of bars (10, 11, …), so only the latest bar has a complete band,
        // and its middle is the mean of them all.
        float[] closes = new float[BollingerBands.period2];
        float sum = 0;
        for (int i = 0; i < closes.length; i++) {
            closes[i] = 10 + i;
            sum += closes[i];
        }
        store("r6boll", closes);
        BollingerBands boll = new BollingerBands(DATA, "r6boll", "Day1", "re");

        // Row 0 is the newest bar, the only one whose window is full.
        float[] latest = (float[]) boll.getKlines(0, -1).get(0);

        assertEquals("middle band of the latest bar", sum / closes.length, latest[0], 0.01f);
    }

    @Test
    public void williamsWindowReachesTheOldestBar() {
        // Eleven bars, so bar 1 sits exactly ten bars from the oldest, including itself, and its
        // window just reaches the oldest bar.
        float[] highs = new float[11];
        float[] lows = new float[11];
        float[] closes = new float[11];
        for (int i = 0; i < 11; i++) {
            highs[i] = 20;
            lows[i] = 10;
            closes[i] = 15;
        }
        lows[0] = 0; // the oldest bar
        store("r6wr", highs, lows, closes);
        WilliamsRIndicator wr = new WilliamsRIndicator(DATA, "r6wr", "Day1", "re");

        // bar 1 (the second newest) has exactly ten bars from it to the oldest: high 20, low 0
        float value = (Float) wr.getKlines(0, -1).get(1);

        // Williams %R = (highest high − close) / (highest high − lowest low) × 100 = (20 − 15) /
        // (20 − 0) × 100 = 25. A window one bar short would miss the low of 0 and give 50.
        assertEquals(25f, value, 0.01f);
    }
}
