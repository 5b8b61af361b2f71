/*
 * Extends NestedScrollView so that a TouchInterceptHelper set up for vertical orientation decides
 * whether touch events may be intercepted, and releases that helper on detach. Scroll changes are
 * forwarded to a ScrollListener, and reaching the bottom of the content is reported separately. A
 * scroll stop is detected by reposting this view as a Runnable 50 ms ahead on every change, so it
 * fires only after 50 ms with no new change.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.telrerel.yxg.utils.market.TouchInterceptHelper;

public class NewNestedScrollView extends NestedScrollView implements Runnable {


    public NewNestedScrollView(@NonNull Context context) {
        super(context);
        initHelper(context);
    }

    public NewNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public NewNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context);
    }

    private TouchInterceptHelper touchHelper;

    /**
     * 初始化帮助类
     *
     * @param context context
     */
    private void initHelper(Context context) {
        touchHelper = new TouchInterceptHelper(context, ViewPager2.ORIENTATION_VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because of short-circuit evaluation, the superclass never sees the event when the helper
        // says no, so scrolling cannot start from this intercept.
        return touchHelper.needIntercept() && super.onInterceptTouchEvent(event);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchHelper.unregister();
    }

    /*-------------------- listener --------------------*/
    private int lastScrollY = 0;
    /**
     * Any SyncScrollView.ScrollListener works here, but the setter accepts only the
     * OnScrollBottomListener subtype.
     */
    private SyncScrollView.ScrollListener scrollListener;

    @Override
    public void run() {
        // Runs only after scrolling has stayed quiet for 50 ms, and reports the last vertical
        // offset recorded.
        if (scrollListener != null) {
            scrollListener.onScrollStopped(this, this.lastScrollY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The last child's bottom is the content height, so viewSize is the content left below the
        // viewport. For example, 2000 - (800 + 1200) = 0 means the view is at the bottom. At least
        // one child is required.
        int h = getChildAt(getChildCount() - 1).getBottom();
        int viewSize = h - (getHeight() + getScrollY());
        this.lastScrollY = t;
        // Cancelling before posting again means only the most recent change schedules a stop
        // callback.
        removeCallbacks(this);
        postDelayed(this, 50);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        boolean isAtBottom = viewSize == 0;
        if (isAtBottom && scrollListener != null) {
            scrollListener.onScrollBottom(this, l, t, oldl, oldt);
        } else {
            // When the bottom is reached and a listener is set, the superclass handler is skipped
            // for that change.
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
        this.scrollListener = scrollBottomListener;
    }

    public interface OnScrollBottomListener extends SyncScrollView.ScrollListener {

    }
}
