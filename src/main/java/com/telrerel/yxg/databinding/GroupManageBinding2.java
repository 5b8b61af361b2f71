/*
 * Declares the group management item binding. It exposes a divider, a container FrameLayout, two
 * ImageViews and a name TextView as public fields for callers to fill directly, since no variables
 * are declared. inflate builds the binding for R.layout.item_group_manage with the default
 * component and leaves it unattached, so the caller adds the root itself.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class GroupManageBinding2 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView nameText;

  protected GroupManageBinding2(Object _bindingComponent, View _root,
      View divider, FrameLayout container, ImageView avatarImage, ImageView arrowImage,
      TextView nameText) {
    // Zero local observed fields, so no data change here triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.container = container;
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
  }

  @NonNull
  public static GroupManageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_manage, root, false,
        DataBindingUtil.getDefaultComponent());
  }
}
