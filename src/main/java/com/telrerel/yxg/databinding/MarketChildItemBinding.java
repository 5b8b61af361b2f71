/*
 * Fills MarketChildItemBaseBinding's five fields from the inflated market child item layout and
 * binds no data variables. mapBindings puts each view into a slot, with slot 0 being the root, and
 * the private constructor passes them to the base constructor. A dirty flag then tracks pending
 * passes.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class MarketChildItemBinding extends MarketChildItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_name_tv, 1);
        sViewsWithIds.put(R.id.stock_number_tv, 2);
        sViewsWithIds.put(R.id.current_price_tv, 3);
        sViewsWithIds.put(R.id.range_tv, 4);
    }

    private long mDirtyFlags = -1;

    public MarketChildItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the base parameter order, slot 3 becomes currentPriceTv, 4 becomes rangeTv, 0
        // becomes rootLayout, 1 becomes stockNameTv and 2 becomes stockNumberTv.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, though the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
