package com.telrerel.yxg.view.trade.fragment;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票持仓name获取
 */
public final class StockNameLoader {
    Fragment fragment;
    MarketDataRepository quoteFetcher;
    List<DealHistoryInfo> items;
    List<Symbol> symbols = new ArrayList<>();
    CallbackAdapter<DealHistoryInfo> callback;

    /**
     * Items are changed in place, since NameCallback writes symbolName into them, and are then
     * returned whole through callback. The repository is built from the same fragment.
     */
    public StockNameLoader(Fragment fragment, List<DealHistoryInfo> items, CallbackAdapter<DealHistoryInfo> callback) {
        this.fragment = fragment;
        this.items = items;
        this.callback = callback;
        this.quoteFetcher = new MarketDataRepository(fragment);
    }

    /**
     * Takes a new list of items and looks up their names on a background thread; callback gets
     * the list once every lookup has answered.
     */
    public void refreshData(List<DealHistoryInfo> list) {
        this.items = list;
        new NameFetchThread(this, list).start();
    }
}
