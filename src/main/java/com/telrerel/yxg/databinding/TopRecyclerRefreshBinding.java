/*
 * Abstract base exposing a StatusView, a RecyclerView and a SmartRefreshLayout for subclasses such
 * as TopRecyclerBinding. The order differs from the other refresh bases, so each subclass must
 * cast its slots to match this constructor. No local observable fields are tracked.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TopRecyclerRefreshBinding extends ViewDataBinding {

    public final StatusView statusView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Fields are stored exactly as passed; nothing is checked for null.
     */
    protected TopRecyclerRefreshBinding(Object bindingComponent, View view, StatusView statusView,
                                        RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, view, 0);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
