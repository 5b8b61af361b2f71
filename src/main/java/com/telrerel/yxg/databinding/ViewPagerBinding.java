/*
 * Holds one ViewPager as a final public field, set once by a subclass constructor, with no
 * observable fields registered.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;
    protected ViewPagerBinding(Object _bindingComponent, View _root
        , ViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.viewPager = viewPager;
    }
}
