/*
 * Maps a market list layout onto typed fields. mapBindings fills a three-slot array from the view
 * tree, and the private constructor casts the slots into the base class in its parameter order. It
 * then tags the root and schedules one rebind. With no variables or observed fields, dirtyFlags is
 * only a pending-rebind marker, set by invalidateAll and cleared by executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MarketListBinding extends MarketListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // Slot 0 is the root container, smart_refresh_layout fills slot 1 and market_recycler
        // fills slot 2. The count of 3 passed to mapBindings covers slots 0 to 2.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.smart_refresh_layout, 1);
        sparseViewIds.put(R.id.market_recycler, 2);
    }

    private long dirtyFlags;

    public MarketListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseViewIds));
    }

    private MarketListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the list first, so slot 2 comes before slots 0 and 1. If a view in the
        // layout has a different type, its cast here throws ClassCastException when the binding is
        // built.
        super(bindingComponent, root,
                (RecyclerView) bindings[2],
                (RelativeLayout) bindings[0],
                (SmartRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
