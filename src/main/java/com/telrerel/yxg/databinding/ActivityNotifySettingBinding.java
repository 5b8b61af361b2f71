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
 * Views of activity_notify_setting, bound by ActivityNotifySettingBindingImpl (2 included layouts
 * held as bindings).
 */
public abstract class ActivityNotifySettingBinding extends ViewDataBinding {
    @NonNull
    public final ActivityNotifySettingNoticeSwitchBinding noticeSwitch;

    @NonNull
    public final ActivityNotifySettingSoundSwitchBinding soundSwitch;

    @NonNull
    public final ZyTitleBar titleBar;

    protected ActivityNotifySettingBinding(Object _bindingComponent, View _root,
            ActivityNotifySettingNoticeSwitchBinding noticeSwitch,
            ActivityNotifySettingSoundSwitchBinding soundSwitch,
            ZyTitleBar titleBar) {
        // 2 included bindings observed as local fields.
        super(_bindingComponent, _root, 2);
        this.noticeSwitch = noticeSwitch;
        this.soundSwitch = soundSwitch;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotifySettingBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_notify_setting_0 root tag.
        return (ActivityNotifySettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notify_setting);
    }
}
