/*
 * Measures a FrameLayout with its width taken from the parent's spec and its height forced to
 * exactly fixedWidth pixels, because the exact spec built from that field is passed as the height
 * argument. fixedWidth starts at 1000 and is never allowed below 100.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TabFramLayout extends FrameLayout {
    private int fixedWidth = 1000;
    public TabFramLayout(Context context) {
        super(context);
    }

    public TabFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        View child = getChildAt(0);
        fixedWidth = Math.max(100,fixedWidth);
        int exactWidthSpec = MeasureSpec.makeMeasureSpec(fixedWidth , MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, exactWidthSpec);

    }
}
