/*
 * Gives typed access to the six views of the item_warning_tip layout: five TextViews and a
 * FrameLayout named rootLayout. The inflate overloads inflate that layout through ViewDataBinding
 * with the default component, and bind wraps a view that is already inflated. The subclass behind
 * either path resolves the views and passes them to the protected constructor, which stores them
 * in final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_warning_tip, bound by WarningTipBindingImpl.
 */
public abstract class WarningTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentPriceTv;

    @NonNull
    public final TextView rangeTv;

    /**
     * This is a FrameLayout with its own id, slot 3 in WarningTipBindingImpl. The binding's root
     * view, returned by getRoot(), is the separate LinearLayout in slot 0.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView stockNameTv;

    @NonNull
    public final TextView stockNumberTv;

    @NonNull
    public final TextView warningTip;

    /**
     * Five parameters are TextViews, so only their position maps each to its field.
     * WarningTipBindingImpl passes slots 1, 2, 4, 5 and 6 as TextViews and slot 3 as the
     * FrameLayout.
     */
    protected WarningTipBinding(Object _bindingComponent, View _root,
            TextView currentPriceTv,
            TextView rangeTv,
            FrameLayout rootLayout,
            TextView stockNameTv,
            TextView stockNumberTv,
            TextView warningTip) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.currentPriceTv = currentPriceTv;
        this.rangeTv = rangeTv;
        this.rootLayout = rootLayout;
        this.stockNameTv = stockNameTv;
        this.stockNumberTv = stockNumberTv;
        this.warningTip = warningTip;
    }

    /**
     * When attachToRoot is true and root is not null, the inflated tip becomes a child of root.
     */
    @NonNull
    public static WarningTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<WarningTipBinding>inflateInternal(inflater, R.layout.item_warning_tip, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WarningTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates without a parent, so the root gets no layout params until a container adds it.
     */
    @NonNull
    public static WarningTipBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<WarningTipBinding>inflateInternal(inflater, R.layout.item_warning_tip, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The unchecked cast relies on the view having been inflated from item_warning_tip.
     */
    public static WarningTipBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_warning_tip_0 root tag.
        return (WarningTipBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_warning_tip);
    }
}
