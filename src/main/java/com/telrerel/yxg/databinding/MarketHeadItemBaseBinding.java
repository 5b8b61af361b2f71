/*
 * Declares the five views of the market head item layout as public final fields, rooted in a
 * LinearLayout, and offers inflate to build a binding from that layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class MarketHeadItemBaseBinding extends ViewDataBinding {
    public final TextView classNameTv;
    public final TextView currentPriceTv;
    public final TextView rangeTv;
    public final LinearLayout rootLayout;
    public final TextView stockNameTv;

    protected MarketHeadItemBaseBinding(Object _bindingComponent, View _root, TextView classNameTv, TextView currentPriceTv, TextView rangeTv, LinearLayout rootLayout, TextView stockNameTv) {
        // No local fields are observed, hence the count 0 passed to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.classNameTv = classNameTv;
        this.currentPriceTv = currentPriceTv;
        this.rangeTv = rangeTv;
        this.rootLayout = rootLayout;
        this.stockNameTv = stockNameTv;
    }

    public static MarketHeadItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is not attached to parent, so the caller must add it, and the returned binding
        // is typed as this base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_market_head, parent, false, DataBindingUtil.getDefaultComponent());
    }
}
