/*
 * Holds final references to the seven TextViews of the item_iop_tobe_listed_layout layout and
 * offers static ways to build or look up that binding. Inflation goes through
 * ViewDataBinding.inflateInternal with the default binding component, and bind resolves an
 * existing tree through the same component. Either way a concrete subclass hands the found views
 * to the protected constructor, which stores them for callers to read.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_iop_tobe_listed_layout, bound by IpoListingItemBinding.
 */
public abstract class IpoListingItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final TextView tvStockCode;

    @NonNull
    public final TextView tvOfferPrice;

    @NonNull
    public final TextView tvListingDate;

    @NonNull
    public final TextView textMultiple;

    @NonNull
    public final TextView tvPrimaryRate;

    @NonNull
    public final TextView tvOpenSubscription;

    /**
     * Only a subclass can call this. The seven views are stored as given, with no null or type
     * checks here beyond the parameter types.
     */
    protected IpoListingItemBaseBinding(Object _bindingComponent, View _root,
            TextView tvStockName,
            TextView tvStockCode,
            TextView tvOfferPrice,
            TextView tvListingDate,
            TextView textMultiple,
            TextView tvPrimaryRate,
            TextView tvOpenSubscription) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.tvStockName = tvStockName;
        this.tvStockCode = tvStockCode;
        this.tvOfferPrice = tvOfferPrice;
        this.tvListingDate = tvListingDate;
        this.textMultiple = textMultiple;
        this.tvPrimaryRate = tvPrimaryRate;
        this.tvOpenSubscription = tvOpenSubscription;
    }

    /**
     * This returns the binding, not the View. The inflated root is reachable through getRoot, and
     * attachToRoot true also adds it to root.
     */
    @NonNull
    public static IpoListingItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<IpoListingItemBaseBinding>inflateInternal(inflater, R.layout.item_iop_tobe_listed_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IpoListingItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static IpoListingItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<IpoListingItemBaseBinding>inflateInternal(inflater, R.layout.item_iop_tobe_listed_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static IpoListingItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_iop_tobe_listed_layout_0 root tag.
        return (IpoListingItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_iop_tobe_listed_layout);
    }
}
