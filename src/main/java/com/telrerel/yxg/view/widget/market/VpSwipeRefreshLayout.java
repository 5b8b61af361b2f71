/*
 * Lets horizontal drags pass to child views while keeping pull-to-refresh for vertical drags.
 * ACTION_DOWN records the start point and clears the flag. On each move, once the horizontal
 * distance is past the touch slop and larger than the vertical distance, the flag is set and the
 * gesture is no longer intercepted until it ends. All other cases are left to SwipeRefreshLayout.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * @Decription 横向滑动时不拦截触摸事件，交给子控件处理
 */

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private boolean horizontalIntercepted;

    private float lastX;

    private float lastY;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                lastX = ev.getX();
                // Each new gesture starts undecided, so a flag left from the previous gesture has
                // no effect.
                horizontalIntercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, its remaining moves return false without
                // reaching SwipeRefreshLayout.
                if (horizontalIntercepted) {
                    return false;
                }
                float curY = ev.getY();
                float curX = ev.getX();
                float xDiff = Math.abs(curX - lastX);
                float yDiff = Math.abs(curY - lastY);

                //判断为左右移动
                //如果是x轴和y轴有足够的距离，拦截滚动事件(不让SwipeRefreshLayout进行滚动事件拦截)
                if (xDiff > touchSlop && xDiff > yDiff) {
                    horizontalIntercepted = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalIntercepted = false;
                break;
        }
        // Downs, vertical moves, ups and cancels still reach SwipeRefreshLayout, so its own
        // tracking stays intact.
        return super.onInterceptTouchEvent(ev);
    }

}
