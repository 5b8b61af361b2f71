/*
 * A ListView whose height is measured to hold all of its rows, whatever height its parent offers.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoFitListView extends ListView {
	public AutoFitListView(Context context) {
		super(context);
	}

	public AutoFitListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoFitListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
		// bits hold the mode. With AT_MOST and this size, ListView sums every row's height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
