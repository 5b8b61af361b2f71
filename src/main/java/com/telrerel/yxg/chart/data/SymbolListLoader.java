/*
 * Loads lists of Symbol rows through MarketDataRepository and relays the results.
 * loadSymbolsForList and loadSymbolsForStock forward data, empty and error reports unchanged to
 * the listener given at construction, each with a new repository bound to owner.
 * requestFinanceInfo instead fills finance data into Symbol rows the caller already holds and
 * reports to the callback passed with that call.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.ArrayList;
import java.util.List;

public final class SymbolListLoader {
    public LifecycleOwner owner;
    /**
     * Read when each result arrives; a null listener makes the forwarding callbacks drop the
     * result.
     */
    ListUpdateCallback<Symbol> listener;

    public SymbolListLoader(LifecycleOwner lifecycleOwner, ListUpdateCallback<Symbol> listUpdateCallback) {
        this.owner = lifecycleOwner;
        this.listener = listUpdateCallback;
    }

    /**
     * Fetches sorted symbols for a list of stocks; the sort, paging and subType arguments go to
     * the repository as given.
     */
    public final void loadSymbolsForList(List<SimpleStock> stocks, int sortType, int sortOrder, int pageNum, int pageSize, int subType) {
        new MarketDataRepository(owner).fetchSortedSymbols(stocks, sortType, sortOrder, pageNum, pageSize, subType, new ListUpdateCallback<Symbol>() {
            @Override
            public final void onUpdateDataList(List<Symbol> symbols, int index, String msg) {
                if (SymbolListLoader.this.listener != null) {
                    SymbolListLoader.this.listener.onUpdateDataList(symbols, index, msg);
                }
            }

            @Override
            public final void onUpdateEmptyList(String msg) {
                if (SymbolListLoader.this.listener != null) {
                    SymbolListLoader.this.listener.onUpdateEmptyList(msg);
                }
            }

            @Override
            public final void onUpdateError(int code, String msg) {
                if (SymbolListLoader.this.listener != null) {
                    SymbolListLoader.this.listener.onUpdateError(code, msg);
                }
            }
        });
    }

    /**
     * Same forwarding as loadSymbolsForList, but fetches the symbols of a block for a single
     * stock.
     */
    public final void loadSymbolsForStock(SimpleStock stock, int sortType, int sortOrder, int pageNum, int pageSize, int subType) {
        new MarketDataRepository(owner).fetchBlockSymbols(stock, sortType, sortOrder, pageNum, pageSize, subType, new ListUpdateCallback<Symbol>() {
            @Override
            public final void onUpdateDataList(List<Symbol> symbols, int index, String msg) {
                if (SymbolListLoader.this.listener != null) {
                    SymbolListLoader.this.listener.onUpdateDataList(symbols, index, msg);
                }
            }

            @Override
            public final void onUpdateEmptyList(String msg) {
                if (SymbolListLoader.this.listener != null) {
                    SymbolListLoader.this.listener.onUpdateEmptyList(msg);
                }
            }

            @Override
            public final void onUpdateError(int code, String msg) {
                if (SymbolListLoader.this.listener != null) {
                    SymbolListLoader.this.listener.onUpdateError(code, msg);
                }
            }
        });
    }

    /**
     * Fetches the finance data of the given rows and copies each entry into its matching Symbol
     * (Symbol.copy keeps only data of the same market and code). The rows are then passed to
     * callback; empty and error results are passed on as they come.
     */
    public final void requestFinanceInfo(final List<Symbol> symbols, final ListUpdateCallback<Symbol> callback) {
        // A null or empty list returns at once: no request is made and callback is never called,
        // so a caller waiting on it gets no reply.
        if (symbols == null || symbols.isEmpty()) {
            return;
        }
        List<SimpleStock> stocks = new ArrayList<>(symbols.size());
        for (Symbol symbol : symbols) {
            stocks.add(new SimpleStock(symbol.market, symbol.code));
        }
        new MarketDataRepository(owner).fetchFinanceList(stocks, new ListUpdateCallback<Finance>() {
            @Override
            public final void onUpdateDataList(List<Finance> finances, int index, String msg) {
                // Every Finance is offered to every Symbol with no early break, e.g. 20 rows and
                // 20 finance entries mean 400 copy calls.
                for (Finance finance : finances) {
                    for (Symbol symbol : symbols) {
                        symbol.copy(finance);
                    }
                }
                if (callback != null) {
                    // Passes back the caller's own list, holding the same Symbol objects, with the
                    // index and msg from the finance response.
                    callback.onUpdateDataList(symbols, index, msg);
                }
            }

            @Override
            public final void onUpdateEmptyList(String msg) {
                if (callback != null) {
                    callback.onUpdateEmptyList(msg);
                }
            }

            @Override
            public final void onUpdateError(int code, String msg) {
                if (callback != null) {
                    callback.onUpdateError(code, msg);
                }
            }
        });
    }
}
