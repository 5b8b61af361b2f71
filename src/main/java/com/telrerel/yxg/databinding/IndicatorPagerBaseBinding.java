/*
 * Abstract holder for a MagicIndicator, a ViewPager and a title bar, all set once by a subclass
 * constructor and read through public final fields. The zero local field count means
 * ViewDataBinding registers no observable fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBaseBinding extends ViewDataBinding {

    public final MagicIndicator indicator;
    public final ViewPager viewPager;
    public final ZyTitleBar titleBar;

    protected IndicatorPagerBaseBinding(Object _bindingComponent, View _root, MagicIndicator indicator
      , ViewPager viewPager
      , ZyTitleBar titleBar
        ) {
        super(_bindingComponent, _root, 0);
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
    }

}
