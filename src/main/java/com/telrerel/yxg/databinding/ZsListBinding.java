/*
 * Gives typed access to the four views of the activity_zs_list layout: a RecyclerView, a
 * SmartRefreshLayout, a StatusView and a ZyTitleBar. The inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal with the default component, and bind wraps a view
 * already inflated from that layout. In both cases, the subclass behind the layout passes the
 * resolved views to the protected constructor, which stores them in final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of activity_zs_list, bound by ZsListBindingImpl.
 */
public abstract class ZsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Parameters are matched by position to the order ZsListBindingImpl passes them: recycler
     * view, refresh layout, status view, then title bar.
     */
    protected ZsListBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            StatusView statusView,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    /**
     * With attachToRoot true and a non-null root, the inflated screen is added to root.
     */
    @NonNull
    public static ZsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ZsListBinding>inflateInternal(inflater, R.layout.activity_zs_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Uses a null parent, so the root's layout params come from whichever container later adds it.
     */
    @NonNull
    public static ZsListBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ZsListBinding>inflateInternal(inflater, R.layout.activity_zs_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The unchecked cast relies on the view having been inflated from activity_zs_list.
     */
    public static ZsListBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_zs_list_0 root tag.
        return (ZsListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_zs_list);
    }
}
