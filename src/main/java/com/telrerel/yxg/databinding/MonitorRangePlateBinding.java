/*
 * Exposes the five text views of the fragment_monitor_range_plate layout as public final fields,
 * which the constructor sets once. The inflate overloads all call ViewDataBinding.inflateInternal
 * with that layout and the default DataBindingComponent, and they differ only in the parent and
 * attach arguments they pass. bind instead attaches a binding to a view tree that is already
 * inflated.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_monitor_range_plate, bound by MonitorRangePlateBindingImpl.
 */
public abstract class MonitorRangePlateBinding extends ViewDataBinding {
    @NonNull
    public final TextView textConcept;

    @NonNull
    public final TextView textIndustry;

    @NonNull
    public final TextView textRadar;

    @NonNull
    public final TextView textRegion;

    @NonNull
    public final TextView textStyle;

    /**
     * The parameter order matches slots 1 to 5 that MonitorRangePlateBindingImpl casts from its
     * mapped array, so reordering one side alone would put views in the wrong fields.
     */
    protected MonitorRangePlateBinding(Object _bindingComponent, View _root,
            TextView textConcept,
            TextView textIndustry,
            TextView textRadar,
            TextView textRegion,
            TextView textStyle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The fields are assigned as passed; the @NonNull marks rely on the subclass having found
        // every id in the layout.
        this.textConcept = textConcept;
        this.textIndustry = textIndustry;
        this.textRadar = textRadar;
        this.textRegion = textRegion;
        this.textStyle = textStyle;
    }

    @NonNull
    public static MonitorRangePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root is used
        // only to build the layout params.
        return ViewDataBinding.<MonitorRangePlateBinding>inflateInternal(inflater, R.layout.fragment_monitor_range_plate, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MonitorRangePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MonitorRangePlateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout root's layout_ attributes cannot be resolved, and the
        // caller must set layout params when it adds the view.
        return ViewDataBinding.<MonitorRangePlateBinding>inflateInternal(inflater, R.layout.fragment_monitor_range_plate, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MonitorRangePlateBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_monitor_range_plate_0 root tag.
        return (MonitorRangePlateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_monitor_range_plate);
    }
}
