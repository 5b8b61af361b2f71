/*
 * Declares the activity_setting views that callers use, plus the static ways to obtain a binding
 * for them. The inflate overloads pass the layout ID to the library, which builds the concrete
 * subclass and fills these final fields through the protected constructor. bind does the same for
 * a view tree that is already inflated. Each field is set once in the constructor, so code holding
 * the binding reads views directly instead of looking them up by ID.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_setting, bound by SettingsBindingBaseImpl.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final SwitchCompat switchIp;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvWxBind;

    protected SettingsBindingBase(Object _bindingComponent, View _root,
            SwitchCompat switchIp,
            ZyTitleBar titleBar,
            TextView tvCacheSize,
            TextView tvPassword,
            TextView tvVersion,
            TextView tvWxBind) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assignments follow the parameter order, which the subclass fills from its slot array,
        // index 1 for switchIp through index 6 for tvWxBind.
        this.switchIp = switchIp;
        this.titleBar = titleBar;
        this.tvCacheSize = tvCacheSize;
        this.tvPassword = tvPassword;
        this.tvVersion = tvVersion;
        this.tvWxBind = tvWxBind;
    }

    @NonNull
    public static SettingsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default DataBindingComponent, so any component installed through
        // DataBindingUtil also applies to bindings made here.
        return ViewDataBinding.<SettingsBindingBase>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static SettingsBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Matches the three-argument overload with a null parent; with no parent, the layout
        // params written on the XML root are not applied.
        return ViewDataBinding.<SettingsBindingBase>inflateInternal(inflater, R.layout.activity_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static SettingsBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_setting_0 root tag.
        return (SettingsBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
