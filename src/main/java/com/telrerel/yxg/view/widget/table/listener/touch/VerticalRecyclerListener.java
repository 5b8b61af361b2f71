/*
 * Keeps vertical scrolling in step between a table's row header and its cell list. The same
 * instance acts as the item-touch listener and as the scroll listener of whichever list was
 * touched last, the leader. The leader's vertical distance is applied to the other list with
 * scrollBy. Since only the leader holds the scroll listener, the follower's scroll doesn't feed
 * back.
 */
package com.telrerel.yxg.view.widget.table.listener.touch;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableView;

/**
 * Keeps the row header and the cell list at the same vertical position: the one the user touches
 * leads, the other follows it by the same distance.
 */
public class VerticalRecyclerListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    private final TableView tableView;
    private RecyclerView leader;

    public VerticalRecyclerListener(TableView tableView) {
        this.tableView = tableView;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // A touch-down on a new list stops the old leader's fling and moves the scroll listener
        // over, so only one list leads at a time.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && rv != leader) {
            if (leader != null) {
                leader.removeOnScrollListener(this);
                leader.stopScroll();
            }
            leader = rv;
            rv.addOnScrollListener(this);
        }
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
        // Horizontal-only moves and callbacks from a list that isn't leading are ignored.
        if (dy == 0 || recyclerView != leader) {
            return;
        }
        RecyclerView rowHeader = tableView.getRowHeaderRecyclerView();
        RecyclerView cells = tableView.getTableRecyclerView();
        // Whichever of the two leads, the other follows; a leader that is neither list makes the
        // row header follow.
        RecyclerView other = recyclerView == rowHeader ? cells : rowHeader;
        if (other != null && other != recyclerView) {
            other.scrollBy(0, dy);
        }
    }
}
