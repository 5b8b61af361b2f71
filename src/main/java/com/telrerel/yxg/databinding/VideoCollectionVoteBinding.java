/*
 * Maps a vote item in a video collection: a RelativeLayout root with a thumbnail, title, vote
 * image and vote text, and preview and lock icons. The ids take slots 1 to 6, and mapBindings
 * fills a 7-slot array that the private constructor casts into the parent's fields. No variables
 * are bound, so the dirty flag only records whether a rebind is pending. invalidateAll sets it and
 * requests a pass; executeBindings resets it.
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
 * 视频合辑投票项布局
 */
public final class VideoCollectionVoteBinding extends ItemVideoCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_collection_thumb_img, 1);
        sViewsWithIds.put(R.id.video_collection_item_title, 2);
        sViewsWithIds.put(R.id.video_collection_vote_image, 3);
        sViewsWithIds.put(R.id.video_collection_vote, 4);
        sViewsWithIds.put(R.id.video_collection_try_see_image, 5);
        sViewsWithIds.put(R.id.video_collection_lock, 6);
    }

    /**
     * Starts with all bits set, so a rebind is pending before the first pass.
     */
    private long dirtyFlags = -1L;

    public VideoCollectionVoteBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoCollectionVoteBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 must be a RelativeLayout and slot 1 a RadiuImageView; a different view type under
        // those ids fails here with ClassCastException.
        super(component, root, (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[6],
                (android.widget.RelativeLayout) bindings[0],
                (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[1],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[3]
        );
        // Clears the root's marker tag after mapBindings has read it.
        itemLayout.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Marks the item dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit used; any nonzero value counts as pending.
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
        // Returns true for any variable id while keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, since nothing is bound.
            dirtyFlags = 0;
        }
    }
}
