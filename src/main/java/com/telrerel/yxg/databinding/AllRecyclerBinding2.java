/*
 * Binds a layout whose root is a SmartRefreshLayout holding a RecyclerView and a StatusView, and
 * hands those views to RecyclerRefreshStatusBinding. The public constructor runs mapBindings over
 * the inflated tree to fill a three-slot array, and the private constructor casts the slots into
 * the base fields. The only state is a dirty flag guarded by the instance lock: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AllRecyclerBinding2 extends RecyclerRefreshStatusBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * Nonzero while a rebind is pending; read and written only inside synchronized(this).
     */
    private long dirtyFlags;

    public AllRecyclerBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Three slots are the root at index 0 plus the two ids in viewIds at 1 and 2.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3,
                includedLayouts, viewIds));
    }

    private AllRecyclerBinding2(DataBindingComponent dataBindingComponent, View view,
                                Object[] bindings) {
        // Slot 0 is the root view, so it becomes refreshLayout; slot 1 (all_recycler) becomes
        // recyclerView and slot 2 (no_data_linear) becomes statusView.
        super(dataBindingComponent, view, (RecyclerView) bindings[1],
                (SmartRefreshLayout) bindings[0], (StatusView) bindings[2]);
        this.dirtyFlags = -1L;
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag marks the binding pending, so hasPendingBindings returns true until
            // the scheduled rebind reaches executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so any id is reported as accepted and the value is dropped.
     */
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.all_recycler, 1);
        viewIds.put(R.id.no_data_linear, 2);
    }
}
