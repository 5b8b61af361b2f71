/*
 * Ties a SwipeRefreshLayout to a RefreshListener and stops the spinner by itself after a timeout.
 * A pull calls onRefresh, which posts this object to the handler 10 seconds later and then passes
 * the layout to the callback. run clears the spinner when that delay ends, and cancelRefresh ends
 * it early.
 */
package com.telrerel.yxg.callback;

import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;

public final class AutoRefreshHelper implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    private Handler handler;
    private SwipeRefreshLayout refreshLayout;
    private RefreshListener refreshCallback;

    public AutoRefreshHelper(SwipeRefreshLayout refreshLayout, Handler handler, RefreshListener callback) {
        this.handler = handler;
        this.refreshLayout = refreshLayout;
        this.refreshCallback = callback;
        // With a null layout nothing is styled or registered, so pulls never reach this helper.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
            refreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public final void onRefresh() {
        // 10 秒后自动结束刷新状态
        if (handler != null) {
            // 10 * 1000 ms is 10 s. Each refresh posts another run, and with a null handler the
            // spinner is never stopped automatically.
            handler.postDelayed(this, 10 * 1000);
        }
        if (refreshCallback != null) {
            refreshCallback.onRefresh(refreshLayout);
        }
    }

    @Override
    public final void run() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void cancelRefresh() {
        if (handler != null) {
            // removeCallbacks drops every pending post of this runnable, so no earlier timeout
            // fires after the cancel.
            handler.removeCallbacks(this);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

}
