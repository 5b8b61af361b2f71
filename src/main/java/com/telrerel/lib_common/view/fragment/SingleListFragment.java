/*
 * Base for a fragment showing one refreshable list: it binds a fixed layout holding a
 * SmartRefreshLayout, routes that layout's pull-down refresh and pull-up load-more to this
 * fragment, and pushes results into the subclass adapter through setListData. setListData picks
 * its branch from the layout's current state: no paging, a finishing load-more, a finishing
 * pull-down refresh, or a first load. It can convert rows through a MultipleDataProvider on the
 * way. Subclasses supply the adapter, the converter, the page size and which gestures are enabled.
 */
package com.telrerel.lib_common.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.R;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 基于{@link BaseFragment}的拓展，集成 Recyclerview+SmartRefreshLayout 刷新组合框
 */

public abstract class SingleListFragment<T extends FragmentRefreshRecyclerviewBinding> extends BaseFragment<T> implements OnRefreshLoadmoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recyclerview;
    }

    @Override
    protected void initView(T bind) {
        // Auto load-more is off, so the next page is requested only by an explicit pull-up;
        // refresh and load-more stay enabled unless the subclass opts out below.
        mbind.smartRefreshLayout.setEnableOverScrollBounce(true);
        mbind.smartRefreshLayout.setEnableOverScrollDrag(true);
        mbind.smartRefreshLayout.setEnableAutoLoadmore(false);
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        if (!needRefresh()) {
            mbind.smartRefreshLayout.setEnableRefresh(false);
        }
        if (!needLoadmore()) {
            mbind.smartRefreshLayout.setEnableLoadmore(false);
        }

    }

    /**
     * Reads mbind, so it must be called after initView; it returns without effect when the adapter
     * is null.
     */
    public void setListData(List list) {

        if (null == getAdapter()) {
            return;
        }

        MultipleDataProvider dataProvider = getDataConverter();
        //不分页,直接刷新
        if (!needLoadmore()) {
            // Without paging, data always replaces the list and only a running refresh is closed.
            if (mbind.smartRefreshLayout.isRefreshing()) {
                mbind.smartRefreshLayout.finishRefresh();
            }
            if (null == dataProvider) {
                getAdapter().setNewData(list);
            } else {
                // The same provider is reused: its data is overwritten before each provide call.
                dataProvider.data = list;
                getAdapter().setNewData(dataProvider.provide());
            }
            return;
        }

        //分页加载
        if (mbind.smartRefreshLayout.isLoading()) {
            mbind.smartRefreshLayout.finishLoadmore();
            // A short page ends paging: with a page size of 20, an empty page or a page of 15
            // disables load-more, while a page of 20 keeps it on.
            if (StringUtils2.isEmpty(list) || list.size() < getPageSize()) {
                mbind.smartRefreshLayout.setEnableLoadmore(false);
            }
            if (null == dataProvider) {
                // Appends, so the rows of earlier pages stay in the list.
                getAdapter().addData(list);
            } else {
                dataProvider.data = list;
                getAdapter().addData(dataProvider.provide());
            }
            return;
        }

        //刷新数据
        if (mbind.smartRefreshLayout.isRefreshing()) {//下拉
            mbind.smartRefreshLayout.finishRefresh();
            if (null == dataProvider) {
                getAdapter().setNewData(list);
            } else {
                dataProvider.data = list;
                getAdapter().setNewData(dataProvider.provide());
            }
            // Turns load-more back on after a refresh returns a full page, undoing a disable
            // caused by an earlier short page.
            if (!StringUtils2.isEmpty(list) && list.size() >= getPageSize()) {
                mbind.smartRefreshLayout.setEnableLoadmore(true);
            }
            return;
        }

        //数据为空
        if (StringUtils2.isEmpty(list)) {
            mbind.smartRefreshLayout.setEnableRefresh(false);
            noData();
            return;
        }

        if (null == dataProvider) {
            getAdapter().setNewData(list);
        } else {
            dataProvider.data = list;
            getAdapter().setNewData(dataProvider.provide());
        }

    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract MultipleDataProvider getDataConverter();

    protected abstract void noData();

    /**
     * @return 每页条数
     */
    protected abstract int getPageSize();

    /**
     * @return 是否需要上拉加载
     */
    protected abstract boolean needLoadmore();

    /**
     * @return 是否需要下拉刷新
     */
    protected abstract boolean needRefresh();
}
