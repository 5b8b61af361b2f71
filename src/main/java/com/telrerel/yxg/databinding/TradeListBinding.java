/*
 * Exposes the refresh layout, title bar and list of a trade list layout as final fields that the
 * constructor sets once.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TradeListBinding extends ViewDataBinding {

  public final SmartRefreshLayout smartRefreshLayout;

  public final ZyTitleBar titleBar;

  public final RecyclerView recyclerView;

  protected TradeListBinding(Object _bindingComponent, View _root,
      SmartRefreshLayout smartRefreshLayout, ZyTitleBar titleBar, RecyclerView recyclerView) {
    // 0: there are no observable local fields, so onFieldChange has no ids to handle.
    super(_bindingComponent, _root, 0);
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }
}
