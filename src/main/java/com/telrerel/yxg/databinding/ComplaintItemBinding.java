/*
 * Exposes the complaint item's single TextView and inflates R.layout.item_complaint through the
 * data binding library with the default component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class ComplaintItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected ComplaintItemBinding(Object _bindingComponent, View _root,
      TextView title) {
    super(_bindingComponent, _root, 0);
    this.title = title;
  }

  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // With attachToRoot false, the parent is used only to build layout parameters, so the caller
    // must add the returned root view to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_complaint, root, false,
        DataBindingUtil.getDefaultComponent());
  }
}
