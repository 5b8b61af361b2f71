/*
 * Fills FindItemBinding's view fields from the find item layout and tracks a single dirty bit that
 * no expression reads. mapBindings gathers the root and five id-matched views into a six-slot
 * array. The private constructor casts each slot to the type its parameter position expects.
 * invalidateAll then schedules a rebind whose executeBindings only clears the bit.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class FindItemBindingImpl extends FindItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_find_item, 1);
        sViewsWithIds.put(R.id.tv_find_title, 2);
        sViewsWithIds.put(R.id.tv_find_description, 3);
        // bt_find sits in slot 4, which the constructor passes first, so it becomes btFind. The
        // argument order follows the superclass parameters, not the slot numbers.
        sViewsWithIds.put(R.id.bt_find, 4);
        sViewsWithIds.put(R.id.tv_bottom_text, 5);
    }
    private long mDirtyFlags = -1L;

    public FindItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FindItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // rootLayout is the slot 0 view, the one passed in as root. Its plain tag is cleared after
        // mapBindings has read the tree.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled rebind sees every field already assigned.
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
