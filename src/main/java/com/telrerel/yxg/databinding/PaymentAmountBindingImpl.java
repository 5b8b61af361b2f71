/*
 * Maps the views of the payment amount layout, two frames, an amount EditText and the surrounding
 * TextViews, into the PaymentAmountBinding constructor, keeping the root LinearLayout privately.
 * mapBindings fills a nine-slot array, with slot 0 as the root and slots 1 to 8 by id. The private
 * constructor casts each slot. The dirty flag logic around invalidateAll and executeBindings sets
 * no values.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class PaymentAmountBindingImpl extends PaymentAmountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // payment_amount_tv at slot 3 and pay_amount_edit at slot 7 are cast to EditText. The
        // other slots from 1 to 8 are cast to TextView or FrameLayout.
        sViewsWithIds.put(R.id.paid_amount_tv, 1);
        sViewsWithIds.put(R.id.add_pay_frame, 2);
        sViewsWithIds.put(R.id.payment_amount_tv, 3);
        sViewsWithIds.put(R.id.minus_pay_frame, 4);
        sViewsWithIds.put(R.id.unpaid_amount_tv, 5);
        // Slots 6 to 8 hold views under the names the screens use.
        sViewsWithIds.put(R.id.paid_amount_text, 6);
        sViewsWithIds.put(R.id.pay_amount_edit, 7);
        sViewsWithIds.put(R.id.remaining_amount_text, 8);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootView;

    public PaymentAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight table entries, the highest being 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6], (android.widget.EditText) bindings[7], (android.widget.TextView) bindings[8]);
        // Slot 0 keeps its concrete LinearLayout type here. The cast fails if the layout root is
        // some other class.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings, since the constructor
            // ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
