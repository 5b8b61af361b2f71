/*
 * Holds the four views of a result status layout (a button, an image, the title bar and a text) as
 * final fields set once by the constructor; 0 observable fields are passed to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public abstract class ResultStatusBaseBinding extends ViewDataBinding {

  /**
   * Filled by ResultStatusBinding from slot 4 (btn_submit).
   */
  public final MaterialButton submitButton;

  public final ImageView ivResultStatus;

  /**
   * 标题栏
   */
  public final ZyTitleBar titleBar;

  public final TextView tvResultStatus;

  protected ResultStatusBaseBinding(Object _bindingComponent, View _root,
      MaterialButton submitButton, ImageView ivResultStatus, ZyTitleBar titleBar,
      TextView tvResultStatus) {
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.ivResultStatus = ivResultStatus;
    this.titleBar = titleBar;
    this.tvResultStatus = tvResultStatus;
  }
}
