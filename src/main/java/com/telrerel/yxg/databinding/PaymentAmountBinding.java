/*
 * Exposes the eight views of split_amount_layout as final fields: two FrameLayouts, four TextViews
 * and two EditTexts. It offers factories that inflate that layout or wrap a tree that is already
 * inflated through the default DataBindingComponent. Every factory uses the same layout id, and
 * the concrete class comes from the data binding mapper. The fields are set once, in the
 * constructor, from views that the subclass passes in.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of split_amount_layout, bound by PaymentAmountBindingImpl.
 */
public abstract class PaymentAmountBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout addPayFrame;

    @NonNull
    public final FrameLayout minusPayFrame;

    @NonNull
    public final TextView paidAmountTv;

    /**
     * An EditText, so its current value is read with getText() and can change as the user types.
     */
    @NonNull
    public final EditText paymentAmountTv;

    @NonNull
    public final TextView unpaidAmountTv;

    @NonNull
    public final TextView paidAmountText;

    /**
     * The layout's second EditText; it is declared separately from paymentAmountTv, so callers
     * must pick the right one.
     */
    @NonNull
    public final EditText payAmountEdit;

    @NonNull
    public final TextView remainingAmountText;

    /**
     * Parameters of the same type come in runs: two FrameLayouts, then TextView and EditText
     * pairs. Swapping two views of the same type, such as paidAmountTv and unpaidAmountTv,
     * compiles but shows amounts in the wrong view.
     */
    protected PaymentAmountBinding(Object _bindingComponent, View _root,
            FrameLayout addPayFrame,
            FrameLayout minusPayFrame,
            TextView paidAmountTv,
            EditText paymentAmountTv,
            TextView unpaidAmountTv,
            TextView paidAmountText,
            EditText payAmountEdit,
            TextView remainingAmountText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.addPayFrame = addPayFrame;
        this.minusPayFrame = minusPayFrame;
        this.paidAmountTv = paidAmountTv;
        this.paymentAmountTv = paymentAmountTv;
        this.unpaidAmountTv = unpaidAmountTv;
        this.paidAmountText = paidAmountText;
        this.payAmountEdit = payAmountEdit;
        this.remainingAmountText = remainingAmountText;
    }

    @NonNull
    public static PaymentAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<PaymentAmountBinding>inflateInternal(inflater, R.layout.split_amount_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static PaymentAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PaymentAmountBinding>inflateInternal(inflater, R.layout.split_amount_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PaymentAmountBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/split_amount_layout_0 root tag.
        return (PaymentAmountBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.split_amount_layout);
    }
}
