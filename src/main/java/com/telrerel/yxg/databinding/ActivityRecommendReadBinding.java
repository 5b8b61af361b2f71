/*
 * Declares typed handles for the activity_recommend_read layout: a RecyclerView, the
 * SmartRefreshLayout that hosts it, and a ZyTitleBar. The data binding library serves inflate and
 * bind by building the concrete subclass for this layout. That subclass finds the three views and
 * passes them to the protected constructor. The fields are final, so each binding always refers to
 * the same three views.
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

/**
 * Views of activity_recommend_read, bound by ActivityRecommendReadBindingImpl.
 */
public abstract class ActivityRecommendReadBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Receives the views from the concrete subclass in exactly this order. That subclass takes
     * them from slots 1, 2 and 3 of the array it mapped.
     */
    protected ActivityRecommendReadBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    /**
     * The library inflates the layout and wraps it in the binding. If attachToRoot is true, root
     * must be non-null because the view is added to it.
     */
    @NonNull
    public static ActivityRecommendReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityRecommendReadBinding>inflateInternal(inflater, R.layout.activity_recommend_read, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecommendReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Uses a null parent without attaching, so the root element's layout_* attributes are dropped
     * until the view is added somewhere.
     */
    @NonNull
    public static ActivityRecommendReadBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityRecommendReadBinding>inflateInternal(inflater, R.layout.activity_recommend_read, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecommendReadBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_recommend_read_0 root tag.
        return (ActivityRecommendReadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recommend_read);
    }
}
