/*
 * Lets the user reorder the watch-list stocks by long-pressing a row and dragging it up or down in
 * a RecyclerView. The adapter and the stored list are kept in step. ItemTouchHelper calls onMove
 * for each step past another row; onMove moves the row on screen and swaps the same two entries in
 * stocks. When the gesture returns to idle, the listener, if set, receives stocks in its new
 * order. Because stocks is public, replacing it after construction changes which list is swapped
 * and reported.
 */
package com.telrerel.yxg.view.widget.market;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.adapter.market.optional.StockManageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自选股面板长按拖动排序
 */
public final class StockDragCallback extends ItemTouchHelper.Callback {
    public ItemTouchHelper itemTouchHelper;
    public StockOrderListener listener;
    public List<StockSummaryBean> stocks = new ArrayList<>();
    private StockManageAdapter adapter;
    private int lastPosition;

    public StockDragCallback(StockManageAdapter adapter, List<StockSummaryBean> stocks) {
        this.adapter = adapter;
        this.stocks = stocks;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed only up and down, and the swipe flags are 0, so rows can never be swiped
        // away and onSwiped has nothing to handle.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }


    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // onSelectedChanged also fires when a drag starts. Only the idle state marks the end of
        // the gesture, so the listener is called once per drag, even when the row was not moved.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (listener != null) {
                listener.onOrderChanged(stocks);
            }
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Example: dragging row 4 over row 3 moves the view and swaps stocks entries 4 and 3,
        // keeping the list in the displayed order.
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        Collections.swap(stocks, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        lastPosition = viewHolder.getAdapterPosition();
        return false;
    }

    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }


    /**
     * Receives the reordered stock list when a drag ends. It is the same object held in the stocks
     * field.
     */
    public interface StockOrderListener {
        void onOrderChanged(List<StockSummaryBean> stocks); // 长按拖动完成自选股列表顺序变化
    }

}
