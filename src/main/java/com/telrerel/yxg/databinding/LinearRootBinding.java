/*
 * Builds a LinearRootBaseBinding from an inflated root. mapBindings fills a 3-slot array using the
 * two-id table, and the private constructor passes slot 0 as the root and slots 1 and 2 as the
 * lock views. pendingFlags alone records whether a rebind is due; executeBindings writes nothing
 * to any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose bound views are the root and two lock views.
 */
public final class LinearRootBinding extends LinearRootBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The root takes slot 0; the two lock views take slots 1 and 2.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.telrerel.yxg.R.id.lock_container, 1);
        viewIdMap.put(com.telrerel.yxg.R.id.lock_layout, 2);
    }
    /**
     * -1 counts as pending until invalidateAll replaces it with 1 during construction.
     */
    private long pendingFlags = -1;

    public LinearRootBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 3 slots: the root and the two lock views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private LinearRootBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 must hold lock_container and slot 2 lock_layout, matching the base constructor's
        // order. Each must be a LinearLayout, or the cast throws.
        super(bindingComponent, root, (LinearLayout) bindings[0]
        , (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        // rootLayout was just set from slot 0, so this clears the root view's plain tag before
        // setRootTag attaches the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind: hasPendingBindings then returns false and no view
        // changes.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
