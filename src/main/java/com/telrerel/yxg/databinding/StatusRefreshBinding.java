/*
 * Holds a StatusView, a RecyclerView and a SmartRefreshLayout for refreshable list layouts, each
 * set once by a concrete binding's constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class StatusRefreshBinding extends ViewDataBinding {

    public final StatusView statusView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    protected StatusRefreshBinding(Object bindingComponent, View root,
                                   StatusView statusView, RecyclerView recyclerView,
                                   SmartRefreshLayout refreshLayout) {
        // Passes 0 observed local fields, so field changes never trigger rebinds here.
        super(bindingComponent, root, 0);

        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
