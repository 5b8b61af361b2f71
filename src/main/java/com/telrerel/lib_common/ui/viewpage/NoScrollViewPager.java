/*
 * A ViewPager whose swiping stays off until setScrollable(true); pages change through
 * setCurrentItem, which animates only while scrolling is enabled.
 */
package com.telrerel.lib_common.ui.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// 描述：默认不能左右滑动的 ViewPager，只能通过 setCurrentItem 切换页面。

public class NoScrollViewPager extends ViewPager {

    private boolean scrollable = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while not scrollable lets touches pass through to the pages; when
        // scrollable, both methods behave as in ViewPager.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * Switches without the sliding animation, since the pager is not meant to be swiped.
     */
    @Override
    public void setCurrentItem(int item) {
        // The scrollable flag doubles as the smooth-scroll flag, so while it is false the pager
        // jumps straight to the page.
        super.setCurrentItem(item, scrollable);
    }
}
