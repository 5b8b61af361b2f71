/*
 * Abstract holder for a list screen bound to a DailyWatchViewModel: a FrameLayout, a RecyclerView
 * and the SmartRefreshLayout root. It also has one bindable model field that the subclass's
 * setVariable fills.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.model.DailyWatchViewModel;

public abstract class CollectionDayWatchBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Written only through the subclass's setVariable. It stays null until that is called with the
     * matching id.
     */
    @Bindable
    protected DailyWatchViewModel viewModel;

    protected CollectionDayWatchBaseBinding(Object _bindingComponent, View _root
        , FrameLayout frameLayout
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        // Zero tracked observable fields, even though a model variable exists.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }
}
