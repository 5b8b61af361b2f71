/*
 * Binds a landscape layout holding a MinuteView and an included minute_landscape_right_layout,
 * which gets its own MagicIndicatorBaseBinding. mapBindings puts the include's binding in slot 1,
 * and the constructor registers it as a contained binding. From then on, invalidation, pending
 * checks, the lifecycle owner and each binding pass are passed on to that child. The layout has no
 * variables of its own, so its own pass only clears mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public final class MinuteLandscapeBinding extends MinuteViewLandscapeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * Child binding of the include, created by mapBindings and owned by this parent after
     * setContainedBinding.
     */
    private final MagicIndicatorBaseBinding minuteLandscapeRightBinding;

    private final LinearLayout rootLayout;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 holds one include, whose binding is put in slot 1.
        sIncludes.setIncludes(0, new String[]{"minute_landscape_right_layout"}, new int[]{1}, new int[]{R.layout.minute_landscape_right_layout});

        sViewsWithIds = new SparseIntArray();
        // Slot 2 follows the include, so the array needs 3 slots.
        sViewsWithIds.put(R.id.minute_view, 2);
    }

    public MinuteLandscapeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MinuteLandscapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MinuteView) bindings[2]);
        this.mDirtyFlags = -1L;

        // Assumes the included layout produced a MagicIndicatorBaseBinding.
        this.minuteLandscapeRightBinding = (MagicIndicatorBaseBinding) bindings[1];
        this.setContainedBinding(this.minuteLandscapeRightBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Marks the child dirty too, so a single call refreshes both.
        this.minuteLandscapeRightBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Work pending only in the include still makes this return true.
        if (this.minuteLandscapeRightBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as the parent.
        this.minuteLandscapeRightBinding.setLifecycleOwner(lifecycleOwner);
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
        // The child's pending bindings run in the same pass, after the own flag is cleared.
        executeBindingsOn(this.minuteLandscapeRightBinding);
    }
}
