/*
 * Binds a quote panel. The constructor looks up six title labels and six matching value labels in
 * a given layout, and wraps the price, change and change-percent labels in a StockPriceBinder. The
 * two getters hand the labels to DualTextRowView as index-aligned arrays. Stock data arriving
 * through bindStock or the updateView callback is passed on to the price binder only.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.module.bean.BaseStock;

public final class StockQuoteRows extends DualTextRowView implements ViewUpdateCallback {
    private TextView  highTitleView;
    private TextView  lowTitleView;
    private TextView  openTitleView;
    private TextView  transferTitleView;
    private TextView  volumeTitleView;
    private TextView  amountTitleView;

    /**
     * Owns the price, change and change-percent labels, and every stock update in this class goes
     * through it.
     */
    private StockPriceBinder priceView;

    private TextView        highView;
    private TextView        lowView;
    private TextView        openView;
    private TextView        volumeView;
    private TextView        amountView;
    private TextView        transferView;

    /**
     * The layout passed in must contain all fifteen ids looked up here; the context is used only
     * to build the price binder.
     */
    public StockQuoteRows(final Context context, final View view) {
        highTitleView = view.findViewById(R.id.high_title_id);
        lowTitleView = view.findViewById(R.id.low_title_id);
        openTitleView = view.findViewById(R.id.open_title_id);
        transferTitleView = view.findViewById(R.id.transfer_title_id);
        volumeTitleView = view.findViewById(R.id.volume_title_id);
        amountTitleView = view.findViewById(R.id.amount_title_id);

        highView = view.findViewById(R.id.high_id);
        lowView = view.findViewById(R.id.low_id);
        openView = view.findViewById(R.id.open_id);
        transferView = view.findViewById(R.id.transfer_id);
        volumeView = view.findViewById(R.id.volume_id);
        amountView = view.findViewById(R.id.amount_id);

        priceView = new StockPriceBinder(
                context,
                (TextView) view.findViewById(R.id.price_id),
                (TextView) view.findViewById(R.id.stock_change_id),
                (TextView) view.findViewById(R.id.stock_change_pct_id));
    }

    /**
     * Order matters: entry i here is the title for entry i of getSecondaryViews, so index 3 pairs
     * the transfer title with the transfer value.
     */
    @Override
    public TextView[] getPrimaryViews() {
        return new TextView [] {highTitleView, lowTitleView, openTitleView,
                                transferTitleView, volumeTitleView, amountTitleView};
    }

    @Override
    public TextView[] getSecondaryViews() {
        return new TextView [] {highView, lowView, openView,
                transferView, volumeView, amountView};
    }

    public void bindStock(final BaseStock stock) {
        priceView.updateStock(stock);
    }

    /**
     * Casts without a check, so data that is not a BaseStock throws ClassCastException here.
     */
    @Override
    public void updateView(Object data) {
        bindStock((BaseStock) data);
    }
}
