/*
 * Binds a board layout of twelve views in three groups, shanghai, shenzhen and syb, each a
 * LinearLayout with name, index and percentage TextViews. These fill slots 1 to 12 and go to
 * IndexBoardBindingBase, while the root LinearLayout at slot 0 stays here. The layout has no
 * variables, so the binding carries only a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class IndexBoardBinding extends IndexBoardBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slots run through each group in turn, container first. The super call reads them 1 to 12
        // in the same order, so inserting a view means renumbering the table, the casts and the
        // count of 13 together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shanghai_index_linear, 1);
        sViewsWithIds.put(R.id.shanghai_index_name_tv, 2);
        sViewsWithIds.put(R.id.shanghai_index_tv, 3);
        sViewsWithIds.put(R.id.shanghai_percentage_tv, 4);
        sViewsWithIds.put(R.id.shenzhen_index_linear, 5);
        sViewsWithIds.put(R.id.shenzhen_index_name_tv, 6);
        sViewsWithIds.put(R.id.shenzhen_index_tv, 7);
        sViewsWithIds.put(R.id.shenzhen_percentage_tv, 8);
        sViewsWithIds.put(R.id.syb_index_linear, 9);
        sViewsWithIds.put(R.id.syb_index_name_tv, 10);
        sViewsWithIds.put(R.id.syb_index_tv, 11);
        sViewsWithIds.put(R.id.syb_percentage_tv, 12);
    }

    public IndexBoardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private IndexBoardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        // All bits stay set until invalidateAll narrows the flags to the single invalidate-all
        // bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
