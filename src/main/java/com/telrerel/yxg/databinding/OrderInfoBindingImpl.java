/*
 * Fills the thirteen TextView fields of OrderInfoBinding from the order summary layout and keeps
 * the root LinearLayout privately. mapBindings walks the tree under root into a fourteen-slot
 * array. Slot 0 is the root, and slots 1 to 13 are keyed by id in sViewsWithIds. The private
 * constructor then casts each slot. A dirty bit guarded by the object lock is set by invalidateAll
 * and cleared by executeBindings, which sets no text.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class OrderInfoBindingImpl extends OrderInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 feed the first four constructor parameters in the order 4, 1, 2, 3. That
        // way amount_payable_tv at slot 4 lands in amountPayableTv.
        sViewsWithIds.put(R.id.order_number_tv, 1);
        sViewsWithIds.put(R.id.package_name_tv, 2);
        sViewsWithIds.put(R.id.service_time_tv, 3);
        sViewsWithIds.put(R.id.amount_payable_tv, 4);
        // Slots 5 to 13 hold views under the names the screens use.
        sViewsWithIds.put(R.id.order_no_text, 5);
        sViewsWithIds.put(R.id.package_name_text, 6);
        sViewsWithIds.put(R.id.pay_amount_text, 7);
        sViewsWithIds.put(R.id.service_time_text, 8);
        sViewsWithIds.put(R.id.total_amount_text, 9);
        sViewsWithIds.put(R.id.tv_order_no, 10);
        sViewsWithIds.put(R.id.tv_package_name, 11);
        sViewsWithIds.put(R.id.tv_pay_amount, 12);
        sViewsWithIds.put(R.id.tv_service_time, 13);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootView;

    public OrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen ids in the table, whose highest slot is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Called once every field is set. Until the scheduled executeBindings runs,
        // hasPendingBindings returns true because the flag is 1.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variable is stored. Every id is accepted, and true comes back for each call.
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
