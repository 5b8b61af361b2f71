/*
 * Abstract holder for a MagicIndicator, a plain View named tabLine, a title bar and a
 * NoScrollViewPager. Subclasses such as TabIndicatorBinding pass these in from their mapped slots
 * in this parameter order, and the zero local field count means nothing is observed.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorViewPagerBaseBinding extends ViewDataBinding {

    public final MagicIndicator indicator;
    public final View tabLine;
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    public final NoScrollViewPager viewPager;

    protected IndicatorViewPagerBaseBinding(Object _bindingComponent, View _root, MagicIndicator indicator
      , View tabLine
      , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
      , NoScrollViewPager viewPager
        ) {
        super(_bindingComponent, _root, 0);
        this.indicator = indicator;
        this.tabLine = tabLine;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

}
