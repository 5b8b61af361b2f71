/*
 * Abstract holder for a list screen's views: a RecyclerView, the SmartRefreshLayout around it and
 * an empty-state View. Each field is public and final, so a subclass constructor sets it once and
 * screen code then reads it.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新列表布局
 */
public abstract class AllRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout allRecyclerRefresh;

    @NonNull
    public final View emptyLayout;

    protected AllRecyclerBaseBinding(Object _bindingComponent, View _root
        , RecyclerView recycler
        , SmartRefreshLayout allRecyclerRefresh
        , View emptyLayout
    ) {
        // Passing 0 tells ViewDataBinding there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
        this.allRecyclerRefresh = allRecyclerRefresh;
        this.emptyLayout = emptyLayout;
    }
}
