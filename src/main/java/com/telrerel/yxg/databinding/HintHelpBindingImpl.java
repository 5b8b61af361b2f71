/*
 * Maps hind_tv, a TextView, btn_help, a Button, and the root LinearLayout into the
 * ButtonTextBaseBinding constructor, along with a dirty bit that executeBindings only clears.
 * mapBindings fills a three-slot array: slot 0 is the root and slots 1 and 2 come from
 * sViewsWithIds. The private constructor casts each slot before passing it on.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class HintHelpBindingImpl extends ButtonTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two ids come from two different R classes. The table holds only their int values, so
        // each must match an id in the inflated layout for its slot to be filled.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.hind_tv, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.btn_help, 2);
    }
    private long mDirtyFlags = -1L;

    public HintHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HintHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run slot 2, 1, 0, so the Button comes first and the root LinearLayout last.
        super(bindingComponent, root
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.containerLayout.setTag(null);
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
