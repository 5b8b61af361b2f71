/*
 * Holds the five views of no_data_column_video as final fields: a NestedScrollView, an image, two
 * layouts and a text view. It also provides factories that inflate that layout or wrap a tree that
 * is already inflated, using the default DataBindingComponent. Both the inflate and bind paths
 * resolve the layout id through the data binding mapper, which decides the concrete class
 * returned, and this class only stores what the subclass hands to its constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of no_data_column_video, bound by NoPermissionTipLinearBinding.
 */
public abstract class NoPermissionTipLinearBaseBinding extends ViewDataBinding {
    /**
     * Typed as the androidx NestedScrollView, so code that scrolls it can call methods such as
     * smoothScrollTo without a cast.
     */
    @NonNull
    public final NestedScrollView scrollRoot;

    @NonNull
    public final ImageView noImagview;

    @NonNull
    public final LinearLayout noPermissionLinearLayout;

    @NonNull
    public final RelativeLayout noPermissionTipLinear;

    @NonNull
    public final TextView textNo;

    /**
     * Two layout parameters sit side by side, a LinearLayout followed by a RelativeLayout. Their
     * types differ, so a swap is caught at compile time, unlike a swap between views of the same
     * type.
     */
    protected NoPermissionTipLinearBaseBinding(Object _bindingComponent, View _root,
            NestedScrollView scrollRoot,
            ImageView noImagview,
            LinearLayout noPermissionLinearLayout,
            RelativeLayout noPermissionTipLinear,
            TextView textNo) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.scrollRoot = scrollRoot;
        this.noImagview = noImagview;
        this.noPermissionLinearLayout = noPermissionLinearLayout;
        this.noPermissionTipLinear = noPermissionTipLinear;
        this.textNo = textNo;
    }

    @NonNull
    public static NoPermissionTipLinearBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot only has an effect when root is non-null. With a null root, the view is
        // returned unattached and without parent layout params.
        return ViewDataBinding.<NoPermissionTipLinearBaseBinding>inflateInternal(inflater, R.layout.no_data_column_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoPermissionTipLinearBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static NoPermissionTipLinearBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<NoPermissionTipLinearBaseBinding>inflateInternal(inflater, R.layout.no_data_column_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static NoPermissionTipLinearBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/no_data_column_video_0 root tag.
        return (NoPermissionTipLinearBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.no_data_column_video);
    }
}
