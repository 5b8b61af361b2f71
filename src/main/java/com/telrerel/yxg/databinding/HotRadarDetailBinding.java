/*
 * Gives typed, final references to the five views of activity_hot_radar_detail, a layout with no
 * included layouts. The static inflate overloads create a new tree from that layout using the
 * default binding component, and bind wraps an existing tree. HotRadarDetailBindingImpl fills the
 * fields by calling the protected constructor.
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
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_hot_radar_detail, bound by HotRadarDetailBindingImpl.
 */
public abstract class HotRadarDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Values are stored by position; HotRadarDetailBindingImpl supplies them from slots 1 to 5 of
     * its mapped array in this order.
     */
    protected HotRadarDetailBinding(Object _bindingComponent, View _root,
            ImageView ivBack,
            MagicIndicator magicIndicator,
            FrameLayout topLayout,
            TextView tvPeriod,
            NoScrollViewPager viewPager) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.magicIndicator = magicIndicator;
        this.topLayout = topLayout;
        this.tvPeriod = tvPeriod;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HotRadarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the new tree also becomes a child of root; the binding for
        // that tree is returned either way.
        return ViewDataBinding.<HotRadarDetailBinding>inflateInternal(inflater, R.layout.activity_hot_radar_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotRadarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static HotRadarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater creates no layout params for the root element, so the
        // caller must set them when adding it.
        return ViewDataBinding.<HotRadarDetailBinding>inflateInternal(inflater, R.layout.activity_hot_radar_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HotRadarDetailBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_hot_radar_detail_0 root tag.
        return (HotRadarDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hot_radar_detail);
    }
}
