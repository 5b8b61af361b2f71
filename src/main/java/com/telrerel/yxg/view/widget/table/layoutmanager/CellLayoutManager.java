package com.telrerel.yxg.view.widget.table.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableView;

/**
 * Lays out the rows of the cell list. Every row that is a horizontal RecyclerView is hooked to the
 * table's horizontal listener and brought to the column header's horizontal position as it
 * appears, so all rows stay lined up with the headers.
 */
public class CellLayoutManager extends LinearLayoutManager {
    private final TableView tableView;

    public CellLayoutManager(Context context, int orientation, boolean reverseLayout, TableView tableView) {
        super(context, orientation, reverseLayout);
        this.tableView = tableView;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        super.measureChildWithMargins(child, widthUsed, heightUsed);
        if (child instanceof RecyclerView) {
            RecyclerView row = (RecyclerView) child;
            if (tableView.getHorizontalRecyclerViewListener() != null) {
                tableView.getHorizontalRecyclerViewListener().attachRow(row);
            }
            fitToColumnHeader(row);
        }
    }

    /**
     * Scrolls the row to where the column header is.
     */
    public void fitToColumnHeader(RecyclerView row) {
        LinearLayoutManager header = tableView.getColumnHeaderLayoutManager();
        if (header == null || !(row.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = header.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        View first = header.findViewByPosition(position);
        int offset = first == null ? 0 : first.getLeft();
        ((LinearLayoutManager) row.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    /**
     * Brings every row on screen to the column header's position.
     */
    public void fitAllRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                fitToColumnHeader((RecyclerView) child);
            }
        }
    }

    public TableView getTableView() {
        return tableView;
    }
}
