/*
 * Concrete binding for the list layout. The public constructor has mapBindings gather four views,
 * and the private one casts them into the base fields, clears their tags and calls invalidateAll.
 * The binding has no variables or observable fields, so each rebind only resets the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

/**
 * 下拉刷新列表布局
 */
public final class AllRecyclerBinding extends AllRecyclerBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView1;

    static {
        // Only two ids are listed. mapBindings fills slot 0 from the root and slot 1 from the
        // tagged FrameLayout, so the array length 4 covers indices 0 to 3.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.empty_layout, 2);
        viewIndexes.put(R.id.all_recycler, 3);
    }

    public AllRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }

    private AllRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
                , (View) bindings[2]
        );
        // Only mapBindings needed the binding tags, so they are cleared here and on mboundView1
        // once the views are held in fields.
        this.allRecyclerRefresh.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all touch and which may be reached from different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since this binding keeps no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Runs in the pass that requestRebind schedules. With no expressions to apply,
            // clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
