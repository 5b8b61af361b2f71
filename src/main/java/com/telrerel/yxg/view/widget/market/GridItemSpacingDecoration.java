/*
 * Adds the same fixed spacing rectangle around every RecyclerView item. Under a GridLayoutManager,
 * the item in the last column gets no right spacing, so the grid ends flush with the right edge.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局的元素间距属性
 */
public final class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private Rect spacing;

    public GridItemSpacingDecoration(int left, int top, int right, int bottom) {
        // The rectangle carries the four spacing values, one per side, not screen coordinates.
        this.spacing = new Rect(left, top, right, bottom);
    }

    public GridItemSpacingDecoration() {
        this(0, 0, 0, 0);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing.left;
        outRect.top = spacing.top;
        outRect.right = spacing.right;
        outRect.bottom = spacing.bottom;

        // 处理网格友好显示
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            //当前的元素的索引
            int pos = parent.getChildAdapterPosition(view);
            final int spanCount = gridLayoutManager.getSpanCount();
            // 如果是每行最后一个，右侧间隔为0
            if (pos % gridLayoutManager.getSpanCount() == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }
}
