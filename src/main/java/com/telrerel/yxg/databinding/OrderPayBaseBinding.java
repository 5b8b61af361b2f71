/*
 * Exposes the views of activity_order_pay as final fields, together with the binding of its one
 * included layout, and provides factories that inflate the layout or wrap a tree that is already
 * inflated, using the default DataBindingComponent. The super call reserves one local-field slot
 * for that included binding. The other seven fields are plain views that the constructor stores
 * once. Both factory paths resolve the concrete class through the mapper for this layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_order_pay, bound by OrderPayBinding (1 included layout held as bindings).
 */
public abstract class OrderPayBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout allPayRelative;

    @NonNull
    public final LinearLayout linearFirst;

    @NonNull
    public final LinearLayout linearSecond;

    /**
     * Typed as ZyTitleBar from lib_common, so the inflated view for this slot must be of that
     * class.
     */
    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Holds a binding rather than a view. Its views are reached through its own fields, and the
     * included layout's root view through its getRoot().
     */
    @NonNull
    public final OrderInfoBinding orderInfoLayout;

    @NonNull
    public final RelativeLayout splitPayRelative;

    @NonNull
    public final TextView splitPayTv;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * allPayRelative and splitPayRelative are both RelativeLayout, and linearFirst and
     * linearSecond are adjacent LinearLayouts. Swapping either pair compiles but wires the wrong
     * views, so the order must match the assignments below.
     */
    protected OrderPayBaseBinding(Object _bindingComponent, View _root,
            RelativeLayout allPayRelative,
            LinearLayout linearFirst,
            LinearLayout linearSecond,
            ZyTitleBar titleBar,
            OrderInfoBinding orderInfoLayout,
            RelativeLayout splitPayRelative,
            TextView splitPayTv,
            FrameLayout topLayout) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.allPayRelative = allPayRelative;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.titleBar = titleBar;
        this.orderInfoLayout = orderInfoLayout;
        this.splitPayRelative = splitPayRelative;
        this.splitPayTv = splitPayTv;
        this.topLayout = topLayout;
    }

    @NonNull
    public static OrderPayBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<OrderPayBaseBinding>inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderPayBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static OrderPayBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OrderPayBaseBinding>inflateInternal(inflater, R.layout.activity_order_pay, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_order_pay_0 root tag.
        return (OrderPayBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_order_pay);
    }
}
