/*
 * Declares the seven views of the optional stock item layout, rooted in a ConstraintLayout, as
 * public final fields and offers inflate to build a binding from that layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class OptionalStockItemBaseBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so the divider can be any view class.
     */
    public final View dividerView;
    public final TextView nameTv;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImg;
    public final TextView priceTv;
    public final TextView changeTv;
    public final TextView codeTv;

    protected OptionalStockItemBaseBinding(Object _bindingComponent, View _root, View dividerView, TextView nameTv, ConstraintLayout rootLayout, ImageView iconImg, TextView priceTv, TextView changeTv, TextView codeTv) {
        // Passing 0 declares no observed local fields.
        super(_bindingComponent, _root, 0);
        this.dividerView = dividerView;
        this.nameTv = nameTv;
        this.rootLayout = rootLayout;
        this.iconImg = iconImg;
        this.priceTv = priceTv;
        this.changeTv = changeTv;
        this.codeTv = codeTv;
    }

    public static OptionalStockItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout parameters and the caller must
        // add the returned binding's root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_optional_stock, parent, false, DataBindingUtil.getDefaultComponent());
    }
}
