/*
 * Declares typed view fields for a three-part title bar held in a LinearLayout root. The left,
 * middle and right parts each have a FrameLayout, a TextView and an ImageView, and the left part
 * has a second ImageView. The constructor stores the eleven views it receives and registers no
 * observed fields.
 */
package com.telrerel.lib_common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ZyTitlebarLayoutBinding extends ViewDataBinding {
  public final FrameLayout flTitleBarLeft;

  public final FrameLayout flTitleBarMiddle;

  public final FrameLayout flTitleBarRight;

  public final ImageView ivTitleBarLeft;

  public final ImageView ivTitleBarLeft2;

  public final ImageView ivTitleBarMiddle;

  public final ImageView ivTitleBarRight;

  public final LinearLayout rootLayout;

  public final TextView tvTitleBarLeft;

  public final TextView tvTitleBarMiddle;

  public final TextView tvTitleBarRight;

  /**
   * Parameters follow alphabetical field order, not the left, middle, right order of the slots, so
   * a caller must match each view by position with care.
   */
  protected ZyTitlebarLayoutBinding(Object _bindingComponent, View _root,
      FrameLayout flTitleBarLeft, FrameLayout flTitleBarMiddle, FrameLayout flTitleBarRight,
      ImageView ivTitleBarLeft, ImageView ivTitleBarLeft2, ImageView ivTitleBarMiddle,
      ImageView ivTitleBarRight, LinearLayout rootLayout, TextView tvTitleBarLeft,
      TextView tvTitleBarMiddle, TextView tvTitleBarRight) {
    super(_bindingComponent, _root, 0);
    this.flTitleBarLeft = flTitleBarLeft;
    this.flTitleBarMiddle = flTitleBarMiddle;
    this.flTitleBarRight = flTitleBarRight;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTitleBarLeft2 = ivTitleBarLeft2;
    this.ivTitleBarMiddle = ivTitleBarMiddle;
    this.ivTitleBarRight = ivTitleBarRight;
    this.rootLayout = rootLayout;
    this.tvTitleBarLeft = tvTitleBarLeft;
    this.tvTitleBarMiddle = tvTitleBarMiddle;
    this.tvTitleBarRight = tvTitleBarRight;
  }
}
