/*
 * Exposes the eight views of no_permission_column_new as final fields and supplies factories that
 * either inflate that layout or bind a tree that is already inflated, in both cases through the
 * default DataBindingComponent. Inflation goes through inflateInternal and binding through
 * ViewDataBinding.bind, both keyed by the same layout id. The object returned is therefore
 * whichever binding the mapper registers for that layout, cast to this type.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of no_permission_column_new, bound by NoPermissionColumnBinding2.
 */
public abstract class NoPermissionColumnBinding extends ViewDataBinding {
    @NonNull
    public final TextView customerService;

    @NonNull
    public final ImageView imgNo;

    @NonNull
    public final LinearLayout noPermissionColumnLinearLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Declared as a plain View, so callers must cast it before using any widget-specific methods.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final TextView retryButton;

    /**
     * The arguments must arrive in the same order as the assignments below. customerService,
     * titleTv and retryButton are all TextView, so swapping two of them still compiles but wires
     * the wrong views.
     */
    protected NoPermissionColumnBinding(Object _bindingComponent, View _root,
            TextView customerService,
            ImageView imgNo,
            LinearLayout noPermissionColumnLinearLayout,
            RelativeLayout rootLayout,
            TextView titleTv,
            FrameLayout contentLayout,
            View contentView,
            TextView retryButton) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.customerService = customerService;
        this.imgNo = imgNo;
        this.noPermissionColumnLinearLayout = noPermissionColumnLinearLayout;
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.retryButton = retryButton;
    }

    @NonNull
    public static NoPermissionColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<NoPermissionColumnBinding>inflateInternal(inflater, R.layout.no_permission_column_new, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoPermissionColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static NoPermissionColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves the same as inflate(inflater, null, false).
        return ViewDataBinding.<NoPermissionColumnBinding>inflateInternal(inflater, R.layout.no_permission_column_new, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static NoPermissionColumnBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/no_permission_column_new_0 root tag.
        return (NoPermissionColumnBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.no_permission_column_new);
    }
}
