/*
 * Abstract binding that exposes ten views of an order-detail layout as final public fields,
 * assigned once by a subclass constructor that supplies them in parameter order.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

/**
 * OrderDetail绑定
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView backText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final ZyTitleBar titleBar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout listLinear;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView confirmText;

    /**
     * Most parameters share the TextView type, so passing two of them in swapped order still
     * compiles but binds the wrong view to each field.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, TextView backText, TextView rightText, ZyTitleBar titleBar, RelativeLayout headerLayout,
            TextView nameText, LinearLayout listLinear, RelativeLayout bottomLayout,
            TextView priceText, TextView tipText, TextView confirmText) {
        // Passing 0 declares no observable fields, so this base registers no listener.
        super(_bindingComponent, _root, 0);
        this.backText = backText;
        this.rightText = rightText;
        this.titleBar = titleBar;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.listLinear = listLinear;
        this.bottomLayout = bottomLayout;
        this.priceText = priceText;
        this.tipText = tipText;
        this.confirmText = confirmText;
    }
}
