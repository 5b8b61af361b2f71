/*
 * Declares the five views of the market child item layout as public final fields and offers
 * inflate to build the binding from that layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class MarketChildItemBaseBinding extends ViewDataBinding {
    public final TextView currentPriceTv;
    public final TextView rangeTv;
    public final RelativeLayout rootLayout;
    public final TextView stockNameTv;
    public final TextView stockNumberTv;

    protected MarketChildItemBaseBinding(Object _bindingComponent, View _root, TextView currentPriceTv, TextView rangeTv, RelativeLayout rootLayout, TextView stockNameTv, TextView stockNumberTv) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.currentPriceTv = currentPriceTv;
        this.rangeTv = rangeTv;
        this.rootLayout = rootLayout;
        this.stockNameTv = stockNameTv;
        this.stockNumberTv = stockNumberTv;
    }

    public static MarketChildItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout parameters and the caller adds
        // the root itself. The default component set on DataBindingUtil is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_market_child, parent, false, DataBindingUtil.getDefaultComponent());
    }
}
