/*
 * Fills VideoCollectionBinding from a layout with a ConstraintLayout root whose LinearLayout holds
 * an included no_data_column layout. The include gets its own NoDataColumnBinding, kept in a
 * private field and registered as a child. Invalidation, pending checks, the lifecycle owner and
 * execution are each passed on to that child. The RecyclerView is the only view found by id.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class VideoCollectionBindingImpl extends VideoCollectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout constraintRoot;
    private long mDirtyFlags = -1L;
    private final NoDataColumnBinding noDataColumn;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1, the LinearLayout, and its binding goes to slot 2 of the
        // four-slot array.
        sIncludes.setIncludes(1, new String[]{"no_data_column"}, new int[]{2}, new int[]{R.layout.no_data_column});
        sViewsWithIds.put(R.id.video_collection_recyclerview, 3);
    }

    public VideoCollectionBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VideoCollectionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[1], (RecyclerView) bindings[3]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Slot 2 holds a binding object, not a view, as set up by the include declaration.
        this.noDataColumn = (NoDataColumnBinding) bindings[2];
        setContainedBinding(this.noDataColumn);
        // The LinearLayout has no id entry, so mapBindings found it by its binding tag, which is
        // cleared here.
        this.linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.noDataColumn.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.noDataColumn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include uses the same lifecycle owner as this binding.
        this.noDataColumn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.noDataColumn);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; changes in the include are not
        // tracked here.
        return false;
    }
}
