/*
 * Holds final, typed references to the views of fragment_stock_index_detail, with the included
 * stock details block held as a nested StockDetailsBinding rather than as loose views. Callers get
 * an instance only through the static inflate overloads or bind, which pass the layout id and the
 * default component to ViewDataBinding so the mapper builds the concrete subclass. That subclass's
 * constructor fills every field once, and nothing here reassigns them, so a reference taken from
 * the binding stays valid as long as the binding does.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_stock_index_detail, bound by StockDetailBindingImpl (1 included layout held as
 * bindings).
 */
public abstract class StockDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarDetail;

    @NonNull
    public final MagicIndicator bottomIndicator;

    /**
     * cuttingLineView, indexDetailsLinear, toolLayout, viewMask and viewpagerTopView are typed as
     * plain View, so code needing a specific widget's methods must cast, and a wrong cast fails
     * only at run time with ClassCastException.
     */
    @NonNull
    public final View cuttingLineView;

    @NonNull
    public final View indexDetailsLinear;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final CoordinatorLayout stockCoordinator;

    /**
     * Reach the included layout's TextViews through this binding, for example
     * stockDetails.turnoverTv; this class has no fields of its own for them.
     */
    @NonNull
    public final StockDetailsBinding stockDetails;

    @NonNull
    public final RelativeLayout stockDetailRoot;

    @NonNull
    public final View toolLayout;

    @NonNull
    public final View viewMask;

    @NonNull
    public final NoScrollViewPager viewpager;

    @NonNull
    public final View viewpagerTopView;

    /**
     * Arguments are positional, and the five View parameters are interchangeable at compile time,
     * so a reordering here that the subclass call does not match compiles cleanly but points
     * fields at the wrong views.
     */
    protected StockDetailBinding2(Object _bindingComponent, View _root,
            AppBarLayout appBarDetail,
            MagicIndicator bottomIndicator,
            View cuttingLineView,
            View indexDetailsLinear,
            StatusView statusView,
            CoordinatorLayout stockCoordinator,
            StockDetailsBinding stockDetails,
            RelativeLayout stockDetailRoot,
            View toolLayout,
            View viewMask,
            NoScrollViewPager viewpager,
            View viewpagerTopView) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        // Each field takes its argument as passed with no null check; the @NonNull annotations
        // only document that the subclass must supply every view.
        this.appBarDetail = appBarDetail;
        this.bottomIndicator = bottomIndicator;
        this.cuttingLineView = cuttingLineView;
        this.indexDetailsLinear = indexDetailsLinear;
        this.statusView = statusView;
        this.stockCoordinator = stockCoordinator;
        this.stockDetails = stockDetails;
        this.stockDetailRoot = stockDetailRoot;
        this.toolLayout = toolLayout;
        this.viewMask = viewMask;
        this.viewpager = viewpager;
        this.viewpagerTopView = viewpagerTopView;
    }

    /**
     * When root is non-null and attachToRoot is true, the inflated tree is added to root; either
     * way the binding for the new views is returned.
     */
    @NonNull
    public static StockDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<StockDetailBinding2>inflateInternal(inflater, R.layout.fragment_stock_index_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StockDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent, layout params declared on the layout's root are not applied until the view
     * is added to a container.
     */
    @NonNull
    public static StockDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<StockDetailBinding2>inflateInternal(inflater, R.layout.fragment_stock_index_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view tree instead of inflating a new one.
     */
    public static StockDetailBinding2 bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_stock_index_detail_0 root tag.
        return (StockDetailBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stock_index_detail);
    }
}
