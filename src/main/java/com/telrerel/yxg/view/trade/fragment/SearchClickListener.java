/*
 * Handles a tap on the search control. When the input holds text, it resolves that code through
 * the panel and tells the panel callback that a search has started. The click is reported to the
 * analytics tracker whether or not the input is empty.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.utils.market.Tools;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
* @Description: 搜索
 */
final class SearchClickListener implements View.OnClickListener {
    final StockSearchPanel panel;

    SearchClickListener(StockSearchPanel p) {
        this.panel = p;
    }

    @Override
    public final void onClick(View v) {
        String input = panel.searchInput.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            // The markets array only has to be non-empty for the panel to search; the lookup
            // itself goes by code.
            int[] markets = Tools.get().getHKMarkets(AppContext.getContext());
            panel.searchStock(input, markets);
            if (panel.panelCallback != null) {
                panel.panelCallback.onSearchStart();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
