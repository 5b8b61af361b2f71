/*
 * Abstract holder for a list screen with a status view: the RecyclerView, the SmartRefreshLayout
 * around it and a project StatusView, each public, final and set once by a subclass constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class StatusRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusView statusView;

    protected StatusRecyclerBaseBinding(Object _bindingComponent, View _root
        , RecyclerView recycler
        , SmartRefreshLayout refreshLayout
        , StatusView statusView
    ) {
        // Zero observable fields, so this binding registers no change listeners.
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }
}
