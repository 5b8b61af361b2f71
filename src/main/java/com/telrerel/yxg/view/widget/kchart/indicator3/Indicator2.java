/*
 * Contract each chart indicator meets: apply KChartState config, give names and a description,
 * serve klines by range or index, report max and min, build a key, load and release.
 */
package com.telrerel.yxg.view.widget.kchart.indicator3;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;

import java.util.List;

public interface Indicator2 {
    void applyConfig(KChartState state);
    String getName();
    String getShortName();
    String getDescription();
    List getKlines(int start, int count);
    KlineBean getKline(int index);
    float getMaxValue();
    float getMinValue();
    String getKey();
    void loadKlines();
    void release();
}
