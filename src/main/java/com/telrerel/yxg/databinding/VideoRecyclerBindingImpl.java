/*
 * Builds VideoRecyclerBinding from an inflated tree whose root is a refresh layout. mapBindings
 * returns four slots: slots 2 and 3 are found by id, and slots 0 and 1 by their inflation tags.
 * The casts place these views in the parent's fields plus the local FrameLayout. A dirty flag then
 * drives a rebind pass with no expressions.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class VideoRecyclerBindingImpl extends VideoRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.empty_layout, 2);
        viewsWithIds.put(R.id.video_recycler, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameContainer;

    public VideoRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If the tree has no view with id video_recycler or empty_layout, its slot stays null. The
        // casts accept null, so the field is null rather than construction failing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private VideoRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        // videoRecyclerRefresh is the root in slot 0 and is assigned by the parent constructor, so its
        // tag can only be cleared after super returns.
        this.videoRecyclerRefresh.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used. The field starts as all ones, but the
                // constructor's call here narrows it.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered; the parent passed 0 as the
        // field count.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass, so hasPendingBindings now returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
