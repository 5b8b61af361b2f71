/*
 * Maps a short-video collection item with a ConstraintLayout root, a cover image, a title, a like
 * icon with its count, and preview and lock icons. The ids take slots 1 to 6. mapBindings fills a
 * 7-slot array from the root, and the private constructor casts each slot to the parent's field
 * types. No variables are bound, so the dirty flag only records whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * 视频合辑页面布局
 */
public final class VideoCollectionBinding3 extends ShortVideoCollectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_collection_image, 1);
        sViewsWithIds.put(R.id.video_collection_title, 2);
        sViewsWithIds.put(R.id.iv_like, 3);
        sViewsWithIds.put(R.id.tv_short_video_like_num, 4);
        sViewsWithIds.put(R.id.iv_collection_try_see, 5);
        sViewsWithIds.put(R.id.iv_collection_lock, 6);
    }

    /**
     * Every bit set at start, so hasPendingBindings is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public VideoCollectionBinding3(@Nullable DataBindingComponent component, @NonNull View root) {
        // 7 slots: the root at 0 and six ids at 1 to 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoCollectionBinding3(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 must be a ConstraintLayout and slot 1 a RadiuImageView; another view type under
        // either slot makes its cast throw ClassCastException.
        super(component, root, (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[2]
        );
        // Removes the root's layout marker tag after mapping.
        itemLayout.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero flag reads as pending; this binding only ever uses 0x1.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted, but the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the pass.
            dirtyFlags = 0;
        }
    }
}
