/*
 * Merges a fetched Finance list into a fixed list of Symbol rows and passes the rows to a
 * ListUpdateCallback. Each Symbol takes data from the first Finance it matches, and rows without a
 * match are passed on unchanged.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.ArrayList;
import java.util.List;

public final class FinanceMergeCallback extends ListCallbackAdapter<Finance> {
    final SymbolListLoader symbolListLoader;
    final ListUpdateCallback callback;
    final List symbols;

    public FinanceMergeCallback(SymbolListLoader loader, ListUpdateCallback cb, List symbolList) {
        this.symbolListLoader = loader;
        this.callback = cb;
        this.symbols = symbolList;
    }

    @Override
    public final void onUpdateDataList(List<Finance> dataList, int size, String msg) {
        // With no callback, nothing is merged and the response is dropped.
        if (this.callback != null) {
            // The capacity comes from dataList, but the list receives every entry of symbols;
            // addAll adds the same Symbol objects, not new ones.
            List<Symbol> mergedList = new ArrayList<>(dataList.size());
            mergedList.addAll(this.symbols);
            for (Symbol symbol : mergedList) {
                for (Finance finance : dataList) {
                    if (symbol.isSameAs(finance)) {
                        symbol.copy(finance);
                        // Only the first matching Finance is applied to each row.
                        break;
                    }
                }
            }
            this.callback.onUpdateDataList(mergedList, size, msg);
        }
    }
}
