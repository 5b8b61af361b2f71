/*
 * Abstract holder for a list screen's views: an empty-state View, the RecyclerView and the
 * SmartRefreshLayout. The subclass constructor sets each once.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 节目列表
 */
public abstract class ProgrammeRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected ProgrammeRecyclerBaseBinding(Object _bindingComponent, View _root
        , View emptyView
        , RecyclerView recycler
        , SmartRefreshLayout refreshLayout
    ) {
        // No observable fields are tracked, so data changes never schedule a rebind here.
        super(_bindingComponent, _root, 0);
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }
}
