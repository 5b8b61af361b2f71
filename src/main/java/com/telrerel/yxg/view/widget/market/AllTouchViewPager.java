/*
 * A WrapContentHeightViewPager that calls AppUtil's parent-interception helper on itself from both
 * constructors and leaves touch interception to the superclass.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telrerel.yxg.utils.AppUtil;

/**
 * 父控件不拦截滚动事件的ViewPager
 */
public class AllTouchViewPager extends WrapContentHeightViewPager {

    public AllTouchViewPager(Context context) {
        super(context);
        AppUtil.requestDisallowInterceptTouchEventAllViewParent(this);
    }

    public AllTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtil.requestDisallowInterceptTouchEventAllViewParent(this);
    }

    /**
     * Adds no logic; every interception decision is the one WrapContentHeightViewPager makes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
