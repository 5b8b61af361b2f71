/*
 * Declares the four views of the more item layout as public final fields, each assigned once in
 * the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MoreItemBaseBinding extends ViewDataBinding {
    public final FrameLayout moreFrame;
    public final TextView nameTv;
    public final ImageView onOffImg;
    public final RelativeLayout rootLayout;

    protected MoreItemBaseBinding(Object _bindingComponent, View _root, FrameLayout moreFrame, TextView nameTv, ImageView onOffImg, RelativeLayout rootLayout) {
        // Passing 0 declares no observed local fields, so the binding never listens for field
        // changes.
        super(_bindingComponent, _root, 0);
        this.moreFrame = moreFrame;
        this.nameTv = nameTv;
        this.onOffImg = onOffImg;
        this.rootLayout = rootLayout;
    }
}
