/*
 * Declares the four views of the optional group item layout as public final fields and offers
 * inflate to build a binding from that layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class OptionalGroupItemBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    /**
     * Typed only as View, so any view class at that id fits.
     */
    public final View bottomCuttingView;
    public final ImageView iconImg;
    public final TextView nameTv;

    protected OptionalGroupItemBaseBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout, View bottomCuttingView, ImageView iconImg, TextView nameTv) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.bottomCuttingView = bottomCuttingView;
        this.iconImg = iconImg;
        this.nameTv = nameTv;
    }

    public static OptionalGroupItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching to parent and uses the default component from
        // DataBindingUtil.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_optional_group, parent, false, DataBindingUtil.getDefaultComponent());
    }
}
