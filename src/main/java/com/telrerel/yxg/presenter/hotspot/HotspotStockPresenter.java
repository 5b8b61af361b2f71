package com.telrerel.yxg.presenter.hotspot;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

/**
 * Quotes of the stocks shown in the quantitative lists, through MarketDataRepository.
 */
public class HotspotStockPresenter {

    private final MarketDataRepository repository;

    public HotspotStockPresenter(LifecycleOwner owner) {
        repository = new MarketDataRepository(owner);
    }

    /**
     * The quotes of stocks go to callback.onUpdateDataList, in the order requested.
     */
    public void requestSymbols(List<SimpleStock> stocks, ListCallbackAdapter<Symbol> callback) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        repository.fetchSymbols(stocks, callback);
    }

    /** Same as requestSymbols. */
    public void requestQuotation(List<SimpleStock> stocks, ListCallbackAdapter<Symbol> callback) {
        requestSymbols(stocks, callback);
    }
}
