/*
 * Exposes an untyped view, a recycler view and a refresh layout as final fields, set once in the
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TipRecyclerBinding extends ViewDataBinding {

    // bindings
    public final View emptyLayout;
    public final RecyclerView tipRecycler;
    /**
     * In TipRecyclerBindingImpl this field receives the root view of the layout.
     */
    public final SmartRefreshLayout tipRecyclerRefresh;

    protected  TipRecyclerBinding(Object _bindingComponent, View _root, View emptyLayout, RecyclerView tipRecycler, SmartRefreshLayout tipRecyclerRefresh) {
        super(_bindingComponent, _root, 0);
                this.emptyLayout = emptyLayout;
                this.tipRecycler = tipRecycler;
                this.tipRecyclerRefresh = tipRecyclerRefresh;
    }
}
