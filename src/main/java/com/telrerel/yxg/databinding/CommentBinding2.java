/*
 * Binds the comment screen layout: a static table assigns the inner LinearLayout, refresh layout,
 * recycler and keyboard view to slots 1 to 4, mapBindings fills a five-slot array from the
 * inflated view, and the private constructor hands those four to CommentBindingBase while keeping
 * slot 0, the root, for itself. The layout has no variables or expressions, so the dirty flag only
 * records that a rebind is pending: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommentBinding2 extends CommentBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each id maps to the slot its view lands in. Slot 0 is reserved for the root, so ids
        // start at 1, and the count of 5 passed to mapBindings must stay above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_linear, 1);
        sViewsWithIds.put(R.id.smart_refrsh, 2);
        // This id is read from a separate R class, unlike the other three.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.keyboard_view, 4);
    }

    public CommentBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CommentBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow the slot table rather than argument order: slot 4 is the keyboard, 3
        // the recycler, 1 root_linear and 2 smart_refrsh, so a view of another type at a slot
        // fails here.
        super(dataBindingComponent, view, (CommentKeyboardView) bindings[4], (RecyclerView) bindings[3], (LinearLayout) bindings[1], (SmartRefreshLayout) bindings[2]);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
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
