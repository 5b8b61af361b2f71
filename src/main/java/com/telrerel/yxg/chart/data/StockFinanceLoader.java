/*
 * Holds the state for loading finance data of one stock: the LifecycleOwner, a FinanceListener,
 * and the stock, which also becomes the first entry of stocks. FinanceListCallback reads listener
 * to pass Finance lists on.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.PresenterBinder;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.ArrayList;
import java.util.List;

public final class StockFinanceLoader {
    public LifecycleOwner owner;
    public FinanceListener listener;
    public SimpleStock stock;
    public List<SimpleStock> stocks;

    public StockFinanceLoader(LifecycleOwner lifecycleOwner, SimpleStock stock, FinanceListener financeListener) {
        this.owner = lifecycleOwner;
        // A null stock is replaced with SimpleStock.EMPTY, so after construction stock and the
        // first element of stocks are not null.
        this.stock = stock == null ? SimpleStock.EMPTY : stock;
        this.listener = financeListener;
        this.stocks = new ArrayList<>(4);
        this.stocks.add(this.stock);
    }

    /**
     * Combines Symbol list updates and presenter binding with a separate hook for Finance lists.
     */
    public interface FinanceListener extends ListUpdateCallback<Symbol>, PresenterBinder<StockFinanceLoader> {
        void onUpdateFinanceList(List<Finance> list);
    }
}
