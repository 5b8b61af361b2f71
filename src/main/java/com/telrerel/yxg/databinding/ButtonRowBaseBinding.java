/*
 * Holds a button, a resizable image and a title text view as public final fields that the
 * constructor sets once for a subclass. The 0 passed to super means the binding watches no
 * observable fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.imageview.ResizableImageView;

public abstract class ButtonRowBaseBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final ResizableImageView image;

  public final TextView titleText;

  protected ButtonRowBaseBinding(Object _bindingComponent, View _root,
      MaterialButton button, ResizableImageView image, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.image = image;
    this.titleText = titleText;
  }
}
