/*
 * Binds a layout holding a title bar, a list, a status view and a no-data area. The constructor
 * maps six slots, gives slots 1 to 5 to the parent binding, keeps the RelativeLayout root itself
 * and schedules a first rebind. Its only state is the dirty-flag word: invalidateAll sets it to
 * one bit, and executeBindings clears it without updating any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentRecyclerStatusBinding extends RecyclerStatusBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three of these ids come from com.yxg.zms.prod and two from com.telrerel.yxg. Each must exist
        // in the inflated layout.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.title_bar, 1);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.recycler_view, 2);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ll_no_data, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.no_imagview, 5);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentRecyclerStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerStatusBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent's order differs from slot order: the no-data layout at slot 4 comes first and
        // the title bar at slot 1 last. A cast that does not match the inflated view throws
        // ClassCastException.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[3]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag mapBindings used to find the root is cleared before setRootTag attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change can dirty this binding or trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
