package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.util.List;

/**
 * Writes the display name of the matching symbol into the item at index of the list the lookup
 * was made for (a newer search may have replaced the loader's list). It then forwards to the
 * delegate, which marks that item's slot as done.
 */
final class NameCallback extends ListCallbackAdapter<Symbol> {
    final StockNameLoader loader;
    final List<DealHistoryInfo> items;
    final String stockCode;
    final int index;
    final ListCallbackAdapter delegate;

    NameCallback(final StockNameLoader loader, final List<DealHistoryInfo> items, final String stockCode, final int index, final ListCallbackAdapter delegate) {
        this.loader = loader;
        this.items = items;
        this.stockCode = stockCode;
        this.index = index;
        this.delegate = delegate;
    }

    @Override
    public void onUpdateDataList(final List<Symbol> symbols, final int i, final String message) {
        // Only a symbol whose code equals stockCode names the item. The delegate is called once,
        // with or without such a match, so the item's lookup counts as answered.
        for (final Symbol s : symbols) {
            if (stockCode.equals(s.code)) {
                items.get(index).symbolName = TransferUtils.transferName(loader.fragment.getContext(), s);
                break;
            }
        }
        if (delegate != null) {
            delegate.onUpdateDataList(symbols, i, message);
        }
    }

    @Override
    public void onUpdateEmptyList(final String s) {
        if (delegate != null) {
            delegate.onUpdateEmptyList(s);
        }
    }

    @Override
    public void onUpdateError(final int i, final String s) {
        if (delegate != null) {
            delegate.onUpdateError(i, s);
        }
    }
}
