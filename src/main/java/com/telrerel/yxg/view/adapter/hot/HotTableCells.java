package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.QuoteUtils;

/**
 * Sizes, colours and cell texts shared by the hot-radar stock table adapters, so that the column
 * header, the row header and the cell rows line up.
 */
final class HotTableCells {
    static final int COLUMN_WIDTH_DP = 90;
    static final int ROW_HEIGHT_DP = 56;
    static final int HEADER_HEIGHT_DP = 40;
    static final int COLOR_UP = Color.parseColor("#E93030");
    static final int COLOR_DOWN = Color.parseColor("#00A468");
    static final int COLOR_TEXT = Color.parseColor("#333333");
    static final int COLOR_HINT = Color.parseColor("#999999");

    private HotTableCells() {
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static TextView newCell(Context context, int widthDp, int heightDp) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(widthDp > 0 ? dp(context, widthDp) : ViewGroup.LayoutParams.MATCH_PARENT,
                dp(context, heightDp)));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(COLOR_TEXT);
        tv.setMaxLines(1);
        return tv;
    }

    /** Red above the base, green below, plain otherwise. */
    static int colorOf(double change) {
        if (Double.isNaN(change) || change == 0) {
            return COLOR_TEXT;
        }
        return change > 0 ? COLOR_UP : COLOR_DOWN;
    }

    /**
     * The text of column (as numbered by the fragment's title list: 0 radar attribute, 1 change %,
     * 2 volume, 3 amount, 4 turnover, 5 amplitude, 6 open, 7 latest, 8 change, 9 volume ratio,
     * 10 order ratio) for one stock's quote; "--" when unknown.
     */
    static String textOf(Context context, Symbol s, int column) {
        if (s == null) {
            return "--";
        }
        int dec = s.getDec();
        switch (column) {
            case 1:
                double pct = s.getChangePct(context);
                return Double.isNaN(pct) ? "--" : QuoteUtils.getValueWithPercentAndPlus(pct * 100, dec);
            case 2:
                return QuoteUtils.getVolume(s.volume, true, null);
            case 3:
                return QuoteUtils.getAmount(s.amount, 2, true, null);
            case 4:
                return QuoteUtils.getHslPercent(s.tradeRate, dec);
            case 5:
                return QuoteUtils.getAmplitudeString(s.high, s.low, s.lastClose, dec);
            case 6:
                return Double.isNaN(s.open) ? "--" : QuoteUtils.getPrice(s.open, dec);
            case 7:
                return Double.isNaN(s.price) ? "--" : QuoteUtils.getPrice(s.price, dec);
            case 8:
                return QuoteUtils.getWithSign(s.getChange(context), dec);
            case 9:
                return Double.isNaN(s.volumeRate) ? "--" : QuoteUtils.getPrice(s.volumeRate, 2);
            case 10:
                return QuoteUtils.getWbPctString(s.getFiveBuyVolume(), s.getFiveSellVolume(), 2);
            default:
                // Column 0 (radar attribute) comes from the radar, not from the quote.
                return "--";
        }
    }

    /** The colour of column: price-change columns follow the change, others are plain. */
    static int colorOf(Context context, Symbol s, int column) {
        if (s == null) {
            return COLOR_TEXT;
        }
        switch (column) {
            case 1:
            case 7:
            case 8:
                return colorOf(s.getChange(context));
            case 6:
                return colorOf(s.open - s.lastClose);
            default:
                return COLOR_TEXT;
        }
    }
}
