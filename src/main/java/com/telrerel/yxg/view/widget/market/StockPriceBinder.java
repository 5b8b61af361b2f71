/*
 * Writes a stock's price, change and change percent into up to three TextViews. Any of them may be
 * null and is then skipped.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * Binds a {@link BaseStock} to a trio of TextViews (price, change, percent)
 * and applies consistent color/format/autofit rules.
 */
public final class StockPriceBinder {

    private Context context;
    private TextView priceView;
    private TextView changeView;
    private TextView changePercentView;

    public StockPriceBinder(Context context, TextView priceView, TextView changeView, TextView changePercentView) {
        this.context = context;
        this.priceView = priceView;
        this.changeView = changeView;
        this.changePercentView = changePercentView;
    }

    /**
     * One colour, chosen by BUtils from the change, is used for all three views. A decimal count
     * of 0 falls back to 2. Each view's text size is reset before UIUtils.autoFitTextSize, so a
     * shrink made for earlier long text doesn't carry over to the next update.
     */
    public void updateStock(BaseStock baseStock) {
        double price = baseStock.price;
        double change = baseStock.getChange();
        double changePercent = baseStock.getChangePct();
        int color = BUtils.getColor(context, change);
        int dec = baseStock.dec == 0 ? 2 : baseStock.dec;

        if (this.priceView != null) { // 价格
            this.priceView.setTextSize(24f);
            this.priceView.setText(QuoteUtils.getPrice(price, dec));
            this.priceView.setTextColor(color);
            UIUtils.autoFitTextSize(this.priceView);
        }
        if (this.changeView != null) { // 涨跌
            this.changeView.setTextSize(12f);
            // A NaN change shows "--". The percent is passed to QuoteUtils as it is.
            this.changeView.setText(Double.isNaN(change) ? "--" : QuoteUtils.getWithSign(change, dec));
            this.changeView.setTextColor(color);
            UIUtils.autoFitTextSize(this.changeView);
        }
        if (this.changePercentView != null) { // 涨跌幅
            this.changePercentView.setTextSize(12f);
            this.changePercentView.setText(QuoteUtils.getPercentWithSign(changePercent, dec));
            this.changePercentView.setTextColor(color);
            UIUtils.autoFitTextSize(this.changePercentView);
        }
    }
}
