/*
 * RelativeLayout that measures itself and its children as a square whose side is the width it is
 * offered.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareMyRelativeLayout extends RelativeLayout {
    public SquareMyRelativeLayout(Context context) {
        super(context);
    }

    public SquareMyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareMyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY and 0
        // for UNSPECIFIED, so an unbounded width gives a 0 by 0 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // Use the measured width for both dimensions to keep the layout square
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width spec for both axes makes the parent class measure the children and
        // itself at a height equal to the width; 300 px wide gives 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
