package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_my_guess, bound by ActivityMyGuessBindingImpl.
 */
public abstract class ActivityMyGuessBinding extends ViewDataBinding {
    @NonNull
    public final ZyTitleBar titleBar;

    protected ActivityMyGuessBinding(Object _bindingComponent, View _root,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityMyGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityMyGuessBinding>inflateInternal(inflater, R.layout.activity_my_guess, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityMyGuessBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityMyGuessBinding>inflateInternal(inflater, R.layout.activity_my_guess, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyGuessBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_my_guess_0 root tag.
        return (ActivityMyGuessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_guess);
    }
}
