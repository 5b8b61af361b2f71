/*
 * Receives a Finance list, runs the adapter's own handling first, and then hands the same list to
 * the listener of the StockFinanceLoader given at construction.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.Finance;

import java.util.List;

public final class FinanceListCallback extends ListCallbackAdapter<Finance> {
    final StockFinanceLoader stockFinanceLoader;

    public FinanceListCallback(StockFinanceLoader loader) {
        this.stockFinanceLoader = loader;
    }

    @Override
    public final void onUpdateDataList(List<Finance> dataList, int size, String msg) {
        super.onUpdateDataList(dataList, size, msg);
        // The loader's listener is read at call time, so a listener set to null after construction
        // receives nothing.
        if (this.stockFinanceLoader.listener != null) {
            this.stockFinanceLoader.listener.onUpdateFinanceList(dataList);
        }
    }
}
