/*
 * Declares typed view fields for a refreshable list: a SmartRefreshLayout, a RecyclerView, a top
 * ImageView and the RelativeLayout root. The constructor stores the views it receives and passes 0
 * to ViewDataBinding as its count of observed fields.
 */
package com.telrerel.lib_common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRefreshRecyclerviewBinding extends ViewDataBinding {
  public final ImageView ivTop;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final RelativeLayout rootLayout;

  protected FragmentRefreshRecyclerviewBinding(Object _bindingComponent, View _root,
      ImageView ivTop, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rootLayout = rootLayout;
  }
}
