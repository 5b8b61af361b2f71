/*
 * Vertical scroll view that reports scroll changes, reaching the bottom and stopping to one
 * ScrollListener, and mirrors its position to linked views through a LinkageScrollHandler. A stop
 * is found by debouncing: each change reposts the view itself as a 50 ms delayed Runnable, so
 * run() reports the last y only after 50 ms without movement.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.telrerel.yxg.callback.ScrollChangedListener;

public class SyncScrollView extends ScrollView implements Runnable {


    private com.telrerel.yxg.view.widget.market.SyncScrollView.ScrollListener scrollListener;

    private LinkageScrollHandler linkage;

    /**
     * Last y seen by onScrollChanged, handed to onScrollStopped when the debounce fires.
     */
    private int lastScrollY = 0;

    public SyncScrollView(Context context) {
        super(context);
        init();
    }

    public SyncScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linkage = new LinkageScrollHandler(this);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void run() {
        if (scrollListener != null) {
            scrollListener.onScrollStopped(this, lastScrollY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Distance from the visible bottom edge to the bottom of the last child; it needs at least
        // one child.
        int diff = (getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY()));

        lastScrollY = t;
        // Dropping the pending callback before reposting leaves at most one stop report per pause.
        removeCallbacks(this);
        postDelayed(this, 50);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        // if diff is zero, then the bottom has been reached
        if (diff == 0 && scrollListener != null) {
            // At the bottom, with a listener set, the base class's handling is skipped for that
            // step; otherwise it runs.
            scrollListener.onScrollBottom(this, l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
        // Linked views follow on every change, after the listener calls.
        linkage.scrollLinkage(l, t);
    }

    public void setOnScrollBottomListener(com.telrerel.yxg.view.widget.market.SyncScrollView.ScrollListener listener) {
        this.scrollListener = listener;
    }

    public LinkageScrollHandler getLinkage() {
        return linkage;
    }

    public interface ScrollListener extends ScrollChangedListener {
        void onScrollBottom(View view, int l, int t, int oldl, int oldt);

        void onScrollStopped(View view, int scrollY);
    }
}
