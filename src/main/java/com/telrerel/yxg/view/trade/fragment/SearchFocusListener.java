/*
 * Reacts to focus changes on the search input. When the input gains focus in direction 1, the
 * panel's cached results are shown if the input is empty and the dropdown is hidden. Every focus
 * change is forwarded to the panel callback.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.view.View;

/**
* @Description: 搜索框焦点监听
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
    final StockSearchPanel panel;

    SearchFocusListener(StockSearchPanel p) {
        this.panel = p;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && panel.direction == 1) {
            if (panel.suppressSearch) {
                // suppressSearch stays true for 500 ms after a dropdown item is picked, so this
                // recheck runs about when that window ends. Focus, direction and visibility are
                // read again because any of them may have changed in the meantime.
                panel.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (panel.searchInput.hasFocus() && panel.direction == 1 && panel.tryAcquire() && !panel.suppressSearch && panel.dropdownView.getVisibility() == View.GONE) {
                            panel.showSearchResults(false);
                        }
                    }
                }, 500);
            } else if (panel.dropdownView.getVisibility() == View.GONE && panel.tryAcquire()) {
                panel.showSearchResults(false);
            }
        }
        if (panel.panelCallback != null) {
            panel.panelCallback.onFocusChanged(hasFocus);
        }
    }
}
