/*
 * Renders each data item as one horizontal row holding one cell view per column label, using
 * BaseQuoteAdapter's holder flow. createItemView(holder) builds the row once, asks the subclass
 * for a cell per label and records the cells in a RowHolder. bindItem later walks the labels in
 * the same order and lets the subclass fill each cell; when the subclass declines a cell, the
 * GridItemRenderer handles it. Cell width and height come from the renderer when one is given,
 * otherwise from the base adapter's column width and row height.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 一列数据，一列就是一个cell
 *
 * @param <T> 绑定数据的类型
 */
public abstract class ColumnRowAdapter<T> extends BaseQuoteAdapter<T> {
    protected abstract View createItemView(LayoutInflater inflater);

    /**
     * 绑定内容项的。
     *
     * @param view       内容视图
     * @param data       绑定的数据对象
     * @param columnName 列标题
     * @return 是否显示了内容。如果没有显示。则会调用回调函数再绑定。
     */
    protected abstract boolean bindItemView(View view, T data, String columnName);
    /**
     * Optional renderer; when it is null, sizes fall back to the base adapter, indexOfTitle
     * returns -1 and declined cells get no second binding.
     */
    private GridItemRenderer<T> callback;

    public ColumnRowAdapter(Context context, GridItemRenderer<T> callback) {
        super(context);
        this.callback = callback;
        defaultColor = ContextCompat.getColor(this.context, R.color.color_title_text); // 获取默认的颜色值
        if (callback != null) {
            setOffsets(callback.getItemWidth(), callback.getItemHeight());
        } else {
            setOffsets(getColumnWidth(), getRowHeight());
        }
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new RowHolder();
    }

    @Override
    protected final View createItemView(ItemViewHolder holder) {
        final int height = offsetY;
        final int width = offsetX;
        LinearLayout rowLayout = new LinearLayout(context);
        // The row is a list child, so it takes AbsListView.LayoutParams; a height of 0 means no
        // fixed height, and the row fills its parent instead.
        rowLayout.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : height));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        int size = labels.size();
        RowHolder rowHolder = ((RowHolder) holder);
        for (int i = 0; i < size; i++) {
            View itemView = createItemView(LayoutInflater.from(context));
            // A null cell is neither added to the row nor recorded in the holder.
            if (itemView != null) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (width != 0) {
                    params.width = width;
                }
                if (height != 0) {
                    params.height = height;
                }
                itemView.setLayoutParams(params);
                rowLayout.addView(itemView);
                rowHolder.views.add(itemView);
            }
        }
        rowLayout.setTag(holder);
        return rowLayout;
    }

    @Override
    protected final void bindItem(ItemViewHolder holder, T data) { // 一个cell是一项
        RowHolder rowHolder = ((RowHolder) holder);
        List<String> labelList = labels;
        final int size = labelList.size();
        for (int i = 0; i < size; i++) {
            try {
                // Cell i belongs to label i because both lists were filled in label order when the
                // row was built.
                View targetView = rowHolder.views.get(i);
                boolean showValue = bindItemView(targetView, data, labelList.get(i));
                if (!showValue && callback != null) {
                    callback.handleConvertItemView(targetView, i, data, labelList.get(i), true);
                }
            } catch (Exception e) {
                LogUtils.log("RightAdapter", (Object) ("设值失败。" + e.getMessage()));
            }
        }
    }

    static final class RowHolder extends ItemViewHolder {
        List<View> views = new ArrayList<>();
    }

    public final int indexOfTitle(String name) {
        if (callback != null) {
            return callback.getIndexByTitle(name);
        }
        return -1;
    }
}
