/*
 * Gives typed, final references to the four views of activity_hotspot_stock_selection, a layout
 * without included layouts. The static inflate overloads build a new tree from it with the default
 * binding component, and bind wraps an existing tree. HotspotStockSelectionBindingImpl fills the
 * fields through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_hotspot_stock_selection, bound by HotspotStockSelectionBindingImpl.
 */
public abstract class HotspotStockSelectionBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * viewMask is typed as a plain View, so using anything beyond View methods needs a cast.
     */
    @NonNull
    public final View viewMask;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Values are stored by position; HotspotStockSelectionBindingImpl passes slots 1 to 4 of its
     * mapped array in this order.
     */
    protected HotspotStockSelectionBinding(Object _bindingComponent, View _root,
            MagicIndicator magicIndicator,
            ZyTitleBar titleBar,
            View viewMask,
            ViewPager viewPager) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.magicIndicator = magicIndicator;
        this.titleBar = titleBar;
        this.viewMask = viewMask;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HotspotStockSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the tree is added under root; the binding for the new tree is
        // returned either way.
        return ViewDataBinding.<HotspotStockSelectionBinding>inflateInternal(inflater, R.layout.activity_hotspot_stock_selection, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotspotStockSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static HotspotStockSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root element no layout params, so the caller must set them when
        // adding it.
        return ViewDataBinding.<HotspotStockSelectionBinding>inflateInternal(inflater, R.layout.activity_hotspot_stock_selection, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HotspotStockSelectionBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_hotspot_stock_selection_0 root tag.
        return (HotspotStockSelectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hotspot_stock_selection);
    }
}
