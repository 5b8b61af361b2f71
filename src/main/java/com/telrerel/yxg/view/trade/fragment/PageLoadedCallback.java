/*
 * Receives the quotes for a finished page, applies them to the holdings and refreshes the derived
 * values, then subscribes the updater to pushes for the same stocks.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.network.chat.QuoteSocketManager;

import java.util.List;

final class PageLoadedCallback extends ListCallbackAdapter<Symbol> {
    final PageFetchThread thread;

    PageLoadedCallback(final PageFetchThread thread) {
        this.thread = thread;
    }

    @Override
    public void onUpdateDataList(final List<Symbol> s, final int n, final String s2) {
        super.onUpdateDataList(s, n, s2);
        this.thread.holdingHistoryHelper.applySymbolQuotes(s);
        this.thread.holdingHistoryHelper.refreshPrices();
        // The updater is passed as the push listener, so later quotes reach its onQuoteListPush.
        QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(this.thread.holdingHistoryHelper.stocks, this.thread.holdingHistoryHelper);
    }
}
