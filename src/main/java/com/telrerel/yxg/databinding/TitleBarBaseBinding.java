/*
 * Exposes the title bar view as a final field set by the constructor, with no observable fields
 * registered in ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public abstract class TitleBarBaseBinding extends ViewDataBinding {

  /**
   * 标题栏
   */
  public final ZyTitleBar titleBar;

  protected TitleBarBaseBinding(Object _bindingComponent, View _root,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, 0);
    this.titleBar = titleBar;
  }
}
