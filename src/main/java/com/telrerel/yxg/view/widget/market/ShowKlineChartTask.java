/*
 * Runnable that calls showChart on the given view's K-line chart item when run.
 */
package com.telrerel.yxg.view.widget.market;

/**
 * 显示K线图
 */
public final class ShowKlineChartTask implements Runnable {
    final SimpleQuotationChartView view;

    public ShowKlineChartTask(SimpleQuotationChartView view) {
        this.view = view;
    }

    public final void run() {
        this.view.klineChart.showChart();
    }
}
