/*
 * Turns a symbol lookup for one stock code into a SimpleStock added to the updater's stocks list,
 * and reports the outcome to the delegate.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

final class SimpleStockCallback extends ListCallbackAdapter<Symbol> {
    final HoldingQuoteUpdater updater;
    final String stockCode;

    final ListCallbackAdapter delegate;

    SimpleStockCallback(final HoldingQuoteUpdater updater, final String stockCode, final ListCallbackAdapter delegate) {
        this.updater = updater;
        this.stockCode = stockCode;
        this.delegate = delegate;
    }

    @Override
    public void onUpdateDataList(final List<Symbol> symbols, final int i, final String message) {
        // Only the first symbol whose code equals stockCode is used; any others are ignored.
        for (Symbol s : symbols) {
            if (this.stockCode.equals(s.code)) {
                final BaseStock sss = new BaseStock();
                sss.copyOnly(s);
                this.updater.stocks.add(sss.getSimpleStock());
                if (this.delegate != null) {
                    this.delegate.onUpdateDataList(symbols, i, message);
                }
                // Returning here keeps a match from also being reported as an empty result.
                return;
            }
        }
        // No match, including an empty list, is reported as an empty result, so the delegate still
        // hears back once.
        onUpdateEmptyList(message);
    }

    @Override
    public void onUpdateEmptyList(final String s) {
        if (this.delegate != null) {
            this.delegate.onUpdateEmptyList(s);
        }
    }

    @Override
    public void onUpdateError(final int i, final String s) {
        if (this.delegate != null) {
            this.delegate.onUpdateError(i, s);
        }
    }
}
