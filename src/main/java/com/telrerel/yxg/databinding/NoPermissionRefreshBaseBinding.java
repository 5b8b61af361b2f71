/*
 * Gives typed access to the five views of the net_error layout and creates bindings for it, either
 * by inflating it or by wrapping a tree that is already inflated, using the default
 * DataBindingComponent on every path. The constructor only stores the views it receives from its
 * subclass. The two-argument inflate forwards to the three-argument one, while the one-argument
 * form calls inflateInternal itself with a null parent.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of net_error, bound by NoPermissionRefreshBinding.
 */
public abstract class NoPermissionRefreshBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final ImageView imgNo;

    @NonNull
    public final FrameLayout noPermissionColumnNew;

    @NonNull
    public final LinearLayout noPermissionLinearLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Parameter order must match the field assignments below. btnRefresh and titleTv are both
     * TextView, so swapping them compiles but mixes up the two views.
     */
    protected NoPermissionRefreshBaseBinding(Object _bindingComponent, View _root,
            TextView btnRefresh,
            ImageView imgNo,
            FrameLayout noPermissionColumnNew,
            LinearLayout noPermissionLinearLayout,
            TextView titleTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnRefresh = btnRefresh;
        this.imgNo = imgNo;
        this.noPermissionColumnNew = noPermissionColumnNew;
        this.noPermissionLinearLayout = noPermissionLinearLayout;
        this.titleTv = titleTv;
    }

    @NonNull
    public static NoPermissionRefreshBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Whenever root is non-null it supplies the layout params, but the view is added to it
        // only when attachToRoot is true.
        return ViewDataBinding.<NoPermissionRefreshBaseBinding>inflateInternal(inflater, R.layout.net_error, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoPermissionRefreshBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static NoPermissionRefreshBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<NoPermissionRefreshBaseBinding>inflateInternal(inflater, R.layout.net_error, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static NoPermissionRefreshBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/net_error_0 root tag.
        return (NoPermissionRefreshBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.net_error);
    }
}
