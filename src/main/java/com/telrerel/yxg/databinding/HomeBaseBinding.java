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
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConvenientBanner convenientBanner;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MagicIndicator homeMagicIndicator;

    @NonNull
    public final ImageView ivBannerLine;

    @NonNull
    public final RecyclerView rvFastEntry;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final ZyTitleBar viewTitleBar;

    @NonNull
    public final NoScrollViewPager vpHome;

    protected HomeBaseBinding(Object _bindingComponent, View _root,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar,
            ConvenientBanner convenientBanner,
            CoordinatorLayout coordinatorLayout,
            MagicIndicator homeMagicIndicator,
            ImageView ivBannerLine,
            RecyclerView rvFastEntry,
            StatusView statusView,
            ZyTitleBar viewTitleBar,
            NoScrollViewPager vpHome) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.convenientBanner = convenientBanner;
        this.coordinatorLayout = coordinatorLayout;
        this.homeMagicIndicator = homeMagicIndicator;
        this.ivBannerLine = ivBannerLine;
        this.rvFastEntry = rvFastEntry;
        this.statusView = statusView;
        this.viewTitleBar = viewTitleBar;
        this.vpHome = vpHome;
    }

    @NonNull
    public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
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
        return ViewDataBinding.<HomeBaseBinding>inflateInternal(inflater, R.layout.fragment_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HomeBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_home_0 root tag.
        return (HomeBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
