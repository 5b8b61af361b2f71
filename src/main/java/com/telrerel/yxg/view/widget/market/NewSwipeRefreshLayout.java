/*
 * Extends SwipeRefreshLayout so that a TouchInterceptHelper gates touch interception, and
 * unregisters the helper when the view is detached.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.yxg.utils.market.TouchInterceptHelper;

public class NewSwipeRefreshLayout extends SwipeRefreshLayout {

    public NewSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        initHelper(context);
    }

    public NewSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    private TouchInterceptHelper touchHelper;

    /**
     * 初始化帮助类
     *
     * @param context context
     */
    private void initHelper(Context context) {
        touchHelper = new TouchInterceptHelper(context, 2);
    }

    private boolean forceIntercept = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && binds tighter than ||, so when forceIntercept is true the event is intercepted
        // without consulting the helper or the superclass.
        return forceIntercept || touchHelper.needIntercept() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchHelper.unregister();
    }
}
