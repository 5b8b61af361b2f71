/*
 * Exposes the date bar sub-layout's container and text views as public fields and provides the
 * factory calls that create its binding. Each inflate overload reaches inflateInternal with the
 * default component, and bind attaches a binding to an already inflated view. The fields are set
 * once, by FragmentHotspotStockContentDateBarBindingImpl through the protected constructor. The
 * parent stock-content binding holds this binding in its slot 6.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_hotspot_stock_content_date_bar, bound by
 * FragmentHotspotStockContentDateBarBindingImpl.
 */
public abstract class FragmentHotspotStockContentDateBarBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, which the Impl maps from R.id.date_layout.
     */
    @NonNull
    public final FrameLayout dateLayout;

    /**
     * Filled from slot 2, which the Impl maps from R.id.date_text.
     */
    @NonNull
    public final TextView dateText;

    protected FragmentHotspotStockContentDateBarBinding(Object _bindingComponent, View _root,
            FrameLayout dateLayout,
            TextView dateText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.dateLayout = dateLayout;
        this.dateText = dateText;
    }

    /**
     * root supplies layout params. When attachToRoot is true and root is non-null, root also
     * becomes the parent of the inflated views.
     */
    @NonNull
    public static FragmentHotspotStockContentDateBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentHotspotStockContentDateBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_date_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentDateBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With a null parent, no layout params are generated for the inflated root view.
     */
    @NonNull
    public static FragmentHotspotStockContentDateBarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHotspotStockContentDateBarBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_date_bar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotspotStockContentDateBarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_date_bar_0 root tag.
        return (FragmentHotspotStockContentDateBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content_date_bar);
    }
}
