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
 * Views of activity_medals, bound by MyMedalsBindingImpl.
 */
public abstract class MyMedalsBinding extends ViewDataBinding {

    protected MyMedalsBinding(Object _bindingComponent, View _root) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
    }

    @NonNull
    public static MyMedalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<MyMedalsBinding>inflateInternal(inflater, R.layout.activity_medals, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyMedalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MyMedalsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MyMedalsBinding>inflateInternal(inflater, R.layout.activity_medals, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MyMedalsBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_medals_0 root tag.
        return (MyMedalsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_medals);
    }
}
