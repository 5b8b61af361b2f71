/*
 * Declares typed handles for the activity_short_video layout: two ImageViews, a
 * SmartRefreshLayout, a ZyTitleBar, a TextView and a ViewPager2. The inflate overloads create the
 * layout, and bind attaches to an existing one. Both go through the data binding library, which
 * builds the concrete subclass, finds these views, and passes them to the protected constructor.
 * Each field is final and set only there, so the binding keeps the same views for its whole life.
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
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_short_video, bound by ActivityShortVideoBindingImpl.
 */
public abstract class ActivityShortVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as an ImageView, so callers can only use the ImageView API on it.
     */
    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The concrete subclass passes the views in this order. ivBack and loadingView share a type,
     * so swapping them would compile but exchange the fields.
     */
    protected ActivityShortVideoBinding(Object _bindingComponent, View _root,
            ImageView ivBack,
            ImageView loadingView,
            SmartRefreshLayout refreshLayout,
            ZyTitleBar titleBar,
            TextView tvTitle,
            ViewPager2 viewPager) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Inflating through the library returns the binding and the views together. attachToRoot true
     * adds the result to root at once.
     */
    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityShortVideoBinding>inflateInternal(inflater, R.layout.activity_short_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Equivalent to the two-argument form with a null root. No parent params are applied, so the
     * root element's layout_* attributes are ignored.
     */
    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityShortVideoBinding>inflateInternal(inflater, R.layout.activity_short_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShortVideoBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_short_video_0 root tag.
        return (ActivityShortVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_short_video);
    }
}
