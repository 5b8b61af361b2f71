/*
 * Declares the four views of the news item layout, an image, a LinearLayout root and two text
 * views, as public final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NewsItemBaseBinding extends ViewDataBinding {
    public final ImageView newLogoImg;
    public final LinearLayout rootLayout;
    public final TextView timeTv;
    public final TextView titleTv;

    protected NewsItemBaseBinding(Object _bindingComponent, View _root, ImageView newLogoImg, LinearLayout rootLayout, TextView timeTv, TextView titleTv) {
        // The 0 means no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.newLogoImg = newLogoImg;
        this.rootLayout = rootLayout;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }
}
