package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.view.widget.table.TableView;

/**
 * The cells of the hot-radar stock table: one horizontal row per stock with a cell per column of
 * the header, kept in line with the header by the table's listeners.
 */
public class RightStockAdapter extends BaseRightStockAdapter<RadarDetailStockEntity> {
    /** Columns shown per row, as in the fragment's title list. */
    private static final int COLUMN_COUNT = 11;

    public interface OnRightStockClickListener {
        void onItemClick(RadarDetailStockEntity entity, int postion);
    }

    private OnRightStockClickListener onItemClickListener;

    public RightStockAdapter(Context context, TableView tableView) {
        super(context, tableView);
    }

    public void setOnItemClickListener(OnRightStockClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    int columnCount() {
        return COLUMN_COUNT;
    }

    @Override
    String textOf(RadarDetailStockEntity entity, int column) {
        return HotTableCells.textOf(context, entity.getMarketData(), column);
    }

    @Override
    int colorOf(RadarDetailStockEntity entity, int column) {
        return HotTableCells.colorOf(context, entity.getMarketData(), column);
    }

    @Override
    void onItemClick(RadarDetailStockEntity entity, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(entity, position);
        }
    }
}
