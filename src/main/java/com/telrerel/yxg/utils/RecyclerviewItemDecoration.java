/*
 * Reserves a gap after each item in getItemOffsets and paints it in onDraw, using the same
 * position test in both so the painted strips line up with the reserved space.
 */
package com.telrerel.yxg.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size after every item but the last, painted in the given color (0 leaves
 * it transparent). orientation is LinearLayoutManager.VERTICAL (gap below) or HORIZONTAL (gap on
 * the right).
 */
public class RecyclerviewItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerColor;
    private final int dividerSize;
    private final int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerviewItemDecoration(int dividerColor, int dividerSize, int orientation) {
        this.dividerColor = dividerColor;
        this.dividerSize = dividerSize;
        this.orientation = orientation;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Views without an adapter position, such as ones being removed, and the last item get no
        // gap: with 5 items, only positions 0 to 3 get one.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Any orientation value other than HORIZONTAL is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Color 0 or a non-positive size paints nothing, though getItemOffsets still reserves the
        // gap.
        if (dividerColor == 0 || dividerSize <= 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The strip starts at the child's right edge, filling the space reserved there,
                // and spans its height.
                int left = child.getRight();
                c.drawRect(left, child.getTop(), left + dividerSize, child.getBottom(), paint);
            } else {
                // The strip starts at the child's bottom edge and spans its width.
                int top = child.getBottom();
                c.drawRect(child.getLeft(), top, child.getRight(), top + dividerSize, paint);
            }
        }
    }
}
