/*
 * Fills RefreshListBinding from a layout with a RelativeLayout root, using four slots: the root at
 * 0 and the three ids at 1 to 3. Construction clears the root tag, attaches the binding to the
 * root and schedules a first pass, which only resets the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBindingImpl extends RefreshListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.smart_refrsh, 1);
        sViewsWithIds.put(R.id.rc_short_video, 2);
        // This id is read from the com.yxg.zms.prod R class, while the other two come from the
        // app's R; all must match ids in this layout for their slots to be filled.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 3);
    }

    public RefreshListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private RefreshListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent takes the RecyclerView first, so slot 2 is passed before slot 1.
        super(dataBindingComponent, view, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1], (StatusView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because no observable is registered.
        return false;
    }
}
