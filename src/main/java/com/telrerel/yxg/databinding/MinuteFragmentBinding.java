/*
 * Binds a LinearLayout that holds a single MinuteView, passing that view to MinuteViewBinding and
 * keeping the root for itself. mapBindings fills a two-slot array, and the constructor clears the
 * root tag, registers the binding on the root and schedules a pass. That pass only clears
 * mDirtyFlags, because the layout has no variables.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public final class MinuteFragmentBinding extends MinuteViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * The root from slot 0, used only to clear its binding tag.
     */
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.minute_view, 1);
    }

    public MinuteFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and minute_view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MinuteFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fails with ClassCastException if the minute_view id is on a view of another type.
        super(bindingComponent, root, (MinuteView) bindings[1]);
        this.mDirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last so the rebind is queued only once all fields are set.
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
        // Every id is accepted and ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, so hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }
    }
}
