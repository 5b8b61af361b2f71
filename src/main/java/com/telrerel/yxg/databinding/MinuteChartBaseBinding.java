/*
 * Exposes one MinuteView as a public final field for a subclass that resolves it from a layout.
 * The 0 passed to super means no observable fields are watched.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public abstract class MinuteChartBaseBinding extends ViewDataBinding {
  public final MinuteView minuteView;

  protected MinuteChartBaseBinding(Object _bindingComponent, View _root,
      MinuteView minuteView) {
    super(_bindingComponent, _root, 0);
    this.minuteView = minuteView;
  }
}
