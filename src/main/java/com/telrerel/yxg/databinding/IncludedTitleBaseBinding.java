/*
 * Holds an included NoPermissionColumnBinding and a title bar for subclasses. The 1 passed to
 * ViewDataBinding reserves one local field slot, which NoPermissionBinding uses as field 0 for the
 * included binding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedTitleBaseBinding extends ViewDataBinding {

  public final NoPermissionColumnBinding noPermission;

  public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;

  protected IncludedTitleBaseBinding(Object _bindingComponent, View _root, NoPermissionColumnBinding noPermission
      , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
  ) {
    super(_bindingComponent, _root, 1);
    this.noPermission = noPermission;
    this.titleBar = titleBar;
  }
}
