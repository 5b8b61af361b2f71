/*
 * Abstract base storing a RecyclerView, a SmartRefreshLayout and a StatusView as public final
 * fields, filled by subclasses such as AllRecyclerBinding2 from their mapped slots. It passes 0
 * local observable fields to ViewDataBinding, so it tracks no data changes.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshStatusBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final StatusView statusView;

    /**
     * Parameter order list, refresh, status; subclasses cast their slots in this order.
     */
    protected RecyclerRefreshStatusBinding(Object bindingComponent, View view, RecyclerView recyclerView,
                                           SmartRefreshLayout refreshLayout, StatusView statusView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }
}
