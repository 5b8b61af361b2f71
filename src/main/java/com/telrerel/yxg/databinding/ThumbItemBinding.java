/*
 * Maps a thumbnail list item: an image, title, time, source and summary views, plus an included
 * layout held as a nested binding. The include sits directly in the root, slot 0, and its binding
 * fills slot 1; the ids take slots 2 to 6. After the parent receives the cast slots, the child is
 * linked so that invalidation, pending checks, lifecycle owner and execution reach both bindings.
 * A change reported on local field 0 sets bit 0x1 and triggers another rebind.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;

/**
 * 缩略图项
 */
public final class ThumbItemBinding extends ImageTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 7 slots; the include sits in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The first argument is the parent view's slot (0, the root); the binding built from
        // no_permission_tip_layout goes to slot 1.
        sIncludes.setIncludes(0, new String[] {"no_permission_tip_layout"}, new int[] {1}, new int[] {R.layout.no_permission_tip_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumb_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.time_tv, 4);
        sViewsWithIds.put(R.id.source_tv, 5);
        // Slots 6 to 6 hold views under the names the screens use.
        sViewsWithIds.put(R.id.tv_summary, 6);
    }

    /**
     * -1L marks everything dirty, so a rebind is pending from construction.
     */
    private long dirtyFlags = -1L;

    public ThumbItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 7 slots: the root, the include's binding, and ids 2 to 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ThumbItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 holds a binding object, not a View, so it is cast to LinearRootBaseBinding.
        super(component, root, (LinearRootBaseBinding) bindings[1],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]);
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.includeLock);
        // Clears the root's layout marker tag after mapping.
        itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Full invalidation uses bit 0x2; a data change ORs in 0x1.
                dirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the included layout also rebinds.
        includeLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending too.
        if (includeLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner, so its LiveData observers start and
        // stop with the item.
        includeLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is routed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData(object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(Object DataObj, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a flag of 0 after a pass becomes 0x1; returning true asks the
                    // framework to rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings once this binding's flag has been reset.
        executeBindingsOn(includeLock);
    }
}
