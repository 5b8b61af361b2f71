/*
 * Gives typed, final references to the views of activity_hot_radar. Three of them are included
 * layouts exposed as their own bindings: cycleLayout, dateLayout and timeLayout.
 * HotRadarBindingImpl maps the inflated tree to these fields through the protected constructor.
 * The static inflate and bind factories hand callers the abstract type, built with the default
 * binding component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_hot_radar, bound by HotRadarBindingImpl (3 included layouts held as bindings).
 */
public abstract class HotRadarBinding extends ViewDataBinding {
    /**
     * cycleLayout, dateLayout and timeLayout are nested bindings rather than views, and their
     * widgets are reached through each included binding's own fields.
     */
    @NonNull
    public final ActivityHotRadarCycleLayoutBinding cycleLayout;

    @NonNull
    public final ActivityHotRadarDateLayoutBinding dateLayout;

    @NonNull
    public final ImageView ivCloseMarquee;

    @NonNull
    public final FrameLayout marqueeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ActivityHotRadarTimeLayoutBinding timeLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvMarquee;

    /**
     * Values are stored by position. HotRadarBindingImpl passes them from fixed slots of its
     * mapped array, so adding or reordering a parameter means changing that call too.
     */
    protected HotRadarBinding(Object _bindingComponent, View _root,
            ActivityHotRadarCycleLayoutBinding cycleLayout,
            ActivityHotRadarDateLayoutBinding dateLayout,
            ImageView ivCloseMarquee,
            FrameLayout marqueeLayout,
            RecyclerView recyclerView,
            ActivityHotRadarTimeLayoutBinding timeLayout,
            ZyTitleBar titleBar,
            TextView tvMarquee) {
        // 3 included bindings observed as local fields.
        super(_bindingComponent, _root, 3);
        this.cycleLayout = cycleLayout;
        this.dateLayout = dateLayout;
        this.ivCloseMarquee = ivCloseMarquee;
        this.marqueeLayout = marqueeLayout;
        this.recyclerView = recyclerView;
        this.timeLayout = timeLayout;
        this.titleBar = titleBar;
        this.tvMarquee = tvMarquee;
    }

    @NonNull
    public static HotRadarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; either way the result is
        // the binding for the new tree.
        return ViewDataBinding.<HotRadarBinding>inflateInternal(inflater, R.layout.activity_hot_radar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotRadarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static HotRadarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root element without layout params from a container, so the
        // caller must set them when adding it.
        return ViewDataBinding.<HotRadarBinding>inflateInternal(inflater, R.layout.activity_hot_radar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HotRadarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_hot_radar_0 root tag.
        return (HotRadarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hot_radar);
    }
}
