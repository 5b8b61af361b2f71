/*
 * Declares the four views that a layout with a title bar and a refreshable list exposes to
 * callers; the constructor sets each one once.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final ZyTitleBar titleBar;

  protected RecyclerRefreshBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      ZyTitleBar titleBar) {
    // The 0 tells ViewDataBinding that this layout has no observable local fields, so there are no
    // field ids to route to onFieldChange.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }
}
