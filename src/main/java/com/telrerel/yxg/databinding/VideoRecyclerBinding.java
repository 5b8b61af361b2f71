package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields are final and set once by the subclass. emptyView is typed only as View, and the 0
 * passed up means no observable fields are tracked.
 */
public abstract class VideoRecyclerBinding extends ViewDataBinding {

    // bindings
    public final View emptyView;
    public final RecyclerView videoRecycler;
    public final SmartRefreshLayout videoRecyclerRefresh;

    protected  VideoRecyclerBinding(Object _bindingComponent, View _root, View emptyView, RecyclerView videoRecycler, SmartRefreshLayout videoRecyclerRefresh) {
        super(_bindingComponent, _root, 0);
                this.emptyView = emptyView;
                this.videoRecycler = videoRecycler;
                this.videoRecyclerRefresh = videoRecyclerRefresh;
    }
}
