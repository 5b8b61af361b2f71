/*
 * Holds thirteen view references for a subclass that maps them from a layout. ViewDataBinding gets
 * a local field count of zero, so nothing here is observed or rebound.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

/**
 * Exposes a title bar, an icon, five item rows and three text views, all set once, plus the
 * version, service telephone and website texts that the about screen reads and fills.
 */
public abstract class MenuListBaseBinding extends ViewDataBinding {

    public final ZyTitleBar titleBar;
    public final ImageView icon;
    public final RelativeLayout itemFirst;
    public final RelativeLayout itemFourth;
    public final RelativeLayout itemSecond;
    public final RelativeLayout itemThird;
    public final TextView textFirst;
    public final TextView textSecond;
    public final RelativeLayout itemFifth;
    public final TextView textThird;
    public final TextView tvVersion;
    public final TextView tvServiceTel;
    public final TextView tvWebsite;

    /**
     * Parameters run first, fourth, second, third, then fifth after two texts, not in numeric
     * order. The five RelativeLayouts share a type, so a caller passing them in the wrong order
     * compiles and casts without error but wires the wrong row to each field.
     */
    protected MenuListBaseBinding(Object _bindingComponent, View _root, ZyTitleBar titleBar
      , ImageView icon
      , RelativeLayout itemFirst
      , RelativeLayout itemFourth
      , RelativeLayout itemSecond
      , RelativeLayout itemThird
      , TextView textFirst
      , TextView textSecond
      , RelativeLayout itemFifth
      , TextView textThird
      , TextView tvVersion
      , TextView tvServiceTel
      , TextView tvWebsite
        ) {
        super(_bindingComponent, _root, 0);
        // Each field is assigned exactly once here, and being final, none can be pointed at
        // another view later.
        this.titleBar = titleBar;
        this.icon = icon;
        this.itemFirst = itemFirst;
        this.itemFourth = itemFourth;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.itemFifth = itemFifth;
        this.textThird = textThird;
        this.tvVersion = tvVersion;
        this.tvServiceTel = tvServiceTel;
        this.tvWebsite = tvWebsite;
    }

}
