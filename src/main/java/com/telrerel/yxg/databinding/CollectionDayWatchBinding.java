/*
 * Concrete binding for the daily-watch list. mapBindings finds the FrameLayout and RecyclerView by
 * id in slots 1 and 2, with the SmartRefreshLayout root in slot 0. The private constructor passes
 * them to the base, clears the root's tag and marks the binding dirty. setVariable is the only way
 * to set the model, and executeBindings just clears the flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;
import com.telrerel.yxg.model.DailyWatchViewModel;

public final class CollectionDayWatchBinding extends CollectionDayWatchBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    private long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        // With root slot 0 these two ids make the three slots passed below.
        viewIndexes.put(R.id.collection_day_watch_frameLayout, 1);
        viewIndexes.put(R.id.collection_day_watch_recyclerview, 2);
    }

    public CollectionDayWatchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }

    private CollectionDayWatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        );
        // refreshLayout is the root from slot 0, so it is the only view whose tag is cleared here.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit here is 0x2 rather than 0x1. hasPendingBindings only tests
                // for nonzero, so it reports pending either way.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // 3 is the generated id of the viewModel variable
            if (3 == variableId) {
                // A value that is not a DailyWatchViewModel throws ClassCastException, and null is
                // stored as is. Neither sets a dirty bit nor requests a rebind.
                this.viewModel = (DailyWatchViewModel) variable;
            }
            else {
                // Returning false tells the caller that this binding has no variable with that id.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing reads viewModel here, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
