/*
 * Base type exposing four views of an indicator and view pager layout as public final fields, each
 * set once by the constructor from the subclass's mapped slots.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorViewPagerBinding extends ViewDataBinding {
    public final View contentView;
    public final FrameLayout frameLayout;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    protected IndicatorViewPagerBinding(Object bindingComponent, View view, View contentView, FrameLayout frameLayout, ViewPager viewPager, MagicIndicator magicIndicator) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, view, 0);
        this.contentView = contentView;
        this.frameLayout = frameLayout;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
    }
}
