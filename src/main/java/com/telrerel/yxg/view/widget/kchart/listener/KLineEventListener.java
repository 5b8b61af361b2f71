/*
 * Callback contract through which a K-line chart reports long-press dragging, indicator switches,
 * fill-screen taps and the last bar coming into view to its host.
 */
package com.telrerel.yxg.view.widget.kchart.listener;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;

public interface KLineEventListener {

    void onKLineLongPressedMoving(KChartState kChartState, KlineBean klineBean, String indicatorName, KlineBean extraBean);

    void onKLineIndicatorChanged(KChartState kChartState, String indicatorCode);

    void onFillScreenClick(KChartState chartState);

    void onLastKlineShow();

}
