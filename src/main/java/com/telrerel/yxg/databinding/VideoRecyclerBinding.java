package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields are final and set once by the subclass. emptyLayout is typed only as View, and the 0
 * passed up means no observable fields are tracked.
 */
public abstract class VideoRecyclerBinding extends ViewDataBinding {

    // bindings
    public final View emptyLayout;
    public final RecyclerView videoRecycler;
    public final SmartRefreshLayout refreshLayout;

    protected  VideoRecyclerBinding(Object _bindingComponent, View _root, View emptyLayout, RecyclerView videoRecycler, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
                this.emptyLayout = emptyLayout;
                this.videoRecycler = videoRecycler;
                this.refreshLayout = refreshLayout;
    }
}
