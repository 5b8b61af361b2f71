/*
 * Holds the views of activity_submit_order as final fields, together with the binding of one
 * included header layout, and creates bindings for it by inflation or by wrapping a tree that is
 * already inflated, always with the default DataBindingComponent. The constructor passes one
 * local-field slot to the super call for the included binding and then stores every argument
 * unchanged. The concrete type comes from the data binding mapper for this layout id, and the
 * factories cast it to this type.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of activity_submit_order, bound by FragmentPackageListBinding (1 included layout held as
 * bindings).
 */
public abstract class PackageListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvAmountPaid;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * A RecyclerView, so it shows nothing until a caller gives it an adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView rvPackages;

    @NonNull
    public final TextView tvPackageTag;

    /**
     * Holds a CommonHeadLayoutBinding rather than a view, so the header's views are reached
     * through its fields and its root through getRoot().
     */
    @NonNull
    public final CommonHeadLayoutBinding includeTitle;

    /**
     * Declared as a plain View, so any widget-specific use needs a cast.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final FrameLayout titleBarLayout;

    /**
     * tvAmountPaid, btnSubmit and tvPackageTag are all TextView, and frameLayout and
     * titleBarLayout are both FrameLayout. A misordered call still compiles, so the order must
     * match the assignments below.
     */
    protected PackageListBindingBase(Object _bindingComponent, View _root,
            TextView tvAmountPaid,
            TextView btnSubmit,
            FrameLayout frameLayout,
            LinearLayout rootLayout,
            RecyclerView rvPackages,
            TextView tvPackageTag,
            CommonHeadLayoutBinding includeTitle,
            View emptyView,
            FrameLayout titleBarLayout) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.tvAmountPaid = tvAmountPaid;
        this.btnSubmit = btnSubmit;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.rvPackages = rvPackages;
        this.tvPackageTag = tvPackageTag;
        this.includeTitle = includeTitle;
        this.emptyView = emptyView;
        this.titleBarLayout = titleBarLayout;
    }

    @NonNull
    public static PackageListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<PackageListBindingBase>inflateInternal(inflater, R.layout.activity_submit_order, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PackageListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static PackageListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PackageListBindingBase>inflateInternal(inflater, R.layout.activity_submit_order, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PackageListBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_submit_order_0 root tag.
        return (PackageListBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_submit_order);
    }
}
