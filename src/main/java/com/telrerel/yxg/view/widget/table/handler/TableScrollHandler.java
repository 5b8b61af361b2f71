package com.telrerel.yxg.view.widget.table.handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.TableView;

/**
 * Scrolls a whole TableView to a column or a row, keeping its lists lined up.
 */
public class TableScrollHandler {
    private final TableView tableView;

    public TableScrollHandler(TableView tableView) {
        this.tableView = tableView;
    }

    public void scrollToColumnPosition(int column) {
        scrollToColumnPosition(column, 0);
    }

    /**
     * Puts the column at the left edge, offset pixels in.
     */
    public void scrollToColumnPosition(int column, int offset) {
        LinearLayoutManager header = tableView.getColumnHeaderLayoutManager();
        if (header != null) {
            header.scrollToPositionWithOffset(column, offset);
        }
        if (tableView.getCellLayoutManager() != null && tableView.getTableRecyclerView() != null) {
            tableView.getTableRecyclerView().post(() -> tableView.getCellLayoutManager().fitAllRows());
        }
    }

    public void scrollToRowPosition(int row) {
        scrollToRowPosition(row, 0);
    }

    /**
     * Puts the row at the top, offset pixels down.
     */
    public void scrollToRowPosition(int row, int offset) {
        LinearLayoutManager rowHeader = tableView.getRowHeaderLayoutManager();
        if (rowHeader != null) {
            rowHeader.scrollToPositionWithOffset(row, offset);
        }
        LinearLayoutManager cells = tableView.getCellLayoutManager();
        if (cells != null) {
            cells.scrollToPositionWithOffset(row, offset);
        }
    }
}
