/*
 * A ViewPager whose height follows the page at the current item index instead of the parent's
 * size. Selecting a page calls requestLayout, which reruns onMeasure so the height updates for the
 * new page. Touch interception can also go through an optional Validator set with
 * setTouchEventInterceptor.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.callback.Validator;

/**
 * ViewPager which consult it's children
 */
public class AutoFitViewPager extends ViewPager {

    public AutoFitViewPager(Context context) {
        this(context, null);
    }
    public AutoFitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height;
        // Takes the child whose index equals the current item; with no such child the height
        // becomes 0.
        View firstChild = getChildAt(getCurrentItem());
        if (firstChild != null) {
            firstChild.measure(widthMeasureSpec, heightMeasureSpec);
            height = firstChild.getMeasuredHeight();
        }else {
            height = 0;
        }

        int width = getMeasuredWidth();
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY keeps the given height. AT_MOST takes the smaller value, so page 600 and limit
        // 400 give 400, and UNSPECIFIED uses the page height.
        if (hSpecMode != MeasureSpec.EXACTLY) {
            if (hSpecMode == MeasureSpec.AT_MOST) {
                hSpecSize = Math.min(height, hSpecSize);
            } else {
                hSpecSize = height;
            }
        }
        setMeasuredDimension(width, hSpecSize);
    }

    /**
     * When null, interception is left to ViewPager alone.
     */
    private Validator touchInterceptor;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchInterceptor != null){
            if (touchInterceptor.isValid()) {
                if (super.onInterceptTouchEvent(ev)) {
                    return true;
                }
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchEventInterceptor(Validator validator) {
        touchInterceptor = validator;
    }
}
