/*
 * Keeps horizontal scrolling in step across a table's column header and its cell rows. One
 * instance is the item-touch listener on each attached row and the scroll listener on the list
 * touched last, the leader. A touch-down switches the leader, and the leader's horizontal scroll
 * distance is replayed with scrollBy on the header and on every row on screen. Only the leader
 * holds the scroll listener, so followers moved by scrollBy don't report back and start a loop.
 */
package com.telrerel.yxg.view.widget.table.listener.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableView;

/**
 * Keeps the column header and every cell row scrolled to the same horizontal position: the list
 * the user touches leads, the others follow it by the same distance.
 */
public class HorizontalRecyclerListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    private final TableView tableView;
    private RecyclerView leader;

    public HorizontalRecyclerListener(TableView tableView) {
        this.tableView = tableView;
    }

    /**
     * Hooks a cell row so that touching it makes it the leader.
     */
    public void attachRow(RecyclerView row) {
        // Removing first keeps a row from getting this listener twice, since the cell layout
        // manager calls this each time it measures the row.
        row.removeOnItemTouchListener(this);
        row.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // On a fresh touch-down on a list that isn't leading, the old leader's fling is stopped
        // and its scroll listener removed, so two lists never drive each other at once.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && rv != leader) {
            if (leader != null) {
                leader.removeOnScrollListener(this);
                leader.stopScroll();
            }
            leader = rv;
            rv.addOnScrollListener(this);
        }
        // Returning false never takes over the gesture, so the touched row still scrolls itself.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Vertical-only moves and scroll callbacks from lists that aren't leading are ignored.
        if (dx == 0 || recyclerView != leader) {
            return;
        }
        RecyclerView header = tableView.getColumnHeaderRecyclerView();
        if (header != null && header != recyclerView) {
            header.scrollBy(dx, 0);
        }
        RecyclerView cells = tableView.getTableRecyclerView();
        if (cells == null) {
            return;
        }
        // Only rows currently laid out are moved; rows laid out later are aligned to the header by
        // the cell layout manager.
        for (int i = 0; i < cells.getChildCount(); i++) {
            View child = cells.getChildAt(i);
            if (child instanceof RecyclerView && child != recyclerView) {
                child.scrollBy(dx, 0);
            }
        }
    }
}
