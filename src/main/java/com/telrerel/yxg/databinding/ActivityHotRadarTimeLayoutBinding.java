/*
 * Gives typed access to four radio buttons, a FrameLayout and a RadioGroup of
 * activity_hot_radar_time_layout. Each inflate overload and bind create the binding through
 * ViewDataBinding with DataBindingUtil's default component. ActivityHotRadarTimeLayoutBindingImpl
 * hands the six views to the protected constructor, which keeps each one in a final field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_hot_radar_time_layout, bound by ActivityHotRadarTimeLayoutBindingImpl.
 */
public abstract class ActivityHotRadarTimeLayoutBinding extends ViewDataBinding {
    /**
     * The six view fields are final and set once, in the constructor.
     */
    @NonNull
    public final RadioButton cycleHourseTime10;

    @NonNull
    public final RadioButton cycleHourseTime11;

    @NonNull
    public final RadioButton cycleHourseTime14;

    @NonNull
    public final RadioButton cycleHourseTime15;

    @NonNull
    public final FrameLayout timeContainer;

    @NonNull
    public final RadioGroup timeRadioGroup;

    /**
     * The six views must come in this order, which matches slots 1 to 6 of the bindings array in
     * ActivityHotRadarTimeLayoutBindingImpl. Swapping two RadioButton arguments would still
     * compile but bind the wrong button.
     */
    protected ActivityHotRadarTimeLayoutBinding(Object _bindingComponent, View _root,
            RadioButton cycleHourseTime10,
            RadioButton cycleHourseTime11,
            RadioButton cycleHourseTime14,
            RadioButton cycleHourseTime15,
            FrameLayout timeContainer,
            RadioGroup timeRadioGroup) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cycleHourseTime10 = cycleHourseTime10;
        this.cycleHourseTime11 = cycleHourseTime11;
        this.cycleHourseTime14 = cycleHourseTime14;
        this.cycleHourseTime15 = cycleHourseTime15;
        this.timeContainer = timeContainer;
        this.timeRadioGroup = timeRadioGroup;
    }

    @NonNull
    public static ActivityHotRadarTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the new view becomes a child of root before the binding is
        // returned.
        return ViewDataBinding.<ActivityHotRadarTimeLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_radar_time_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotRadarTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityHotRadarTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root element are left unused.
        return ViewDataBinding.<ActivityHotRadarTimeLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_radar_time_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the mapper returns a binding of another class for this
     * view.
     */
    public static ActivityHotRadarTimeLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_hot_radar_time_layout_0 root tag.
        return (ActivityHotRadarTimeLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hot_radar_time_layout);
    }
}
