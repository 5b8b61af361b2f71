/*
 * Lets the user reorder a list of groups by long-pressing a row and dragging it up or down in a
 * RecyclerView. The adapter and the list given to the constructor are kept in step.
 * ItemTouchHelper calls onMove each time the dragged row passes another; onMove moves the row on
 * screen and swaps the same two entries in the stored list, which is held by reference rather than
 * copied. When the gesture returns to the idle state, the listener, if set, receives that same
 * list in its new order.
 */
package com.telrerel.yxg.view.widget.market;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.view.adapter.market.optional.GroupManageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自选分组拖动排序
 */
public final class GroupDragCallback extends ItemTouchHelper.Callback {
    public ItemTouchHelper itemTouchHelper;
    public GroupOrderListener listener;
    private GroupManageAdapter adapter;
    private List<MyGroupsBean> groups = new ArrayList<>();
    private int lastPosition;

    public GroupDragCallback(GroupManageAdapter adapter, List<MyGroupsBean> groups) {
        this.adapter = adapter;
        this.groups = groups;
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
        // the gesture, so the listener is called once per drag, even when the row was dropped
        // where it started.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (listener != null) {
                listener.onOrderChanged(groups);
            }
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Each step covers one neighbouring row. For example, dragging row 2 over row 3 moves the
        // view and swaps list entries 2 and 3, so the list order matches what is displayed.
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        Collections.swap(groups, viewHolder.getAdapterPosition(), target.getAdapterPosition());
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
     * Receives the reordered list when a drag ends. It is the same list object the callback was
     * constructed with.
     */
    public interface GroupOrderListener {
        void onOrderChanged(List<MyGroupsBean> groups); // 长按拖动完成自选分组顺序变化
    }

}
