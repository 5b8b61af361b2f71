/*
 * Declares typed handles for the activity_notify_setting layout: two SwitchCompat toggles and a
 * ZyTitleBar. The inflate overloads create the layout, and bind attaches to one already inflated.
 * Either way, the data binding library chooses the concrete subclass, which locates the three
 * views by id and passes them to the protected constructor. Callers then read or change the switch
 * states through these final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_notify_setting, bound by ActivityNotifySettingBindingImpl.
 */
public abstract class ActivityNotifySettingBinding extends ViewDataBinding {
    /**
     * A separate widget from soundSwitch. Each switch keeps its own checked state, and the layout
     * does not link the two.
     */
    @NonNull
    public final SwitchCompat noticeSwitch;

    @NonNull
    public final SwitchCompat soundSwitch;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * The concrete subclass passes the two switches in this order. Both have the same type, so
     * swapping them would compile and silently exchange the fields.
     */
    protected ActivityNotifySettingBinding(Object _bindingComponent, View _root,
            SwitchCompat noticeSwitch,
            SwitchCompat soundSwitch,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.noticeSwitch = noticeSwitch;
        this.soundSwitch = soundSwitch;
        this.titleBar = titleBar;
    }

    /**
     * Hands inflation to the library so the binding is built along with the views. attachToRoot
     * true adds the inflated view to root.
     */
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

    /**
     * Same result as the two-argument form called with a null root, so layout params come only
     * from a later parent.
     */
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
