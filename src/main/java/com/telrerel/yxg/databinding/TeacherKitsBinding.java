/*
 * Binds a refreshable list layout whose root SmartRefreshLayout holds a RecyclerView and a
 * StatusView, filling StatusRefreshBinding's fields. mapBindings fills three slots, and the root
 * is kept in the superclass's refreshLayout field. With no variables, the pass scheduled at
 * construction only clears mDirtyFlags.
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

public final class TeacherKitsBinding extends StatusRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teacher_kits_recyclerview, 1);
        // The view with id no_data_linear lands in slot 2 and is cast to StatusView, so it must be
        // one in the layout.
        sViewsWithIds.put(R.id.no_data_linear, 2);
    }

    public TeacherKitsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the list at 1 and the status view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TeacherKitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes refreshLayout; the class keeps no separate root field.
        super(bindingComponent, root, (StatusView) bindings[2],
                (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);

        this.mDirtyFlags = -1L;
        // Clears the root's binding tag through the superclass field.
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        // Queues the first pass after every field is set.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and keeps nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }
}
