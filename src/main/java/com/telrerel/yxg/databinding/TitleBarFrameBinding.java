/*
 * Holds the views of a layout with a title bar, a content frame and a bottom bar as final fields
 * that the constructor sets once. The fields include two nested bindings for included layouts,
 * OrderInfoBinding and FooterIncludeBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public abstract class TitleBarFrameBinding extends ViewDataBinding {

  public final ZyTitleBar titleBar;

  public final TextView tvStart;

  public final TextView tvEnd;

  public final FrameLayout frameLayout;

  public final RelativeLayout relativeLayout;

  public final OrderInfoBinding contentBinding;

  public final FooterIncludeBinding footerBinding;

  public final RelativeLayout rlBottom;

  public final View divider;

  protected TitleBarFrameBinding(Object _bindingComponent, View _root,
      ZyTitleBar titleBar, TextView tvStart, TextView tvEnd, FrameLayout frameLayout,
      RelativeLayout relativeLayout, OrderInfoBinding contentBinding,
      FooterIncludeBinding footerBinding, RelativeLayout rlBottom, View divider) {
    // The 2 reserves two observable local field ids, numbered 0 and 1, for a subclass's
    // onFieldChange.
    super(_bindingComponent, _root, 2);
    this.titleBar = titleBar;
    this.tvStart = tvStart;
    this.tvEnd = tvEnd;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
    this.rlBottom = rlBottom;
    this.divider = divider;
  }
}
