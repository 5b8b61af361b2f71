/*
 * Holds six views of the rotation bar sub-layout as public fields: a radio group, four radio
 * buttons and a plain view. The three inflate overloads all reach inflateInternal with
 * DataBindingUtil's default component and differ only in parent and attach flag. bind attaches a
 * binding to an already inflated view. The parent stock-content binding takes this binding from
 * its slot 14, registers it as contained, and forwards invalidation, lifecycle owner and execution
 * to it.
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
 * Views of fragment_hotspot_stock_content_rotation_bar, bound by
 * FragmentHotspotStockContentRotationBarBindingImpl.
 */
public abstract class FragmentHotspotStockContentRotationBarBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton allRotation;

    @NonNull
    public final RadioButton industryRotation;

    /**
     * Typed as a plain View, so callers get only View methods without a cast.
     */
    @NonNull
    public final View monitorEntry;

    @NonNull
    public final RadioGroup rotationGroup;

    @NonNull
    public final RadioButton stockRotation;

    @NonNull
    public final RadioButton theaterRotation;

    /**
     * Arguments are matched by position, so the six views must be passed in exactly this order to
     * land in the right fields.
     */
    protected FragmentHotspotStockContentRotationBarBinding(Object _bindingComponent, View _root,
            RadioButton allRotation,
            RadioButton industryRotation,
            View monitorEntry,
            RadioGroup rotationGroup,
            RadioButton stockRotation,
            RadioButton theaterRotation) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.allRotation = allRotation;
        this.industryRotation = industryRotation;
        this.monitorEntry = monitorEntry;
        this.rotationGroup = rotationGroup;
        this.stockRotation = stockRotation;
        this.theaterRotation = theaterRotation;
    }

    @NonNull
    public static FragmentHotspotStockContentRotationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the layout and builds the binding together. attachToRoot takes effect only when
        // root is non-null.
        return ViewDataBinding.<FragmentHotspotStockContentRotationBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_rotation_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentRotationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passes a null parent and no attach, so the inflated root has no layout params from a
     * container.
     */
    @NonNull
    public static FragmentHotspotStockContentRotationBarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHotspotStockContentRotationBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_rotation_bar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Used when the views already exist. No new views are inflated; the existing tree is mapped
     * into the fields.
     */
    public static FragmentHotspotStockContentRotationBarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_rotation_bar_0 root tag.
        return (FragmentHotspotStockContentRotationBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content_rotation_bar);
    }
}
