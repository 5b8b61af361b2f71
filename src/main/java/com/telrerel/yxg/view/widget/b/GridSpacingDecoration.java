package com.telrerel.yxg.view.widget.b;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces RecyclerView items in three columns by adapter position modulo spanCount, using a pixel
 * spacing passed to the constructor, which also sets includeEdge to false.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing, spanCount = 3;
    private boolean includeEdge;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.includeEdge = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Column c gets c*s/3 on the left and s-(c+1)*s/3 on the right, so neighbours add up
            // to s and the outer edges get 0; with s = 30 this gives 0|20, 10|10, 20|0. Positions
            // under 3 also get s on top, and every item gets s below.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
