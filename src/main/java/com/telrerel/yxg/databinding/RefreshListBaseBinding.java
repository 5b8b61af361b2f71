/*
 * Abstract holder for a RecyclerView, a RelativeLayout, a SmartRefreshLayout and a title bar,
 * shared by subclasses such as NoticeCenterBinding. Subclasses must pass the views in this
 * parameter order, and the zero field count tells ViewDataBinding that nothing is observed.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final RelativeLayout rlRefresh;
    public final SmartRefreshLayout refreshLayout;
    public final ZyTitleBar titleBar;

    protected RefreshListBaseBinding(Object _bindingComponent, View _root, RecyclerView recyclerView
      , RelativeLayout rlRefresh
      , SmartRefreshLayout refreshLayout
      , ZyTitleBar titleBar
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.rlRefresh = rlRefresh;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

}
