/*
 * Binds one cell of a hot-stock quote row. Each call resets the text colour and makes sure the row
 * has a Symbol. Title index 12 then shows the name of the first stock in the row. Every other
 * index hands the cell and that Symbol to a shared ColumnFormatter.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Symbol;

@SuppressWarnings("all")
public final class HotStockAdapter2 extends QuoteRightAdapter {

    /**
     * One formatter instance is reused for every cell this adapter binds.
     */
    private QuoteColumnAdapter.ColumnFormatter helper = new QuoteColumnAdapter.ColumnFormatter();

    public HotStockAdapter2(Context context, GridItemRenderer gridItemRenderer) {
        super(context, gridItemRenderer);
    }

    @Override
    protected boolean bindItemView(View itemView, Object data, String column) {
        HotStock hotStock = (HotStock) data;
        TextView textView = (TextView) itemView;
        // The colour is reset on every bind, so the view starts from the title colour whatever was
        // set on it before.
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        Symbol symbol = hotStock.hotStock;
        // A missing Symbol is replaced by an empty one stored back on the row, so the formatter
        // gets a non-null object and later binds reuse it.
        if (symbol == null) {
            symbol = new Symbol();
            hotStock.hotStock = symbol;
        }
        int titleIndex = indexOfTitle(column);
        switch (titleIndex) {
            case 12: // 名称列
                // Only the first entry of stocks is read; a null or empty list, or a first stock
                // with an empty name, shows "--".
                if (hotStock.stocks != null && hotStock.stocks.size() > 0) {
                    BaseStock stock = hotStock.stocks.get(0);
                    String msg;
                    if (!TextUtils.isEmpty(stock.name)) {
                        msg = stock.name;
                    } else {
                        msg = "--";
                    }
                    textView.setText(msg);
                } else {
                    textView.setText("--");
                }
                break;
            default:
                helper.formatValue(context, textView, titleIndex, symbol);
                break;
        }
        return true;
    }
}
