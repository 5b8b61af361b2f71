/*
 * Handles a tap on one ranking row. It is fixed at creation to a section layout, the row view, its
 * stock and its position. On click it forwards these to the layout's item-selected listener, then
 * records the click through the Sensors analytics helper.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import com.telrerel.yxg.module.bean.RankingStock;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class StockClickListener implements View.OnClickListener {
    final RankingSectionLayout layout;
    final View itemView;
    final RankingStock stock;
    final int position;

    StockClickListener(RankingSectionLayout layoutType, View view, RankingStock stock, int position) {
        this.layout = layoutType;
        this.itemView = view;
        this.stock = stock;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding is still used. When it is
        // null, the callback is skipped but tracking still runs.
        if (layout.itemSelectedListener != null) {
            // The stored row view is passed on, not the view that received the click.
            layout.itemSelectedListener.onItemSelected(itemView, stock, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
