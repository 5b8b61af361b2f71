/*
 * Declares the fast-content item binding: three views exposed as fields, plus a bindable
 * BannerBean variable whose setter, implemented by subclasses, pushes the banner's title and
 * poster into the views. inflate creates the binding for R.layout.item_fast_content without
 * attaching it to the parent.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.view.widget.image.ZyImageView;

public abstract class FastContentBinding extends ViewDataBinding {
  @NonNull
  public final ZyImageView poster;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Protected so the implementing class can read it in executeBindings. It is set through
   * setBanner and may be null.
   */
  @Bindable
  protected BannerBean mBanner;

  protected FastContentBinding(Object _bindingComponent, View _root,
      ZyImageView poster, LinearLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, 0);
    this.poster = poster;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  public abstract void setBanner(@Nullable BannerBean banner);

  @NonNull
  public static FastContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_fast_content, root, false,
        DataBindingUtil.getDefaultComponent());
  }
}
