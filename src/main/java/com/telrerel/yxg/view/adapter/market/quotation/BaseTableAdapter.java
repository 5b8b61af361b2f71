/*
 * Base for quote-table adapters whose cells are single inflated views sized by a fixed width and
 * height pair. The constructor takes that size from the renderer when one is given, otherwise from
 * the column-width and row-height getters, and stores it through setOffsets. createItemView then
 * applies the size as layout params. Subclasses build the view in inflateItemView and fill it in
 * bindCell. When bindCell returns false, the renderer gets the cell instead.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;

/**
 * 表格适配器基类
 *
 */
public abstract class BaseTableAdapter<K> extends BaseQuoteAdapter<K> {

    /**
     * Optional renderer. When it is null, sizes come from the base getters and cells that bindCell
     * leaves unhandled stay as bound.
     */
    private GridItemRenderer<K> dataSource;

    public BaseTableAdapter(Context context, GridItemRenderer<K> dataSource) {
        super(context);
        this.dataSource = dataSource;
        // The default text color is resolved once, here, from the title-text color resource.
        defaultColor = ContextCompat.getColor(this.context, R.color.color_title_text);
        if (dataSource != null) {
            setOffsets(dataSource.getFirstColumnWidth(), dataSource.getItemHeight());
        } else {
            setOffsets(getColumnWidth(), getRowHeight());
        }
    }

    @Override
    protected final ItemViewHolder createHolder() {
        // Every holder is a TableCellHolder, and both createItemView and bindItem cast to it
        // without a check.
        return new TableCellHolder();
    }

    @Override
    protected final View createItemView(ItemViewHolder holder) {
        // Offsets are read into locals before inflating. A zero offset leaves that side at
        // MATCH_PARENT, so offsets (120, 0) give a cell 120 wide that fills the parent's height.
        int offsetX = this.offsetX;
        int offsetY = this.offsetY;
        View view = inflateItemView(LayoutInflater.from(context));
        // A subclass may return null. The view then gets no params and no holder, and null is
        // returned as it is.
        if (view != null) {
// 布局参数
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            if (offsetX != 0) {
                lp.width = offsetX;
            }
            if (offsetY != 0) {
                lp.height = offsetY;
            }
            view.setLayoutParams(lp);
// 把ItemView放到ViewHolder
            TableCellHolder cellHolder = (TableCellHolder) holder;
            cellHolder.cellView = view;
            // The holder now carries the view that bindItem hands to the renderer, and the view
            // carries the holder in its tag.
            view.setTag(cellHolder);
        }
        return view;
    }

    @Override
    protected final void bindItem(ItemViewHolder holder, K item) {
        TableCellHolder cellHolder = (TableCellHolder) holder;
        // bindCell runs first. Only a false result passes the cell view, with fixed extra
        // arguments, to the renderer. With no renderer, the cell keeps whatever bindCell left.
        if (!bindCell(cellHolder, item)) {
            if (dataSource != null) {
// 交给dataSource处理
                dataSource.handleConvertItemView(cellHolder.cellView, 0, item, "", false);
            }
        }
    }

    /**
     * 创建ItemView，由子类控制
     *
     * @param inflater inflater
     * @return ItemView
     */
    protected abstract View inflateItemView(LayoutInflater inflater);

    /**
     * 绑定单元格数据，由子类控制
     *
     * @param holder holder
     * @param item item
     * @return 是否已处理，未处理时交给dataSource
     */
    protected abstract boolean bindCell(TableCellHolder holder, K item);

    /** 单元格ViewHolder */
    public final static class TableCellHolder extends ItemViewHolder {
        /** 条目(ItemView) */
        public View cellView;
    }
}
