/*
 * Horizontal scroll view with overscroll turned off. On each scroll change the base class runs
 * first, then the new position goes to its LinkageScrollHandler so views added through
 * setScrollView follow, then the optional listener is told, and last the AppUtil helper is called
 * on this view.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.telrerel.yxg.callback.ScrollChangedListener;
import com.telrerel.yxg.utils.AppUtil;

public class SyncHorizontalScrollView extends HorizontalScrollView {

    private LinkageScrollHandler linkage;
    private ScrollChangedListener scrollChangeListener;

    public SyncHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linkage = new LinkageScrollHandler(this);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        linkage.scrollLinkage(l, t);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
        // Called on every scroll change, not only when a drag starts.
        AppUtil.requestDisallowInterceptTouchEventAllViewParent(this);
    }


    public LinkageScrollHandler getLinkage() {
        return linkage;
    }


    /**
     * The given view scrolls to the same x whenever this one scrolls.
     */
    public void setScrollView(View view) {
        linkage.addPositiveLinkageView(view);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops notification.
     */
    public void setOnScrollChangeListener2(ScrollChangedListener onScrollChangeListener) {
        this.scrollChangeListener = onScrollChangeListener;
    }
}
