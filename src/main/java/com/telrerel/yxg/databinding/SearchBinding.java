package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_search_dz, bound by SearchBindingImpl.
 */
public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final View searchTitleBar;

    protected SearchBinding(Object _bindingComponent, View _root,
            View searchTitleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.searchTitleBar = searchTitleBar;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.activity_search_dz, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.activity_search_dz, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static SearchBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_search_dz_0 root tag.
        return (SearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_dz);
    }
}
