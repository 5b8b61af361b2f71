/*
 * Exposes a RelativeLayout and a NoScrollViewPager as final public fields, set once by a subclass
 * constructor; the 0 passed up registers no observable fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;

public abstract class NoScrollPagerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final NoScrollViewPager viewPager;
    protected NoScrollPagerBinding(Object _bindingComponent, View _root
        , RelativeLayout container, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.viewPager = viewPager;
    }
}
