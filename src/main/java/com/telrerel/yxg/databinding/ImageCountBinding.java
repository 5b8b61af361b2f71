/*
 * Holds a number label and a ViewPager as final public fields, each set once by a subclass
 * constructor that finds them in the inflated layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ImageCountBinding extends ViewDataBinding {
    @NonNull
    public final TextView numberText;
    @NonNull
    public final ViewPager viewPager;
    protected ImageCountBinding(Object _bindingComponent, View _root
        , TextView numberText, ViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.numberText = numberText;
        this.viewPager = viewPager;
    }
}
