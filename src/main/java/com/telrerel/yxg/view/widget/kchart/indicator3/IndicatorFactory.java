/*
 * Builds chart indicators by type name and memoizes them in a static map. Repeated requests with
 * the same symbol, period, fq type, indicator type and flag return one shared instance. Known type
 * names map to their own classes, and any other name becomes a ZyIndicator that carries that name.
 * Every new instance gets the KChartDataManager singleton, and its key is also recorded under its
 * symbol in symbolKeys. Nothing in this class removes entries from either map.
 */
package com.telrerel.yxg.view.widget.kchart.indicator3;

import android.util.ArrayMap;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.BalanceMovingAverage;
import com.telrerel.yxg.view.widget.kchart.indicator.BollingerBands;
import com.telrerel.yxg.view.widget.kchart.indicator.CapitalTraceIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.ColorMaIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.IconsIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.KdjIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.MaIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.MacdIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.RsiIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.TrendBandIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.VolumeIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.WilliamsRIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.ZyIndicator;

import java.util.HashSet;
import java.util.Set;

public final class IndicatorFactory {
    /**
     * Keyed "symbol:period:fqType:type:flag"; entries persist across calls because the map is
     * static.
     */
    private static ArrayMap<String, Indicator2> indicatorCache = new ArrayMap<>();
    private static ArrayMap<String, Set<String>> symbolKeys = new ArrayMap<>();

    /**
     * Returns the live map, so changes made through it affect later createIndicator lookups.
     */
    public static ArrayMap<String, Indicator2> getIndicatorCache() {
        return indicatorCache;
    }

    /**
     * The cast holds for entries this class creates: a key whose type part is "KLINE" is only
     * filled by the KLINE case.
     */
    public static KlineIndicator createKLine(KChartState kChartState, boolean flag) {
        new StringBuilder().append(kChartState.symbol).append(":").append(kChartState.period).append(":").append(kChartState.fqType).append(":KLineIndicator:").append(flag);
        return (KlineIndicator) createIndicator("KLINE", kChartState, flag);
    }


    public static Indicator2 createIndicator(String indicatorType, KChartState state, boolean flag) {
        // The flag only separates cache entries and is not passed to any constructor, so true and
        // false give two separately built but identically configured indicators. Null fields
        // appear as "null" in the key.
        String key = state.symbol + ":" + state.period + ":" + state.fqType + ":" + indicatorType + ":" + flag;
        Indicator2 createIndicator = indicatorCache.get(key);
        if (createIndicator != null) {
            return createIndicator;
        }
        BaseIndicator baseIndicator;
        KChartDataManager dataManager = KChartDataManager.Holder2.instance;

        // Switching on a String throws NullPointerException when indicatorType is null.
        switch (indicatorType) {
            case "KLINE":
                baseIndicator = new KlineIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "KLINE_MA":
                baseIndicator = new MaIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "VOL":
                baseIndicator = new VolumeIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "BOLL":
                baseIndicator = new BollingerBands(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "MACD":
                baseIndicator = new MacdIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "RSI":
                baseIndicator = new RsiIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "KDJ":
                baseIndicator = new KdjIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "W&R":
                baseIndicator = new WilliamsRIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "i_zxcp_c":
                baseIndicator = new TrendBandIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "i_dxcp_c":
                baseIndicator = new ColorMaIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "i_ldjc":
                baseIndicator = new IconsIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "AC":
                baseIndicator = new BalanceMovingAverage(dataManager, state.symbol, state.period, state.fqType);
                break;
            case "i_gzld":
                baseIndicator = new CapitalTraceIndicator(dataManager, state.symbol, state.period, state.fqType);
                break;
            default:
                // The case labels match exactly, so a name that differs from one only in letter
                // case, such as "macd", also lands here.
                baseIndicator = new ZyIndicator(dataManager, indicatorType, state.symbol, state.period, state.fqType);
                break;
        }
        // Cached before symbolKeys is updated; the new instance is returned whether or not the
        // symbol already had a set.
        indicatorCache.put(key, baseIndicator);
        // Adds the key to the symbol's set, creating the set for the symbol's first indicator; a
        // HashSet keeps each key once.
        Set<String> linkedHashSet = symbolKeys.get(state.symbol);
        if (linkedHashSet == null) {
            linkedHashSet = new HashSet<>();
            linkedHashSet.add(key);
            symbolKeys.put(state.symbol, linkedHashSet);
        } else {
            LogUtils.log("一个不曾被走到过的分支 Symbol : " + state.symbol);
            linkedHashSet.add(key);
        }
        return baseIndicator;
    }
}
