/*
 * Sets RecyclerView item insets from the adapter position modulo 4: positions 0 and 2 get a 6.5dp
 * right inset and 1 and 3 a 6.5dp left inset, so each adjacent pair is 13dp apart and nothing is
 * added between 1 and 2.
 */
package com.telrerel.yxg.view.widget.b;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;

public final class FourColumnCompactSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int sideSpacing = DisplayUtils.dp2px(6.5f);
    private final int topSpacing = DisplayUtils.dp2px(12f);
    private final int bottomSpacing = DisplayUtils.dp2px(16f);

    @Override
    public void getItemOffsets(final @NonNull Rect outRect, final @NonNull View view,
                               final @NonNull RecyclerView parent, final @NonNull RecyclerView.State state) {

        final int itemPosition = parent.getChildAdapterPosition(view);

        // A view with no adapter position yields -1, and -1 % 4 is -1 in Java, so no case matches
        // and only the vertical insets apply.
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

        // Only positions 0 and 1 get a top inset, 16dp from the field named bottomSpacing; every
        // item gets a 12dp bottom inset from topSpacing.
        if (itemPosition == 0 || itemPosition == 1){
            outRect.top = bottomSpacing;
        }
        outRect.bottom = topSpacing;
    }
}
