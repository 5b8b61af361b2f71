/*
 * Abstract adapter for the scrollable right side of the quote table, built on ColumnRowAdapter. It
 * inflates the right-content row layout, reports stable ids and falls back to the title text color
 * when no default color is set. Subclasses fill each row through bindItemView, which also receives
 * a direction string.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;

/**
 * 行情页面右侧表格的适配器
 *
 * @param <T>
 */
public abstract class QuoteRightAdapter<T> extends ColumnRowAdapter<T> {

    private RightItemHelper helper;

    public QuoteRightAdapter(Context context, GridItemRenderer<T> form) {
        super(context, form);
        helper = new RightItemHelper();
    }

    @Override
    public final int getDefaultColor() {
        int color = super.getDefaultColor();
        // A color of 0 counts as unset, the same rule as in the left adapter.
        if (color != 0) return color;
        // 使用默认颜色
        return ContextCompat.getColor(context, R.color.color_title_text);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    protected final View createItemView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_stock_quote_right_content, null);
    }

    @Override
    protected abstract boolean bindItemView(View holder, T data, String direction);

    public static final class RightItemHelper {
    }

}
