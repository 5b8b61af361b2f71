/*
 * Gives every item the same four insets, fixed in the constructor, which RecyclerView adds around
 * each item when laying it out. Two neighbours therefore end up separated by the sum of their
 * facing insets, for example top 8 and bottom 8 give 16 px between rows.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：给每一项四周加上固定的间距（像素）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The same offsets apply to every item, whatever its position.
        outRect.set(left, top, right, bottom);
    }
}
