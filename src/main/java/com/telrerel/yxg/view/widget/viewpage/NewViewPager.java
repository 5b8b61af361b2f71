package com.telrerel.yxg.view.widget.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.utils.market.TouchInterceptHelper;

/**
 * A ViewPager that gives up swiping between pages while a child (a chart being dragged, for
 * example) has broadcast that it needs the touches, through its TouchInterceptHelper.
 */
public class NewViewPager extends ViewPager {
    private TouchInterceptHelper touchInterceptHelper;

    public NewViewPager(Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The helper that tracks whether this pager may take touches, made on first use.
     */
    public TouchInterceptHelper getTouchInterceptHelper() {
        if (touchInterceptHelper == null) {
            touchInterceptHelper = new TouchInterceptHelper(getContext(), TouchInterceptHelper.VIEW_PAGER);
        }
        return touchInterceptHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchInterceptHelper != null && !touchInterceptHelper.needIntercept()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Multi-touch pointer index errors inside ViewPager.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchInterceptHelper != null && !touchInterceptHelper.needIntercept()) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (touchInterceptHelper != null) {
            touchInterceptHelper.unregister();
            touchInterceptHelper = null;
        }
    }
}
