/*
 * Exposes the market list's recycler view, root container and refresh layout as final fields, set
 * once by a subclass constructor. Passing 0 local fields to ViewDataBinding means nothing is
 * observed, so there are no field changes to report.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MarketListBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected MarketListBindingBase(Object _bindingComponent, View _root,
                                    RecyclerView recyclerView, RelativeLayout container, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.container = container;
        this.refreshLayout = refreshLayout;
    }

}
