/*
 * Exposes the views of activity_split_pay together with three child bindings for included layouts,
 * order info, a pay-way footer and a payment amount. The library inflates the layout, builds the
 * subclass, and passes plain views and child bindings to the protected constructor. The base
 * constructor reserves three local field slots, one per child binding. The library uses these
 * slots to observe the children. Callers reach views inside an included layout through that child
 * binding's own fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_split_pay, bound by ActivitySplitPayBinding (3 included layouts held as
 * bindings).
 */
public abstract class SplitPayBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountPaidTv;

    @NonNull
    public final TextView payAmountText;

    @NonNull
    public final FrameLayout helperFrame;

    @NonNull
    public final RelativeLayout llBuy;

    /**
     * Holds the include's binding rather than its root view, so a view in the order info layout is
     * read as orderInfoLayout plus that binding's field.
     */
    @NonNull
    public final OrderInfoBinding orderInfoLayout;

    @NonNull
    public final FooterIncludeBinding payWayLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Like orderInfoLayout and payWayLayout, this is a child binding; its root view is reached
     * through getRoot on it.
     */
    @NonNull
    public final PaymentAmountBinding amountLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final View viewLine;

    @NonNull
    public final FrameLayout contentLayout;

    protected SplitPayBinding(Object _bindingComponent, View _root,
            TextView amountPaidTv,
            TextView payAmountText,
            FrameLayout helperFrame,
            RelativeLayout llBuy,
            OrderInfoBinding orderInfoLayout,
            FooterIncludeBinding payWayLayout,
            RelativeLayout rootLayout,
            PaymentAmountBinding amountLayout,
            ZyTitleBar titleBar,
            View viewLine,
            FrameLayout contentLayout) {
        // 3 included bindings observed as local fields.
        super(_bindingComponent, _root, 3);
        // Plain views and child bindings are mixed in one parameter list, and each field takes its
        // value from the matching position.
        this.amountPaidTv = amountPaidTv;
        this.payAmountText = payAmountText;
        this.helperFrame = helperFrame;
        this.llBuy = llBuy;
        this.orderInfoLayout = orderInfoLayout;
        this.payWayLayout = payWayLayout;
        this.rootLayout = rootLayout;
        this.amountLayout = amountLayout;
        this.titleBar = titleBar;
        this.viewLine = viewLine;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static SplitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The library also builds the three child bindings while inflating the included layouts.
        return ViewDataBinding.<SplitPayBinding>inflateInternal(inflater, R.layout.activity_split_pay, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static SplitPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and the XML root's layout params are not
        // applied.
        return ViewDataBinding.<SplitPayBinding>inflateInternal(inflater, R.layout.activity_split_pay, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static SplitPayBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_split_pay_0 root tag.
        return (SplitPayBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_split_pay);
    }
}
