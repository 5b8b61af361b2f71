/*
 * Binds the sort-header layout. A static table gives each view id a slot index, mapBindings fills
 * an 11-slot array from the view tree, and the private constructor hands slots 1 to 10 to the base
 * class. There are no variables, includes or observed fields, so executeBindings has nothing to
 * apply. The dirty flag only records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds fragment_monitor_range_zone_sort_header to FragmentMonitorRangeZoneSortHeaderBinding.
 */
public final class FragmentMonitorRangeZoneSortHeaderBindingImpl extends FragmentMonitorRangeZoneSortHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags, so mapBindings resolves views only by id.
        sIncludes = null;
        // Slot numbers must be unique and must stay below the count passed to mapBindings, because
        // slot 0 is taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_policy_sort, 1);
        sViewsWithIds.put(R.id.iv_present_price_sort, 2);
        sViewsWithIds.put(R.id.iv_price_active_sort, 3);
        sViewsWithIds.put(R.id.iv_rotation_sort, 4);
        sViewsWithIds.put(R.id.iv_up_down_sort, 5);
        sViewsWithIds.put(R.id.tv_policy_decision, 6);
        sViewsWithIds.put(R.id.tv_present_price, 7);
        sViewsWithIds.put(R.id.tv_price_active, 8);
        sViewsWithIds.put(R.id.tv_rotation, 9);
        sViewsWithIds.put(R.id.tv_up_down, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the value to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMonitorRangeZoneSortHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentMonitorRangeZoneSortHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it marks the binding dirty and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, so this write and the clear in executeBindings cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the work rather than running it, so several invalidations before
        // the next frame lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so the exact bit invalidateAll sets does not matter here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work done, and it makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
