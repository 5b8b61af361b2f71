/*
 * Holds the three views of the cycle bar sub-layout as public fields and offers ways to create or
 * attach a binding for that layout. The three inflate overloads all end in inflateInternal with
 * the default binding component and differ only in parent and attach flag. bind wraps an existing
 * view instead. In each case FragmentHotspotStockContentCycleBarBindingImpl fills the fields
 * through the protected constructor, and the parent stock-content binding keeps this one in its
 * slot 5.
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
 * Views of fragment_hotspot_stock_content_cycle_bar, bound by
 * FragmentHotspotStockContentCycleBarBindingImpl.
 */
public abstract class FragmentHotspotStockContentCycleBarBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup cycleRadioGroup;

    /**
     * Filled from slot 2, which the Impl's id table gives to R.id.cycle_hourse_radiobutton.
     */
    @NonNull
    public final RadioButton hourRadioButton;

    /**
     * Filled from slot 3, which the Impl's id table gives to
     * R.id.cycle_quantification_radiobutton.
     */
    @NonNull
    public final RadioButton longTermRadioButton;

    protected FragmentHotspotStockContentCycleBarBinding(Object _bindingComponent, View _root,
            RadioGroup cycleRadioGroup,
            RadioButton hourRadioButton,
            RadioButton longTermRadioButton) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cycleRadioGroup = cycleRadioGroup;
        this.hourRadioButton = hourRadioButton;
        this.longTermRadioButton = longTermRadioButton;
    }

    /**
     * attachToRoot only takes effect when root is non-null; otherwise the inflated views are
     * returned without a parent.
     */
    @NonNull
    public static FragmentHotspotStockContentCycleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentHotspotStockContentCycleBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_cycle_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentCycleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container.
     */
    @NonNull
    public static FragmentHotspotStockContentCycleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHotspotStockContentCycleBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_cycle_bar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotspotStockContentCycleBarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_cycle_bar_0 root tag.
        return (FragmentHotspotStockContentCycleBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content_cycle_bar);
    }
}
