/*
 * Gives the drawer handle sub-layout's arrow image and count text to callers as public fields, and
 * creates or attaches its binding. All three inflate overloads go through inflateInternal with
 * DataBindingUtil's default component, and bind maps an existing view.
 * FragmentHotspotStockContentDrawerHandleBindingImpl assigns the fields once, via the protected
 * constructor. The parent stock-content binding keeps this binding in its slot 7.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_hotspot_stock_content_drawer_handle, bound by
 * FragmentHotspotStockContentDrawerHandleBindingImpl.
 */
public abstract class FragmentHotspotStockContentDrawerHandleBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, which the Impl maps from R.id.arrow_image.
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * Filled from slot 2, which the Impl maps from R.id.count_text.
     */
    @NonNull
    public final TextView countText;

    protected FragmentHotspotStockContentDrawerHandleBinding(Object _bindingComponent, View _root,
            ImageView arrowImage,
            TextView countText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.arrowImage = arrowImage;
        this.countText = countText;
    }

    /**
     * Delegates to inflateInternal with the default component. attachToRoot has an effect only
     * when root is non-null.
     */
    @NonNull
    public static FragmentHotspotStockContentDrawerHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentHotspotStockContentDrawerHandleBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_drawer_handle, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentDrawerHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Same as passing a null root and false, so the views get no layout params from a parent.
     */
    @NonNull
    public static FragmentHotspotStockContentDrawerHandleBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHotspotStockContentDrawerHandleBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_drawer_handle, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotspotStockContentDrawerHandleBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_drawer_handle_0 root tag.
        return (FragmentHotspotStockContentDrawerHandleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content_drawer_handle);
    }
}
