package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 查询模块 ViewPager
 * 调整ViewPager的高度, 适应子页面
 */
public class QueryViewPager extends ViewPager {
    private int pageCount = 1000;
    public QueryViewPager(Context context) {
        super(context);
    }

    public QueryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the child at the current item's index, measured with no height limit
        // and then forced on the pager; with no such child the normal measure is used.
        View child=getChildAt(getCurrentItem());
        if (child != null) {
            child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(),MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
