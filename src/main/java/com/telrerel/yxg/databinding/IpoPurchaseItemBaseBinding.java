/*
 * Keeps final references to the eight TextViews of item_iop_purchase_layout, and btnSubscribe is
 * typed as a TextView too. The static inflate overloads create the tree and binding together
 * through ViewDataBinding.inflateInternal, while bind wraps a tree inflated elsewhere. In both
 * cases a concrete subclass supplies the views to the protected constructor, and callers read the
 * fields.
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
 * Views of item_iop_purchase_layout, bound by IpoPurchaseItemBinding.
 */
public abstract class IpoPurchaseItemBaseBinding extends ViewDataBinding {
    /**
     * The fields are public and final, so they are never reassigned and callers read them
     * directly, with no getters.
     */
    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final TextView tvStockCode;

    @NonNull
    public final TextView textBiddingPrice;

    @NonNull
    public final TextView tvCutoffTime;

    @NonNull
    public final TextView tvPriceRange;

    @NonNull
    public final TextView textPurchase;

    @NonNull
    public final TextView btnSubscribe;

    @NonNull
    public final TextView tvLotAmount;

    /**
     * The order of the eight view parameters must match what the subclass passes. Because every
     * parameter has the same type, two swapped TextViews would compile and silently fill the wrong
     * fields.
     */
    protected IpoPurchaseItemBaseBinding(Object _bindingComponent, View _root,
            TextView tvStockName,
            TextView tvStockCode,
            TextView textBiddingPrice,
            TextView tvCutoffTime,
            TextView tvPriceRange,
            TextView textPurchase,
            TextView btnSubscribe,
            TextView tvLotAmount) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.tvStockName = tvStockName;
        this.tvStockCode = tvStockCode;
        this.textBiddingPrice = textBiddingPrice;
        this.tvCutoffTime = tvCutoffTime;
        this.tvPriceRange = tvPriceRange;
        this.textPurchase = textPurchase;
        this.btnSubscribe = btnSubscribe;
        this.tvLotAmount = tvLotAmount;
    }

    @NonNull
    public static IpoPurchaseItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<IpoPurchaseItemBaseBinding>inflateInternal(inflater, R.layout.item_iop_purchase_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IpoPurchaseItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * This behaves the same as inflate(inflater, null, false): there is no parent, nothing is
     * attached, and the root's XML layout params are not applied.
     */
    @NonNull
    public static IpoPurchaseItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<IpoPurchaseItemBaseBinding>inflateInternal(inflater, R.layout.item_iop_purchase_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static IpoPurchaseItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_iop_purchase_layout_0 root tag.
        return (IpoPurchaseItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_iop_purchase_layout);
    }
}
