/*
 * Binds a list item layout that embeds no_permission_tip_layout as a child binding. The static
 * tables place six views at slots 3 to 8 and the included layout's binding at slot 2, inside the
 * container at slot 1. The constructor passes these and the root to DayWatchBindingBase. The
 * child, exposed as lockLayout, is kept in step with this binding: invalidation, pending checks,
 * lifecycle owner and execution all forward to it after this binding's own flags are handled.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

public final class DayWatchBinding extends DayWatchBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Nine slots: 0 is the root, 1 the container of the include, 2 the included binding, and 3
        // to 8 the views with ids. setIncludes(1, ...) says the view at slot 1 holds
        // no_permission_tip_layout and that its binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"no_permission_tip_layout"}, new int[]{2}, new int[]{R.layout.no_permission_tip_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_watch_title, 3);
        sViewsWithIds.put(R.id.summary_tv, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.source_tv, 6);
        sViewsWithIds.put(R.id.classes_video_rl, 7);
        sViewsWithIds.put(R.id.day_watch_thumb_img, 8);
    }

    public DayWatchBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private DayWatchBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, goes to the base as itemLayout. Slot 1 is kept here as mboundView0.
        super(dataBindingComponent, view, (RelativeLayout) bindings[7], (LinearLayout) bindings[0], (RadiuImageView) bindings[8], (TextView) bindings[3], (LinearRootBaseBinding) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.itemLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Registers lockLayout as a child, so its rebind requests go through this binding rather
        // than being scheduled on their own.
        setContainedBinding(this.lockLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks invalidate-all, and bit 0x1 is set only by onChangeNoPermissionTip.
            this.mDirtyFlags = 2L;
        }
        this.lockLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports a pending rebind when either this binding's flags or the child's own state are
        // dirty, so a check after only the child changed still returns true.
        return this.lockLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lockLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled; any other id leaves the flags untouched and
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNoPermissionTip(fieldId);
    }

    private boolean onChangeNoPermissionTip(int fieldId) {
        // Only field id 0, which the library sends for a change to the whole object, sets bit 0x1;
        // a change to a single property returns false without marking anything.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(this.lockLayout);
    }
}
