/*
 * Holds nine view references for the IPO purchase item layout and binds no data variables. The
 * public constructor has mapBindings sort the tree into nine slots by the id table. The private
 * constructor passes slots 1 to 8 to the base class and keeps slot 0 as the root layout. Rebinding
 * is tracked only by a dirty flag that is set on invalidation and cleared when bindings run.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class IpoPurchaseItemBinding extends IpoPurchaseItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_name, 1);
        sViewsWithIds.put(R.id.stock_num, 2);
        sViewsWithIds.put(R.id.text_purchase, 3);
        sViewsWithIds.put(R.id.text_bidding_price, 4);
        sViewsWithIds.put(R.id.text_min_sub_amount_price, 5);
        sViewsWithIds.put(R.id.text_deadline_time, 6);
        // Slots 7 to 8 hold views under the names the screens use.
        sViewsWithIds.put(R.id.btn_subscribe, 7);
        sViewsWithIds.put(R.id.tv_lot_amount, 8);
    }

    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    public IpoPurchaseItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IpoPurchaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slots 4, 6, 5 and then 3 come after 1 and
        // 2, and slots 7 and 8 go last.
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared here because mapBindings used it to recognise the root, and
        // setRootTag then stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field changed, so field changes
        // never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
