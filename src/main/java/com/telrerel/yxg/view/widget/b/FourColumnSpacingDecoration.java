/*
 * Gives each RecyclerView item a 12dp top inset and a 5.5dp side inset, right for positions 0 and
 * 2 modulo 4 and left for 1 and 3, so paired items end 11dp apart; no bottom inset is set.
 */
package com.telrerel.yxg.view.widget.b;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;

public final class FourColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int sideSpacing = DisplayUtils.dp2px(5.5f);
    private final int topSpacing = DisplayUtils.dp2px(12f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final int itemPosition = parent.getChildAdapterPosition(view);

        // A view without an adapter position yields -1, and -1 % 4 is -1, so it matches no case
        // and gets no inset at all.
        final int columnInRow = itemPosition % 4;

        switch (columnInRow) {
            case 0:
            case 2:
                outRect.right = sideSpacing;
                outRect.top = topSpacing;
                break;
            case 1:
            case 3:
                outRect.left = sideSpacing;
                outRect.top = topSpacing;
                break;
        }
    }
}
