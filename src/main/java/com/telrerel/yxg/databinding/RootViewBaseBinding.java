/*
 * Base for bindings that expose no views beyond the root; it registers no observable fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootViewBaseBinding extends ViewDataBinding {

  protected RootViewBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
