/*
 * Binds a layout with a refresh container and a RecyclerView, and no variables. The constructor
 * maps a 3-slot array, passes slots 2 and 1 to the base and keeps slot 0 as the root LinearLayout.
 * Binding passes only clear the bit set by invalidateAll.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecentlyRecyclerBinding extends RecentlyRecyclerBase {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Set to -1 in the constructor and then to 1 by invalidateAll; executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports true for any variable id and stores nothing.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // The refresh layout is slot 1 and the recycler is slot 2. The count of 3 given to
        // mapBindings leaves slot 0 for the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recently_recycler_refresh, 1);
        VIEW_IDS.put(R.id.recently_recycler, 2);
    }

    public RecentlyRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private RecentlyRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler from slot 2 comes before the refresh layout from slot 1 because the base
        // lists it first. A different view type at either slot makes the cast throw.
        super(bindingComponent, root,
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]);
        this.mDirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
