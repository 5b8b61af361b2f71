/*
 * Grid layout manager, two spans when built from a Context alone, whose vertical scrolling can be
 * gated by a flag.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutRecyclerManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public GridLayoutRecyclerManager(Context context) {
        super(context, 2);
    }

    public GridLayoutRecyclerManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the base manager's own permission.
        return scrollEnabled && super.canScrollVertically();
    }

}
