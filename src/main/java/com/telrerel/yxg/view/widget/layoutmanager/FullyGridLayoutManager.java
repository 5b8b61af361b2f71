/*
 * A three-column vertical grid layout manager that sizes the RecyclerView from its content rather
 * than from the space offered. onMeasure measures the view at adapter position 0 once per item and
 * adds that size once per row along the scrolling axis. The cross axis takes the first item's
 * size. An EXACTLY spec overrides the computed value on its axis; any other mode reports the
 * computed size as it is.
 */
package com.telrerel.yxg.view.widget.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据子项尺寸计算自身宽高的GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Reused across items and across calls. When an item is skipped or measuring throws, the size
     * from the last successful measure is still held here and gets added.
     */
    private int[] itemSizes = new int[2];

    public FullyGridLayoutManager(Context context) {
        super(context, 3, VERTICAL, false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        final int itemCount = getItemCount();
        final int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; i++) {
            // The parent specs are UNSPECIFIED, so the child takes the size it asks for; a fixed
            // layout width or height still gives that exact size.
            int widthSpec2 = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int heightSpec2 = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            final int[] mMeasuredDimension = itemSizes;
            if (i < state.getItemCount()) {
                try {
                    View view =  recycler.getViewForPosition(0);
                    //make sure recycler.getViewForPosition(0) was not null
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        view.measure(ViewGroup.getChildMeasureSpec(widthSpec2, getPaddingLeft() + getPaddingRight(), p.width),
                                ViewGroup.getChildMeasureSpec(heightSpec2, getPaddingTop() + getPaddingBottom(), p.height));
                        mMeasuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        mMeasuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getOrientation() == HORIZONTAL) {
                if (i % spanCount == 0) {
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                // A new row starts every spanCount items. With 7 items and 3 spans, i = 0, 3 and 6
                // each add the item height, giving three rows.
                if (i % spanCount == 0) {
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Each case falls through into empty branches, so AT_MOST and UNSPECIFIED keep the summed
        // size without clamping it to the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}
