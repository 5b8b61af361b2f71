/*
 * Declares typed view fields for the scan screen: a camera PreviewView, a back FrameLayout with
 * its ImageView, a title TextView, a center ImageView and the RelativeLayout root. The constructor
 * only stores the views it receives; the subclass decides which view fills each field.
 */
package com.telrerel.lib_common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyscanBinding extends ViewDataBinding {
  public final ImageView backImg;

  public final FrameLayout btnBack;

  public final ImageView ivCenter;

  public final PreviewView pvCamera;

  public final RelativeLayout rootLayout;

  public final TextView titleTv;

  protected ActivityMyscanBinding(Object _bindingComponent, View _root,
      ImageView backImg, FrameLayout btnBack, ImageView ivCenter, PreviewView pvCamera,
      RelativeLayout rootLayout, TextView titleTv) {
    super(_bindingComponent, _root, 0);
    this.backImg = backImg;
    this.btnBack = btnBack;
    this.ivCenter = ivCenter;
    this.pvCamera = pvCamera;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }
}
