/*
 * Hosts a vertical RecyclerView inside a SwipeRefreshLayout, ties an endless-scroll listener to
 * page loading, and brings the results of list requests back onto the UI thread. initContentView
 * builds the list and asks the subclass for its adapter. When scrolling reaches the end,
 * onLoadMoreData hands the last loaded item to requestMoreData as the next-page parameter. The
 * data, empty and error callbacks each end the adapter's loading state, stop the refresh spinner,
 * call a subclass hook and then clear isGettingMore. That flag blocks overlapping page requests
 * and tells the update and hooks whether the result came from a page load or a refresh.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.EndlessScrollListener;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.LoadMoreListAdapter;
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration;

import java.util.List;

public abstract class AbsRecyclerViewActivity<T> extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ListUpdateCallback<T> {

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LoadMoreListAdapter<T, ? extends RecyclerView.ViewHolder> mAdapter;
    /**
     * True from the moment a page request is issued until one of the three callbacks has finished.
     * It is set in onLoadMoreData and cleared inside runOnUiThread blocks.
     */
    private boolean isGettingMore = false;

    @Override
    protected void initContentView(@NonNull View contentView) {
        mSwipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout_id);
        mRecyclerView = contentView.findViewById(R.id.recycle_view_id);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // Subclasses can override createItemDecoration to change the spacing; the decoration is
        // added before the adapter is attached.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = createRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                onLoadMoreData();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);

        int color = ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme);
        mSwipeRefreshLayout.setColorSchemeColors(color);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The default passes 10dp converted to pixels as the fourth spacing argument and zero for
        // the other three.
        return new GridItemSpacingDecoration(0, 0, 0, UIUtils.dp2px(this, 10.0F));
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_recycler_view;
    }

    protected abstract LoadMoreListAdapter<T, ? extends RecyclerView.ViewHolder> createRecyclerViewAdapter();

    protected void onLoadMoreData() {
        // Skips the request when the adapter reports no more pages or a page request is already
        // pending, so repeated scroll events cannot issue duplicate requests.
        if (mAdapter.canLoadMore() && !isGettingMore) {
            int dataSize = mAdapter.getDataSize();
            // With an empty list there is no last item to use as the parameter, so no request is
            // made and isGettingMore stays false.
            if (dataSize > 0) {
                isGettingMore = true;
                // 加载中
                mAdapter.setLoadState(1);
                // The last loaded item becomes the request parameter; with 20 items this is
                // getItem(19).
                T nextRequestParams = mAdapter.getItem(dataSize - 1);
                requestMoreData(nextRequestParams);
            }
        }
    }

    protected abstract void requestMoreData(T nextRequestParams);

    /**
     * 获取到数据后在主线程刷新列表
     */
    @Override
    public final void onUpdateDataList(List<T> stocks, int pages, String clue) {
        // Callers may deliver results off the main thread, so all adapter and view work is posted
        // to the UI thread.
        runOnUiThread(() -> {
            // 加载结束
            mAdapter.setLoadState(2);
            List<T> newData = onUpdateDataFilter(stocks);
            // isGettingMore is read here before it is reset, so the adapter and onUpdateChanged
            // can tell a page load from a refresh.
            onUpdateAdapter(newData, isGettingMore);
            finishRefreshing();
            onUpdateChanged(newData, pages, isGettingMore);
            isGettingMore = false;
        });
    }

    protected List<T> onUpdateDataFilter(List<T> stocks) {
        return stocks;
    }

    protected void onUpdateAdapter(List<T> newData, boolean isGettingMore) {
        mAdapter.updateItems(newData, isGettingMore);
    }

    protected void onUpdateChanged(List<T> newData, int pages, boolean isGettingMore) {

    }

    @Override
    public final void onUpdateEmptyList(String clue) {
        runOnUiThread(() -> {
            // The toast appears only when an empty result answers a page request, not a refresh.
            if (isGettingMore) {
                ToastUtils.showToast(getString(R.string.loading_no_more));
            }
            mAdapter.setLoadState(2);
            finishRefreshing();
            onEmptyList(clue, isGettingMore);
            isGettingMore = false;
        });
    }

    protected void onEmptyList(String clue, boolean isGettingMore) {

    }

    @Override
    public final void onUpdateError(int errorCode, String clue) {
        runOnUiThread(() -> {
            mAdapter.setLoadState(2);
            finishRefreshing();
            onError(errorCode, clue, isGettingMore);
            isGettingMore = false;
        });
    }

    protected void onError(int errorCode, String clue, boolean isGettingMore) {

    }

    /**
     * Called by every callback so that the pull-to-refresh spinner stops whatever the outcome.
     */
    public void finishRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
