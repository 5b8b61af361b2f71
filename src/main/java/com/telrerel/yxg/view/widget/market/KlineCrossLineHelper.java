/*
 * Fills the crosshair popup of a candlestick chart from the candle in a CandleLineSet: date, open,
 * high, low, close, change and change percent against the previous close, volume and amount.
 * createView caches the text views, setLabel supplies the date pattern, and updateView fills the
 * views or hides the popup when there is no candle.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;

public class KlineCrossLineHelper extends MarketItemView {

    private TextView dateView;
    private TextView openView;
    private TextView highView;
    private TextView lowView;
    private TextView closeView;
    private TextView changePctView;
    private TextView changeView;
    private TextView volumeView;
    private TextView amountView;
    /**
     * Date pattern set through setLabel; it is null until then.
     */
    private String dateFormat;

    @Override
    public void updateView(Object data) {
        CandleLineSet lineSet = (CandleLineSet) data;
        if (rootView == null) {
            return;
        }
        // A null candle hides the popup, so the previous values are not left on screen.

        CandleLine.CandleEntry entry = lineSet.mCandle;
        if (entry == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // Shown again here, because an earlier update with no candle may have hidden it.
        rootView.setVisibility(View.VISIBLE);

        // The previous close is the base for every change; a close of 10.5 against 10 gives a
        // change of 0.5.
        double last = entry.getYesterdayPrice();
        double open = entry.getOpenPrice();
        double high = entry.getHeightPrice();
        double low = entry.getLowPrice();
        double close = entry.getClosePrice();
        long dateInMills = entry.getTimeMills();
        // Whole-hour zone offset in milliseconds; timeZone 8 adds 28,800,000.
        int zone = timeZone * 3600 * 1000;
        double changePct = QuoteUtils.getChangPercent(close, last);
        double change = QuoteUtils.getChang(close, last);
        String date = DateTimeUtils.convertToDate(dateInMills + zone, dateFormat);

        dateView.setText(date);
        // Resized after the text is set, so that a long date fits the view.
        UIUtils.autoFitTextSize(dateView);

        CharSequence value = QuoteUtils.getPrice(open, precision);
        openView.setText(value);
        value = QuoteUtils.getPrice(high, precision);
        highView.setText(value);
        value = QuoteUtils.getPrice(low, precision);
        lowView.setText(value);
        value = QuoteUtils.getPrice(close, precision);
        closeView.setText(value);
        value = QuoteUtils.getPercentWithSign(changePct, precision);
        changePctView.setText(value);
        // The percent keeps the title color, while the price and change views follow the color of
        // their difference.
        changePctView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        UIUtils.autoFitTextSize(changePctView);

        // Open, high, low and close are colored by their difference from the previous close.
        openView.setTextColor(BUtils.getColor(context, QuoteUtils.getChang(open, last), Color.WHITE));
        highView.setTextColor(BUtils.getColor(context, QuoteUtils.getChang(high, last), Color.WHITE));
        lowView.setTextColor(BUtils.getColor(context, QuoteUtils.getChang(low, last), Color.WHITE));
        closeView.setTextColor(BUtils.getColor(context, change, Color.WHITE));

        // changeView, volumeView and amountView are optional in the layout; the other views are
        // used without null checks.
        if (changeView != null) {
            changeView.setText(QuoteUtils.getWithSign(change, precision));
            changeView.setTextColor(BUtils.getColor(context, change, Color.WHITE));
        }

        if (volumeView != null) {
            float volume = entry.getVolume();
            // Raw volume is divided by the market's display unit before it is formatted with the
            // inherited numberUnits suffixes.
            volume = volume / MarketUtils.getShowVolumeUnit(context, market);
            value = QuoteUtils.getVolume(volume, precision, isHongKong, numberUnits);
            volumeView.setText(value);
        }

        if (amountView != null) {
            // Index markets show a placeholder only when klineCircle is 1; for other values the
            // amount is still shown.
            if (Stocks.isIndex(market) && lineSet.klineCircle == 1) {
                amountView.setText("--");
            } else {
                value = QuoteUtils.getAmount(entry.getAmount(), precision, isHongKong, numberUnits);
                amountView.setText(value);
            }
        }
    }

    public KlineCrossLineHelper(Context context) {
        super(context);
    }

    /**
     * The label is stored as the date pattern that updateView uses, so it must be set before the
     * first update.
     */
    @Override
    public final void setLabel(String label) {
        this.dateFormat = label;
    }

    @Override
    protected final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        dateView = view.findViewById(R.id.chart_kline_date_id);
        openView = view.findViewById(R.id.chart_kline_open_id);
        highView = view.findViewById(R.id.chart_kline_high_id);
        lowView = view.findViewById(R.id.chart_kline_low_id);
        closeView = view.findViewById(R.id.chart_kline_close_id);
        changePctView = view.findViewById(R.id.chart_kline_change_pct_id);
        changeView = view.findViewById(R.id.chart_kline_change_id);
        volumeView = view.findViewById(R.id.chart_kline_volume_id);
        amountView = view.findViewById(R.id.chart_kline_amount_id);
        return view;
    }

    /**
     * A subclass layout must keep the date, open, high, low, close and change-percent ids.
     */
    protected int getLayoutId() {
        return R.layout.item_cross_line_kline;
    }
}
