/*
 * Exposes a SmartRefreshLayout and a RecyclerView as public final fields. A binding subclass
 * assigns them once in its constructor, and callers use them directly.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecentlyRecyclerBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recentlyRecycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected RecentlyRecyclerBase(Object bindingComponent, View root, RecyclerView recentlyRecycler, SmartRefreshLayout refreshLayout) {
        // 0 local fields, so nothing observable is tracked and no field change can trigger a
        // rebind.
        super(bindingComponent, root, 0);
        this.recentlyRecycler = recentlyRecycler;
        this.refreshLayout = refreshLayout;
    }
}
