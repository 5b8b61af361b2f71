/*
 * Declares the six views of activity_monitor_range as public final fields: a back image, two text
 * views, two plain views and a FrameLayout. A binding subclass passes them to the protected
 * constructor, which stores each once. The static inflate overloads inflate the layout through
 * DataBindingUtil's default component, and bind wraps a tree that is already inflated. All entry
 * points return MonitorRangeBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_monitor_range, bound by MonitorRangeBindingImpl.
 */
public abstract class MonitorRangeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backOrientationIv;

    /**
     * Held as a plain View, so any view class at that id fits and type-specific calls need a cast.
     */
    @NonNull
    public final View monitorRangeComplete;

    @NonNull
    public final TextView monitorRangePlate;

    @NonNull
    public final TextView monitorRangeWarZone;

    @NonNull
    public final View plateTipView;

    /**
     * A FrameLayout, so the subclass's cast needs that class, or a subclass of it, at the title
     * layout id.
     */
    @NonNull
    public final FrameLayout titleLayout;

    /**
     * Arguments follow the field order, backOrientationIv first and titleLayout last, and each is
     * stored once.
     */
    protected MonitorRangeBinding(Object _bindingComponent, View _root,
            ImageView backOrientationIv,
            View monitorRangeComplete,
            TextView monitorRangePlate,
            TextView monitorRangeWarZone,
            View plateTipView,
            FrameLayout titleLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.backOrientationIv = backOrientationIv;
        this.monitorRangeComplete = monitorRangeComplete;
        this.monitorRangePlate = monitorRangePlate;
        this.monitorRangeWarZone = monitorRangeWarZone;
        this.plateTipView = plateTipView;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static MonitorRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the tree joins root; the binding is built from the inflated
        // tree in both cases.
        return ViewDataBinding.<MonitorRangeBinding>inflateInternal(inflater, R.layout.activity_monitor_range, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MonitorRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MonitorRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without parent-based layout params.
        return ViewDataBinding.<MonitorRangeBinding>inflateInternal(inflater, R.layout.activity_monitor_range, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MonitorRangeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_monitor_range_0 root tag.
        return (MonitorRangeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_monitor_range);
    }
}
