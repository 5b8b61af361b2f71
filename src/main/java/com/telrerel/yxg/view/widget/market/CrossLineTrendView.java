/*
 * Fills the crosshair popup of an intraday trend chart from one TrendData point: time, price,
 * change and change percent against the inherited value field, volume, average price and, if the
 * layout has it, amount. createView must run first, since it inflates the layout and caches the
 * text views that updateView later fills in.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.Date;

public class CrossLineTrendView extends MarketItemView {

    private TextView timeView;
    private TextView priceView;
    private TextView changeView;
    private TextView changePctView;
    private TextView dealView;
    private TextView avgPriceView;
    private TextView amountView;

    @Override
    public void updateView(Object data) {
        // The cast throws ClassCastException for any non-null object that is not a TrendData; a
        // null passes the cast and is caught by the check below.
        TrendData trend = (TrendData) data;
        if (rootView == null || trend == null) {
            return;
        }

        double now = NumberUtils.toDouble(trend.getNowPrice());
        double avg = NumberUtils.toDouble(trend.getAveragePrice());
        long turnover = NumberUtils.toLong(trend.getTurnover());
        // Change is measured from the inherited value field, not from the average price.
        double change = ChartUtils.getChang(now, value);
        double changePct = ChartUtils.getChangPercent(now, value);
        // The trade day is shifted by timeZone whole hours, and getTimeMills is then added as
        // minutes; with timeZone 8 and minute 570 the two offsets are 28,800,000 ms and 34,200,000
        // ms.
        long date = DateTimeUtils.getDate(trend.getTradeDay()) + timeZone * 3600 * 1000;
        String time = DateTimeUtils.formatMD_HM_WEEK.format(new Date(date + trend.getTimeMills() * 60 * 1000));
        String[] numberUnits = context.getResources().getStringArray(R.array.number_unit);
        int defaultColor = ContextCompat.getColor(context, R.color.color_title_text);

        timeView.setText(time);
        // This local shadows the inherited value field, which is why the average-price color below
        // has to read this.value.
        CharSequence value;

        value = QuoteUtils.getPrice(now, precision);
        priceView.setText(value);
        priceView.setTextColor(defaultColor);

        value = QuoteUtils.getPrice(change, precision);
        changeView.setText(value);
        changeView.setTextColor(defaultColor);

        value = QuoteUtils.getPercentWithSign(changePct, precision);
        changePctView.setText(value);
        changePctView.setTextColor(defaultColor);

        // Turnover is scaled by the market's display volume unit first, then formatted with the
        // localized number-unit suffixes.
        double volume = QuoteUtils.getVolume(turnover, MarketUtils.getShowVolumeUnit(context, market));
        dealView.setText(QuoteUtils.getVolume(volume, precision, isHongKong, numberUnits));

        value = QuoteUtils.getPrice(avg, precision);
        avgPriceView.setText(value);
        avgPriceView.setTextColor(BUtils.getColor(context, QuoteUtils.getChang(avg, this.value),
            ContextCompat.getColor(context, R.color.color_title_text)));

        // amountView is the only view checked for null, so a layout may leave out the amount id
        // but must keep all the others.
        if (amountView != null) {
            // Index markets show a placeholder instead of an amount.
            if (Stocks.isIndex(market)) {
                amountView.setText("--");
            } else {
                double amount = NumberUtils.toDouble(trend.getAmount());
                amountView.setText(QuoteUtils.getAmount(amount, precision, isHongKong, numberUnits));
            }
        }
    }

    public CrossLineTrendView(Context context) {
        super(context);
    }

    @Override
    protected final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        timeView = view.findViewById(R.id.chart_trend_time_id);
        priceView = view.findViewById(R.id.chart_trend_price_id);
        changeView = view.findViewById(R.id.chart_trend_change_id);
        changePctView = view.findViewById(R.id.chart_trend_change_pct_id);
        dealView = view.findViewById(R.id.chart_trend_deal_id);
        avgPriceView = view.findViewById(R.id.chart_trend_price_avg_id);
        amountView = view.findViewById(R.id.chart_trend_amount_id);
        return view;
    }

    /**
     * Subclasses may swap the layout, but the ids looked up in createView must stay the same.
     */
    protected int getLayoutId() {
        return R.layout.item_cross_line_trend;
    }
}
