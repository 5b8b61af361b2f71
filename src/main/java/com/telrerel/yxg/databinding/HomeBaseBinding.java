/*
 * Gives typed, final references to the ten views of the fragment_home layout, so callers use
 * fields instead of id lookups. Instances come from the static factories, which return a subclass.
 * The inflate overloads build a new tree from fragment_home through
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a tree that
 * already exists. The protected constructor only hands the root to ViewDataBinding and stores each
 * view, so the subclass that calls it decides which view lands in which field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_home, bound by HomeBinding2.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    /**
     * Like every view field here, this one is set once by the constructor and never reassigned, so
     * a caller can keep the reference.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout headerLayout;

    @NonNull
    public final ConvenientBanner banner;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ImageView ivBannerLine;

    @NonNull
    public final RecyclerView fastEntryList;

    @NonNull
    public final StatusView statusLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Values are stored by position, so a subclass must pass the views in exactly this parameter
     * order.
     */
    protected HomeBaseBinding(Object _bindingComponent, View _root,
            AppBarLayout appBar,
            CollapsingToolbarLayout headerLayout,
            ConvenientBanner banner,
            CoordinatorLayout coordinatorLayout,
            MagicIndicator magicIndicator,
            ImageView ivBannerLine,
            RecyclerView fastEntryList,
            StatusView statusLayout,
            ZyTitleBar titleBar,
            NoScrollViewPager viewPager) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.banner = banner;
        this.coordinatorLayout = coordinatorLayout;
        this.magicIndicator = magicIndicator;
        this.ivBannerLine = ivBannerLine;
        this.fastEntryList = fastEntryList;
        this.statusLayout = statusLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is also added to root as a child.
        return ViewDataBinding.<HomeBaseBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no layout params for the root element, so its
        // XML layout_width and layout_height are dropped and the caller must set params when
        // adding it.
        return ViewDataBinding.<HomeBaseBinding>inflateInternal(inflater, R.layout.fragment_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HomeBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_home_0 root tag.
        return (HomeBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
