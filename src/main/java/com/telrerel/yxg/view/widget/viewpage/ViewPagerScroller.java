/*
 * Makes a ViewPager scroll at a fixed speed. Both startScroll overloads discard any requested
 * duration and use mScrollDuration. attachToViewPager swaps this scroller into the pager's private
 * mScroller field by reflection.
 */
package com.telrerel.yxg.view.widget.viewpage;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * viewpage滑动速度调整
 */
public final class ViewPagerScroller extends Scroller {
    /**
     * Milliseconds used for every scroll; a change affects only scrolls that start afterwards.
     */
    public int mScrollDuration = 500;// 滑动时长

    public ViewPagerScroller(Context context) {
        super(context);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {


// Ignore received duration, use fixed one instead

        super.startScroll(startX, startY, dx, dy, mScrollDuration);

    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {

// Ignore received duration, use fixed one instead

        super.startScroll(startX, startY, dx, dy, mScrollDuration);

    }


    public void attachToViewPager(ViewPager viewPager) {


        // If the field lookup or the assignment fails, the error is printed and the pager keeps
        // its own scroller.
        try {

            Field mScroller = ViewPager.class.getDeclaredField("mScroller");

            mScroller.setAccessible(true);

            mScroller.set(viewPager, this);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
