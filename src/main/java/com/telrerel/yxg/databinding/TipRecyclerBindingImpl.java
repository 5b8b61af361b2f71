/*
 * Connects a tree whose root is a refresh layout to TipRecyclerBinding: the root, a FrameLayout
 * and two views with ids fill a four-slot array. The root goes to the parent and the FrameLayout
 * stays local. The dirty-flag methods run a rebind that sets no view state.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class TipRecyclerBindingImpl extends TipRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot 1 has no id here, so the FrameLayout there is found through its inflation tag.
        viewsWithIds.put(R.id.empty_layout, 2);
        viewsWithIds.put(R.id.tip_recycler, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameContainer;

    public TipRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 root, 1 FrameLayout, 2 empty_layout and 3 tip_recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private TipRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the refresh layout, so a root of any other type stops construction
        // with ClassCastException.
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        // The parent stores the root in tipRecyclerRefresh, so its tag is cleared through that field
        // rather than a local one.
        this.tipRecyclerRefresh.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Invalidating sets bit 0 and requests a rebind; the next executeBindings resets
                // the flag to 0.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field-change callbacks never mark the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
