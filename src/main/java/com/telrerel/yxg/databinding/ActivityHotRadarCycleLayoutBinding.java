/*
 * Gives typed access to the two radio buttons and the radio group of
 * activity_hot_radar_cycle_layout. Each inflate overload and bind create the binding through
 * ViewDataBinding with DataBindingUtil's default component. ActivityHotRadarCycleLayoutBindingImpl
 * then fills the three view fields through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_hot_radar_cycle_layout, bound by ActivityHotRadarCycleLayoutBindingImpl.
 */
public abstract class ActivityHotRadarCycleLayoutBinding extends ViewDataBinding {
    /**
     * Each of the three view fields is final and assigned only in the constructor.
     */
    @NonNull
    public final RadioButton cycleHourseRadiobutton;

    @NonNull
    public final RadioButton cycleQuantificationRadiobutton;

    @NonNull
    public final RadioGroup cycleRadioGroup;

    /**
     * The three views must arrive in this order, which matches slots 1 to 3 that
     * ActivityHotRadarCycleLayoutBindingImpl reads from its bindings array.
     */
    protected ActivityHotRadarCycleLayoutBinding(Object _bindingComponent, View _root,
            RadioButton cycleHourseRadiobutton,
            RadioButton cycleQuantificationRadiobutton,
            RadioGroup cycleRadioGroup) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cycleHourseRadiobutton = cycleHourseRadiobutton;
        this.cycleQuantificationRadiobutton = cycleQuantificationRadiobutton;
        this.cycleRadioGroup = cycleRadioGroup;
    }

    @NonNull
    public static ActivityHotRadarCycleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the new view becomes a child of root before the binding is
        // returned.
        return ViewDataBinding.<ActivityHotRadarCycleLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_radar_cycle_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotRadarCycleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityHotRadarCycleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root element are left unused.
        return ViewDataBinding.<ActivityHotRadarCycleLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_radar_cycle_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the mapper returns a binding of another class for this
     * view.
     */
    public static ActivityHotRadarCycleLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_hot_radar_cycle_layout_0 root tag.
        return (ActivityHotRadarCycleLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hot_radar_cycle_layout);
    }
}
