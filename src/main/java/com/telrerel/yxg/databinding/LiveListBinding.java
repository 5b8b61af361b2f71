/*
 * Binds a list layout whose root LinearLayout holds a RecyclerView and an included no_data_column
 * layout, and that include gets its own NoDataColumnBinding. mapBindings fills the include's slot,
 * and the constructor registers it as a contained binding. From then on, invalidation, pending
 * checks, lifecycle owner changes and binding passes on this object are each forwarded to that
 * child. The layout has no variables of its own, so its own pass only clears mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class LiveListBinding extends RecyclerLinearBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final NoDataColumnBinding noDataColumnBinding;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root view in slot 0 holds one include, no_data_column, whose binding object is put
        // into slot 1.
        sIncludes.setIncludes(0, new String[]{"no_data_column"}, new int[]{1}, new int[]{R.layout.no_data_column});

        sViewsWithIds = new SparseIntArray();
        // Slot 2 comes after the include's slot, so the array size of 3 covers slots 0 to 2.
        sViewsWithIds.put(R.id.live_list_recycler, 2);
    }

    public LiveListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (LinearLayout) bindings[0]);

        this.mDirtyFlags = -1L;
        // The cast assumes the include produced a NoDataColumnBinding; setContainedBinding then
        // ties the child to this parent.
        this.noDataColumnBinding = (NoDataColumnBinding) bindings[1];
        this.setContainedBinding(this.noDataColumnBinding);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Marks the child dirty as well, so one call refreshes both.
        this.noDataColumnBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The child is checked after the own flag, so work pending only in the include still
        // reports true.
        if (this.noDataColumnBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the include so both observe one lifecycle.
        this.noDataColumnBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass, after the own flag is cleared.
        executeBindingsOn(this.noDataColumnBinding);
    }
}
