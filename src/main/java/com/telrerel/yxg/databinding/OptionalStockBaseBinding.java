/*
 * Collects the six views of fragment_market as final fields: a content frame, three text views and
 * two relative layouts. It supplies static factories that inflate that layout or wrap a tree that
 * is already inflated, through the default DataBindingComponent. Every factory uses the same
 * layout id, so each binding returned is whatever subclass the mapper registers for
 * fragment_market. The fields are set only by the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_market, bound by OptionalStockBinding.
 */
public abstract class OptionalStockBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFl;

    @NonNull
    public final TextView optionalMarketTv;

    @NonNull
    public final TextView optionalStockTv;

    @NonNull
    public final TextView optionalTradeTv;

    /**
     * Holds a RelativeLayout, so whatever it shows is made of child views, and listeners set here
     * apply to the whole container.
     */
    @NonNull
    public final RelativeLayout searchIv;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * optionalMarketTv, optionalStockTv and optionalTradeTv are adjacent TextView parameters, and
     * searchIv and titleLayout are adjacent RelativeLayouts. The caller's argument order must
     * match the assignments below, or the views get swapped without any compile error.
     */
    protected OptionalStockBaseBinding(Object _bindingComponent, View _root,
            FrameLayout contentFl,
            TextView optionalMarketTv,
            TextView optionalStockTv,
            TextView optionalTradeTv,
            RelativeLayout searchIv,
            RelativeLayout titleLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.contentFl = contentFl;
        this.optionalMarketTv = optionalMarketTv;
        this.optionalStockTv = optionalStockTv;
        this.optionalTradeTv = optionalTradeTv;
        this.searchIv = searchIv;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static OptionalStockBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<OptionalStockBaseBinding>inflateInternal(inflater, R.layout.fragment_market, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionalStockBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static OptionalStockBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OptionalStockBaseBinding>inflateInternal(inflater, R.layout.fragment_market, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static OptionalStockBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_market_0 root tag.
        return (OptionalStockBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market);
    }
}
