/*
 * Holds final references to a MagicIndicator, a StatusView, a ZyTitleBar and a ViewPager, set once
 * by a subclass constructor that pulls them from the inflated layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final ZyTitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;
    protected IndicatorPagerBinding(Object _bindingComponent, View _root
        , MagicIndicator magicIndicator, StatusView statusView, ZyTitleBar titleBar
        , ViewPager viewPager) {
        // The 0 registers no observable fields, so data changes attach no listener through this
        // binding.
        super(_bindingComponent, _root, 0);
        this.magicIndicator = magicIndicator;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
