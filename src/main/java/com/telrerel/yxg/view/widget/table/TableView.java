package com.telrerel.yxg.view.widget.table;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.handler.TableScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.CellLayoutManager;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnHeaderLayoutManager;
import com.telrerel.yxg.view.widget.table.listener.touch.HorizontalRecyclerListener;
import com.telrerel.yxg.view.widget.table.listener.touch.VerticalRecyclerListener;

/**
 * A scrolling table made of three lists: the column header (horizontal), the row header
 * (vertical) and the cells (a vertical list whose rows are horizontal lists). The header and cell
 * lists scroll together: horizontally the column header with every cell row, vertically the row
 * header with the cell list.
 */
public interface TableView {

    /** The cell list: one item per row, each row a horizontal RecyclerView. */
    TableRecyclerView getTableRecyclerView();

    TableRecyclerView getColumnHeaderRecyclerView();

    TableRecyclerView getRowHeaderRecyclerView();

    ColumnHeaderLayoutManager getColumnHeaderLayoutManager();

    CellLayoutManager getCellLayoutManager();

    LinearLayoutManager getRowHeaderLayoutManager();

    HorizontalRecyclerListener getHorizontalRecyclerViewListener();

    VerticalRecyclerListener getVerticalRecyclerViewListener();

    TableScrollHandler getScrollHandler();
}
