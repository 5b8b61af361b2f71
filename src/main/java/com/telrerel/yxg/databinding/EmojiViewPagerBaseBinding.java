/*
 * Exposes an emoji indicator and a view pager as public final fields set by the subclass
 * constructor. The 0 passed to super registers no observable fields, so nothing here triggers a
 * rebind.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.view.widget.emoji.EmojiIndicatorView;

public abstract class EmojiViewPagerBaseBinding extends ViewDataBinding {
  public final EmojiIndicatorView indicator;

  public final ViewPager viewPager;

  protected EmojiViewPagerBaseBinding(Object _bindingComponent, View _root,
      EmojiIndicatorView indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
