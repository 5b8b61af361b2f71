/*
 * Holds the views of the activity_monitor_range layout and keeps its rebind state. A static table
 * maps six view ids to slots 1 to 6 of the array that mapBindings fills from the inflated tree,
 * and the private constructor casts each slot into the matching MonitorRangeBinding field. The
 * layout has no variables and no observed fields, so the only state is a dirty flag. The
 * constructor's invalidateAll sets that flag and schedules a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds activity_monitor_range to MonitorRangeBinding.
 */
public final class MonitorRangeBindingImpl extends MonitorRangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null here and only matches view
        // ids.
        sIncludes = null;
        // Each id maps to the array slot that the private constructor reads, so an id and its cast
        // must move together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_orientation_iv, 1);
        sViewsWithIds.put(R.id.monitor_range_complete, 2);
        sViewsWithIds.put(R.id.monitor_range_plate, 3);
        sViewsWithIds.put(R.id.monitor_range_war_zone, 4);
        sViewsWithIds.put(R.id.plate_tip_view, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Any nonzero value means a rebind is pending; the constructor's invalidateAll replaces this
     * all-ones start with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MonitorRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MonitorRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (FrameLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carried a layout marker tag while the views were mapped; clearing it leaves the
        // root's plain getTag() returning null.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag and has no variable behind it; it just means a rebind has
            // been requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check is inside the lock so it cannot read the flag halfway through
            // invalidateAll or executeBindings.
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
        // No fields are observed, so no change notice can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in the layout is bound, so running bindings only clears the flag, and
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
