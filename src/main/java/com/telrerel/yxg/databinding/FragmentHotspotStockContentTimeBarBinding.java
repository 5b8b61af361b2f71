/*
 * Holds the time-bar layout's views as public final fields and offers the standard ways to obtain
 * them. The inflate overloads build a fresh view tree through the default binding component, and
 * bind wraps a tree that is already inflated. Either way the library constructs the concrete
 * subclass, which calls the protected constructor once with the views it found by id, so the
 * fields never change afterwards.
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
 * Views of fragment_hotspot_stock_content_time_bar, bound by
 * FragmentHotspotStockContentTimeBarBindingImpl.
 */
public abstract class FragmentHotspotStockContentTimeBarBinding extends ViewDataBinding {
    /**
     * The subclass fills this from the view with id cycle_hourse_time10, and the other time
     * buttons follow the same id-to-field order.
     */
    @NonNull
    public final RadioButton time1030;

    @NonNull
    public final RadioButton time1130;

    @NonNull
    public final RadioButton time1400;

    @NonNull
    public final RadioButton time1500;

    @NonNull
    public final FrameLayout timeLayout;

    @NonNull
    public final RadioGroup timeRadioGroup;

    protected FragmentHotspotStockContentTimeBarBinding(Object _bindingComponent, View _root,
            RadioButton time1030,
            RadioButton time1130,
            RadioButton time1400,
            RadioButton time1500,
            FrameLayout timeLayout,
            RadioGroup timeRadioGroup) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.time1030 = time1030;
        this.time1130 = time1130;
        this.time1400 = time1400;
        this.time1500 = time1500;
        this.timeLayout = timeLayout;
        this.timeRadioGroup = timeRadioGroup;
    }

    @NonNull
    public static FragmentHotspotStockContentTimeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component, so any component set
        // globally applies. When root is given, it supplies the layout params whether or not the
        // tree is attached.
        return ViewDataBinding.<FragmentHotspotStockContentTimeBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_time_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentTimeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentHotspotStockContentTimeBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root-level layout_ attributes have no parent params to
        // apply to until the view is added somewhere.
        return ViewDataBinding.<FragmentHotspotStockContentTimeBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_time_bar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the mapper returns the binding it built for this layout id.
     */
    public static FragmentHotspotStockContentTimeBarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_time_bar_0 root tag.
        return (FragmentHotspotStockContentTimeBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content_time_bar);
    }
}
