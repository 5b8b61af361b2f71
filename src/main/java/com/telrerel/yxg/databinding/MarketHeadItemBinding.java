/*
 * Fills MarketHeadItemBaseBinding's five fields from the inflated market head item layout and
 * binds no data variables. A five-slot array from mapBindings feeds the base constructor, and
 * after that a dirty flag is the only state.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class MarketHeadItemBinding extends MarketHeadItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.class_name_tv, 1);
        sViewsWithIds.put(R.id.range_tv, 2);
        sViewsWithIds.put(R.id.stock_name_tv, 3);
        sViewsWithIds.put(R.id.current_price_tv, 4);
    }

    private long mDirtyFlags = -1;

    public MarketHeadItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketHeadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the table: class_name_tv in slot 1 becomes classNameTv, current_price_tv
        // in slot 4 becomes currentPriceTv, range_tv in slot 2 becomes rangeTv, slot 0 becomes
        // rootLayout, and stock_name_tv in slot 3 becomes stockNameTv.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3]);
        // Reads the root through the inherited rootLayout, which the base constructor has just
        // set.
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
        // No observables are registered, so a false result keeps field changes from requesting a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
