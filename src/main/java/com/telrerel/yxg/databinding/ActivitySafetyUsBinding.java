package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_safety_us, the account safety screen: its title bar and the text that shows
 * whether a login password is set (the rows declare their clicks with android:onClick). Bound by
 * AccountSettingsBinding.
 */
public abstract class ActivitySafetyUsBinding extends ViewDataBinding {
    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvPassword;

    protected ActivitySafetyUsBinding(Object _bindingComponent, View _root,
            ZyTitleBar titleBar,
            TextView tvPassword) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.titleBar = titleBar;
        this.tvPassword = tvPassword;
    }

    @NonNull
    public static ActivitySafetyUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivitySafetyUsBinding>inflateInternal(inflater, R.layout.activity_safety_us, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivitySafetyUsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySafetyUsBinding>inflateInternal(inflater, R.layout.activity_safety_us, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySafetyUsBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_safety_us_0 root tag.
        return (ActivitySafetyUsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_safety_us);
    }
}
