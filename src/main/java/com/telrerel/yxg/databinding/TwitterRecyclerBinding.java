/*
 * Declares three view handles, an untyped view, a recycler view and a refresh layout, which the
 * subclass fills from its bindings array.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TwitterRecyclerBinding extends ViewDataBinding {

    // bindings
    public final View emptyLayout;
    public final RecyclerView twitterRecycler;
    public final SmartRefreshLayout twitterRecyclerRefresh;

    protected  TwitterRecyclerBinding(Object _bindingComponent, View _root, View emptyLayout, RecyclerView twitterRecycler, SmartRefreshLayout twitterRecyclerRefresh) {
        // The 0 means the base class tracks no observable fields for this binding.
        super(_bindingComponent, _root, 0);
                this.emptyLayout = emptyLayout;
                this.twitterRecycler = twitterRecycler;
                this.twitterRecyclerRefresh = twitterRecyclerRefresh;
    }
}
