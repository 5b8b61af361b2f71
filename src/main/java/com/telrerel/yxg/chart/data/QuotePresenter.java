/*
 * Turns stock and index events from the market screen into repository requests and forwards the
 * first item of each reply to the MarketView. Every handler builds a fresh MarketDataRepository
 * tied to the stored LifecycleOwner and wraps the request in a one-off anonymous callback. Each
 * callback checks view for null before updating, so replies are dropped while view is null. The
 * callbacks here leave onUpdateError empty, and for index and finance requests an empty reply
 * becomes a zero-valued UpDownNum or a Finance that holds only the stock's market and code.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.finance.MarketDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * the quote presenter.
 * Classname:         QuotePresenter
 */

public final class QuotePresenter implements QuoteContract.StockListener {

    private LifecycleOwner lifecycleOwner;
    /**
     * Not final and package-private; every callback reads it again when a reply arrives rather
     * than at request time.
     */
    QuoteContract.MarketView view;

    public QuotePresenter(LifecycleOwner owner, QuoteContract.MarketView view) {
        lifecycleOwner = owner;
        this.view = view;
    }

    /**
     * The repository fetch methods take lists, so the single stock is wrapped in a one-element
     * list; both fetch paths share the same callback.
     */
    @Override
    public final void onStockChecked(SimpleStock stock, boolean isRemoveStock) {
        // change stock quotation
        List<SimpleStock> stockList = new ArrayList<>(1);
        stockList.add(stock);
        ListUpdateCallback<Symbol> symbolCallback = new ListUpdateCallback<Symbol>() {
            @Override
            public final void onUpdateDataList(List<Symbol> data, int code, String message) {
                if (view != null) {
                    view.updateSymbolQuotation(data);
                }
            }

            @Override
            public final void onUpdateEmptyList(String message) {
            }

            @Override
            public final void onUpdateError(int code, String errorMessage) {
            }
        };
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        // isRemoveStock picks fetchSymbolsWithSystemInfo instead of fetchSymbols, and the return
        // keeps the plain fetch from also running.
        if (isRemoveStock) {
            repository.fetchSymbolsWithSystemInfo(stockList, symbolCallback);
            return;
        }
        repository.fetchSymbols(stockList, symbolCallback);
    }

    /**
     * Goes through newRequester rather than a fetch method, with the ListCallbackAdapter wrapped
     * in a ListDataAdapter; only the data-list reply is overridden, so empty and error replies get
     * the adapter's default handling.
     */
    @Override
    public final void onStockLongClick(SimpleStock stock) {
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        ListCallbackAdapter<SymbolWarrant> callback = new ListCallbackAdapter<SymbolWarrant>() {
            @Override
            public final void onUpdateDataList(List<SymbolWarrant> data, int code, String message) {
                if (view != null) {
                    // One stock was requested, so only the first warrant is passed on.
                    view.updateSymbolWarrant(data.get(0));
                }
            }
        };
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        repository.newRequester().requestWarrants(stocks, new ListDataAdapter(callback));
    }

    /**
     * indexId is final so the anonymous callback can capture it for the empty-reply case.
     */
    @Override
    public final void onIndexSelected(final int indexId) {
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        ListUpdateCallback<UpDownNum> upDownNumCallback = new ListUpdateCallback<UpDownNum>() {
            @Override
            public final void onUpdateDataList(List<UpDownNum> data, int code, String message) {
                if (view != null) {
                    view.updateMarketUpDown(data.get(0));
                }
            }

            @Override
            public final void onUpdateError(int code, String errorMessage) {
            }

            @Override
            public final void onUpdateEmptyList(String errorMessage) {
                if (view != null) {
                    // An empty reply still gives the view a value for the selected index, with
                    // both counts set to 0, e.g. UpDownNum(indexId, 0, 0).
                    view.updateMarketUpDown(new UpDownNum(indexId, 0, 0));
                }
            }
        };
        repository.fetchUpDownNum(indexId, upDownNumCallback);
    }

    /**
     * addStocks is final because the empty-reply branch reads its marketId and code.
     */
    @Override
    public final void onStockClick(final SimpleStock addStocks) {
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        ListUpdateCallback<Finance> financeListUpdateCallback = new ListUpdateCallback<Finance>() {
            @Override
            public final void onUpdateDataList(List<Finance> data, int code, String message) {
                if (view != null) {
                    view.updateFinanceData(data.get(0));
                }
            }

            @Override
            public final void onUpdateEmptyList(String errorMessage) {
                if (view != null) {
                    // The placeholder Finance carries only the clicked stock's marketId and code,
                    // so the view can still match it to that stock.
                    view.updateFinanceData(new Finance(addStocks.marketId, addStocks.code));
                }
            }

            @Override
            public final void onUpdateError(int code, String errorMessage) {

            }
        };
        repository.fetchFinance(addStocks, financeListUpdateCallback);
    }

    /**
     * Uses the same callback shape as onIndexSelected, but the reply comes from postUpDownNums
     * instead of fetchUpDownNum.
     */
    @Override
    public final void onIndexRemoved(final int indexId) {
        // postUpDownNums takes an int array, so the single id is wrapped in a one-element array.
        int[] idx = new int[]{indexId};
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        ListUpdateCallback<UpDownNum> upDownNumCallback = new ListUpdateCallback<UpDownNum>() {
            @Override
            public final void onUpdateDataList(List<UpDownNum> data, int code, String message) {
                if (view != null) {
                    view.updateMarketUpDown(data.get(0));
                }
            }

            @Override
            public final void onUpdateError(int code, String errorMessage) {
            }

            @Override
            public final void onUpdateEmptyList(String errorMessage) {
                if (view != null) {
                    view.updateMarketUpDown(new UpDownNum(indexId, 0, 0));
                }
            }
        };
        repository.postUpDownNums(idx, upDownNumCallback);
    }

}
