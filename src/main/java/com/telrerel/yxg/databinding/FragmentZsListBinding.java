/*
 * Declares the two views of fragment_zs_list, a RecyclerView and a SmartRefreshLayout, as public
 * final fields. Static inflate overloads go through ViewDataBinding.inflateInternal, and bind
 * wraps an existing root. FragmentZsListBindingImpl maps both views and passes them to the
 * protected constructor.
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
import com.telrerel.yxg.R;

/**
 * Views of fragment_zs_list, bound by FragmentZsListBindingImpl.
 */
public abstract class FragmentZsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * RecyclerView comes first and SmartRefreshLayout second. FragmentZsListBindingImpl passes
     * slots 1 and 2 in that order, so a reordering here must be matched there.
     */
    protected FragmentZsListBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentZsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree under root; false leaves it detached for the
        // caller to add.
        return ViewDataBinding.<FragmentZsListBinding>inflateInternal(inflater, R.layout.fragment_zs_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentZsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentZsListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not turned into params, so
        // the caller must set them when adding the view.
        return ViewDataBinding.<FragmentZsListBinding>inflateInternal(inflater, R.layout.fragment_zs_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentZsListBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_zs_list_0 root tag.
        return (FragmentZsListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_zs_list);
    }
}
