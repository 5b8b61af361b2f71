package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import com.telrerel.yxg.module.bean.StockSelectionRecord;
import com.telrerel.yxg.view.widget.table.TableView;

/**
 * The cells of the hotspot stock-selection tables: one horizontal row per stock with a cell per
 * column of the header, kept in line with the header by the table's listeners.
 */
public class RightStockAdapter2 extends BaseRightStockAdapter<StockSelectionRecord.DataBean> {

    public interface OnRightStockClickListener {
        void onStockClick(StockSelectionRecord.DataBean data, int position);
    }

    private OnRightStockClickListener listener;

    public RightStockAdapter2(Context context, TableView tableView) {
        super(context, tableView);
    }

    public void setOnRightStockClickListener(OnRightStockClickListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #setOnRightStockClickListener}, the name the other screen uses. */
    public void setOnStockClickListener(OnRightStockClickListener listener) {
        setOnRightStockClickListener(listener);
    }

    @Override
    int columnCount() {
        return SelectionCells.COLUMN_COUNT;
    }

    @Override
    String textOf(StockSelectionRecord.DataBean bean, int column) {
        return SelectionCells.textOf(bean, column);
    }

    @Override
    int colorOf(StockSelectionRecord.DataBean bean, int column) {
        return SelectionCells.colorOf(bean, column);
    }

    @Override
    void onItemClick(StockSelectionRecord.DataBean bean, int position) {
        if (listener != null) {
            listener.onStockClick(bean, position);
        }
    }
}
