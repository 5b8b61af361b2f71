/*
 * Adds 6.5dp side insets by adapter position modulo 4, right for 0 and 2 and left for 1 and 3, so
 * neighbours in each pair end 13dp apart with no gap added between 1 and 2.
 */
package com.telrerel.yxg.view.widget.b;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;

public final class FourColumnEdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int sideSpacing = DisplayUtils.dp2px(6.5f);
    private final int topSpacing = DisplayUtils.dp2px(12f);
    private final int bottomSpacing = DisplayUtils.dp2px(16f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final int itemPosition = parent.getChildAdapterPosition(view);

        // getChildAdapterPosition can return -1, which gives -1 here; none of the cases match, so
        // that view gets no side inset.
        final int columnInRow = itemPosition % 4;

        switch (columnInRow) {
            case 0:
                outRect.right = sideSpacing;
                break;
            case 1:
                outRect.left = sideSpacing;
                break;
            case 2:
                outRect.right = sideSpacing;
                break;
            case 3:
                outRect.left = sideSpacing;
                break;
        }

        // Positions 2 and 3 get no top inset; only the first two items get 16dp (bottomSpacing),
        // while each item gets 12dp below (topSpacing).
        if ((itemPosition == 0 || itemPosition == 1)) {
            outRect.top = bottomSpacing;
        }
        outRect.bottom = topSpacing;
    }
}
