/*
 * Watches the search input. It either shows the cached result dropdown at once or debounces a code
 * lookup through the panel's searchRunnable.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
* @Description: 搜索文本变化监听
 */
final class SearchTextWatcher implements TextWatcher {
    final StockSearchPanel panel;

    SearchTextWatcher(StockSearchPanel p) {
        this.panel = p;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // An empty, focused input in direction 1, with no pick in progress, shows cached results
        // without a lookup.
        if (panel.direction == 1 && panel.tryAcquire() && !panel.suppressSearch) {
            panel.showSearchResults(false);
            return;
        }
        // Removing before posting keeps only one pending search. For example, four keystrokes 200
        // ms apart run the lookup once, 1000 ms after the last one.
        panel.handler.removeCallbacks(panel.searchRunnable);
        panel.handler.postDelayed(panel.searchRunnable, 1000);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
