/*
 * Base type exposing a RecyclerView, a SmartRefreshLayout and a StatusView as public final fields,
 * each set once by the subclass constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final StatusView statusView;

    protected RefreshListBinding(Object bindingComponent, View view, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, StatusView statusView) {
        // Passes the layout root on and registers 0 observable field slots with ViewDataBinding.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
    }
}
