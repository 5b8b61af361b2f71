/*
 * Sets the column header list to a horizontal, non-reversed linear layout and keeps the owning
 * table so code holding this manager can reach the rest of the table.
 */
package com.telrerel.yxg.view.widget.table.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.TableView;

/**
 * Lays the column headers out in one horizontal line.
 */
public class ColumnHeaderLayoutManager extends LinearLayoutManager {
    private final TableView tableView;

    public ColumnHeaderLayoutManager(Context context, TableView tableView) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.tableView = tableView;
    }

    public TableView getTableView() {
        return tableView;
    }
}
