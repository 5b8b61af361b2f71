/*
 * Calls onLoadMore when a RecyclerView comes to rest with its last item visible. onScrolled works
 * out the layout manager kind once, then stores the highest visible adapter position on every
 * scroll. onScrollStateChanged reads that stored position when scrolling goes idle. Subclasses
 * supply only onLoadMore.
 */
package com.telrerel.yxg.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int[] lastPositions;
    private int lastVisiblePosition;
    /**
     * Stays 0 until the first onScrolled. All LayoutType constants are nonzero, so detection runs
     * only once.
     */
    private int layoutType;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutType == 0) {
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids
            // would be classed as linear.
            if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutType.GRID_LAYOUT;
            } else if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutType.LINEAR_LAYOUT;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutType.STAGGERED_GRID_LAYOUT;
            } else {
                // Any other layout manager, or none at all, fails here on the first scroll.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutType) {
            case LayoutType.LINEAR_LAYOUT:
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = manager.findLastVisibleItemPosition();
                break;
            case LayoutType.GRID_LAYOUT:
                GridLayoutManager layout = (GridLayoutManager) layoutManager;
                lastVisiblePosition = layout.findLastVisibleItemPosition();
                break;
            case LayoutType.STAGGERED_GRID_LAYOUT:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Sized to the span count on first use and reused afterwards, since
                // findLastVisibleItemPositions fills one entry per span.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);

                // Spans end at different items, so the largest per-span value is the last visible
                // item.
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // The RecyclerView must have a layout manager here. With 20 items, a stored position of 19
        // triggers and 18 does not. Before any onScrolled the stored position is 0, which still
        // passes when the list holds one item.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {
            onLoadMore();
        }
    }

    private static int findMaxPosition(int[] positions) {
        // Assumes a non-empty array; for example, {4, 9, 7} returns 9.
        int maxPosition = positions[0];
        for (int temp : positions) {
            if (temp > maxPosition) {
                maxPosition = temp;
            }
        }
        return maxPosition;
    }

    protected abstract void onLoadMore();

    public static final class LayoutType {

        /**
         * Linear layout.
         */
        public static final int LINEAR_LAYOUT = 1;

        /**
         * Grid layout.
         */
        public static final int GRID_LAYOUT = 3;
        /**
         * Staggered grid layout.
         */
        public static final int STAGGERED_GRID_LAYOUT = 2;
    }
}
