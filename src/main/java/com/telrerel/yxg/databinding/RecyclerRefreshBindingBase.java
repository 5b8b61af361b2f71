/*
 * Holds the three views of activity_rise_range: a RecyclerView, the SmartRefreshLayout around it
 * and a ZyTitleBar. The static methods inflate the layout through inflateInternal with the default
 * DataBindingComponent, or wrap an existing view through bind. The concrete subclass finds the
 * views and hands them to the constructor, which stores them as final public fields.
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
 * Views of activity_rise_range, bound by RecyclerRefreshBindingBaseImpl.
 */
public abstract class RecyclerRefreshBindingBase extends ViewDataBinding {
    /**
     * Final, so each field keeps the view set at construction for the binding's lifetime.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The refresh container is exposed with its own type, so its refresh API needs no cast.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Each parameter has a distinct type, so passing the views in the wrong order fails to
     * compile.
     */
    protected RecyclerRefreshBindingBase(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            SmartRefreshLayout smartRefreshLayout,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static RecyclerRefreshBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates and binds in one call, and attachToRoot true also adds the tree
        // to root.
        return ViewDataBinding.<RecyclerRefreshBindingBase>inflateInternal(inflater, R.layout.activity_rise_range, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerRefreshBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static RecyclerRefreshBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unused as params.
        return ViewDataBinding.<RecyclerRefreshBindingBase>inflateInternal(inflater, R.layout.activity_rise_range, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view, with no new inflation.
     */
    public static RecyclerRefreshBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_rise_range_0 root tag.
        return (RecyclerRefreshBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_rise_range);
    }
}
