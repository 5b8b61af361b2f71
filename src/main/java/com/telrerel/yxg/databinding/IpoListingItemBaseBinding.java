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
    public final TextView stockName;

    @NonNull
    public final TextView stockNum;

    @NonNull
    public final TextView textIssuePrice;

    @NonNull
    public final TextView textListingDate;

    @NonNull
    public final TextView textMultiple;

    @NonNull
    public final TextView textOneSigningRate;

    protected IpoListingItemBaseBinding(Object _bindingComponent, View _root,
            TextView stockName,
            TextView stockNum,
            TextView textIssuePrice,
            TextView textListingDate,
            TextView textMultiple,
            TextView textOneSigningRate) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.stockName = stockName;
        this.stockNum = stockNum;
        this.textIssuePrice = textIssuePrice;
        this.textListingDate = textListingDate;
        this.textMultiple = textMultiple;
        this.textOneSigningRate = textOneSigningRate;
    }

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
