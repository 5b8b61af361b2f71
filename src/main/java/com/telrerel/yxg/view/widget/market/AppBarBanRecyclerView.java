/*
 * A RecyclerView that, once an AppBarLayout is supplied, edits the scroll flags of the bar's first
 * child during each touch gesture. A move clears the flags so the bar stays put while the list is
 * dragged, and release sets them to SCROLL with ENTER_ALWAYS_COLLAPSED. Down asks parents not to
 * intercept and up allows interception again. Every event still reaches RecyclerView's own
 * handling, and without an app bar the touch behaviour is unchanged.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarBanRecyclerView extends RecyclerView {
    public interface TouchCallback {
    }

    private TouchCallback callback;
    private AppBarLayout appBarLayout;

    public AppBarBanRecyclerView(Context context) {
        super(context);
    }

    public AppBarBanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBarBanRecyclerView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (appBarLayout != null) {
            AppBarLayout.LayoutParams params;
            // Requires the bar to have at least one child, whose flags decide whether the bar
            // scrolls with the content.
            View barChild = appBarLayout.getChildAt(0);
            params = (AppBarLayout.LayoutParams) barChild.getLayoutParams();
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    // Flags are restored only if they were cleared, and the restored value
                    // replaces whatever flags the child had from its layout.
                    if (params.getScrollFlags() == 0) {
                        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
                        barChild.setLayoutParams(params);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Clears the flags only once per gesture; setLayoutParams makes the bar apply
                    // the change.
                    if (params.getScrollFlags() != 0) {
                        params.setScrollFlags(0);
                        barChild.setLayoutParams(params);
                    }
                    break;
                default:
            }
        }
        return super.onTouchEvent(e);
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }
}
