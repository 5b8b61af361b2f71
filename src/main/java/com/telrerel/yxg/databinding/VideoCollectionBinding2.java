/*
 * Binds a layout with a ConstraintLayout root at slot 0, a LinearLayout at slot 1 holding the
 * included no_data_column layout (whose binding sits at slot 2), and a RecyclerView at slot 3. The
 * LinearLayout and RecyclerView go to LinearRecyclerBinding; the root and the included
 * NoDataColumnBinding stay here. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own state, then forward to the included binding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrerel.yxg.R;

public final class VideoCollectionBinding2 extends LinearRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. setIncludes ties slot 1's container to no_data_column and puts its binding
        // at slot 2, so only slot 3 needs an id entry.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"no_data_column"},
            new int[] {2},
            new int[] {R.layout.no_data_column});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_collection_recyclerview, 3);
    }
    /**
     * Set after the super constructor returns and before the constructor body runs; invalidateAll
     * in that body then reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final NoDataColumnBinding mboundView2;

    public VideoCollectionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoCollectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (NoDataColumnBinding) bindings[2];
        // Makes the child's rebind requests go through this binding, whose executeBindings then
        // runs it.
        setContainedBinding(this.mboundView2);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware data it observes follows this
        // binding's owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
    }
}
