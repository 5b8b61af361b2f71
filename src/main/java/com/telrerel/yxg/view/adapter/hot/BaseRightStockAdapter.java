/*
 * Each stock row is itself a horizontal RecyclerView whose CellAdapter shows one cell per column
 * for that row's item. All row lists share one RecycledViewPool, so cells from one row can be
 * reused in another. A new row is attached to the table's horizontal scroll listener. After each
 * bind, the table's cell layout manager fits the row's cells to the column header.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a hot stock table: one horizontal row per stock with a cell per column of the
 * header, kept in line with the header by the table's listeners. Subclasses give the cells of
 * their item type and pass taps on to their listener.
 */
abstract class BaseRightStockAdapter<T> extends RecyclerView.Adapter<BaseRightStockAdapter<T>.RowHolder> {

    final Context context;
    private final TableView tableView;
    /**
     * Shared by every row list created here; without it each row would keep its own separate cache
     * of cells.
     */
    private final RecyclerView.RecycledViewPool cellPool = new RecyclerView.RecycledViewPool();
    private List<T> data = new ArrayList<>();

    BaseRightStockAdapter(Context context, TableView tableView) {
        this.context = context;
        this.tableView = tableView;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /** Columns shown per row. */
    abstract int columnCount();

    abstract String textOf(T item, int column);

    abstract int colorOf(T item, int column);

    abstract void onItemClick(T item, int position);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView row = new RecyclerView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                HotTableCells.dp(context, HotTableCells.ROW_HEIGHT_DP)));
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        row.setRecycledViewPool(cellPool);
        // Nested scrolling is off, so the row does not take part in the outer list's nested scroll
        // handling.
        row.setNestedScrollingEnabled(false);
        // The table and its listener may both be missing; in that case the row is not attached and
        // scrolls on its own.
        if (tableView != null && tableView.getHorizontalRecyclerViewListener() != null) {
            tableView.getHorizontalRecyclerViewListener().attachRow(row);
        }
        CellAdapter cells = new CellAdapter();
        row.setAdapter(cells);
        return new RowHolder(row, cells);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // The holder's own CellAdapter is rebound in place: its item and click action are swapped
        // and notifyDataSetChanged redraws its cells, so a recycled row keeps its inner adapter.
        holder.cells.item = data.get(position);
        holder.cells.onClick = () -> {
            // Tapping any cell runs this action, which reads the row's position at tap time and
            // does nothing when the row is no longer in the adapter.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(data.get(pos), pos);
            }
        };
        holder.cells.notifyDataSetChanged();
        if (tableView != null && tableView.getCellLayoutManager() != null) {
            // Fits the bound row's cells to the header's column widths; this step is skipped when
            // there is no table or no layout manager.
            tableView.getCellLayoutManager().fitToColumnHeader(holder.row);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RowHolder extends RecyclerView.ViewHolder {
        final RecyclerView row;
        final CellAdapter cells;

        RowHolder(RecyclerView row, CellAdapter cells) {
            super(row);
            this.row = row;
            this.cells = cells;
        }
    }

    /** The cells of one row. */
    private class CellAdapter extends RecyclerView.Adapter<CellHolder> {
        T item;
        Runnable onClick;

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CellHolder(HotTableCells.newCell(context, HotTableCells.COLUMN_WIDTH_DP, HotTableCells.ROW_HEIGHT_DP));
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int column) {
            holder.text.setText(textOf(item, column));
            holder.text.setTextColor(colorOf(item, column));
            holder.text.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.run();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null item, as before the first bind, shows no cells; otherwise 6 columns give
            // cells 0 to 5, and each index is passed as the column to textOf and colorOf.
            return item == null ? 0 : columnCount();
        }
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final TextView text;

        CellHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
