/*
 * Binds a list item layout whose root RelativeLayout is exposed as itemLayout. Six views with ids
 * fill slots 1 to 6, and together with the root at slot 0, all seven go to
 * ItemCourseVideoListBinding. The layout has no variables, so the binding keeps only a dirty flag,
 * which invalidateAll sets to ask for a pass and executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

public final class VideoCollectionItemBinding extends ItemCourseVideoListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The count of 7 passed to mapBindings below is one more than the highest slot here, so
        // adding an id means raising it too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_collection_thumb_img, 1);
        sViewsWithIds.put(R.id.video_collection_item_title, 2);
        sViewsWithIds.put(R.id.video_collection_vote_image, 3);
        sViewsWithIds.put(R.id.video_collection_vote, 4);
        sViewsWithIds.put(R.id.video_collection_try_see_image, 5);
        sViewsWithIds.put(R.id.video_collection_lock, 6);
    }

    public VideoCollectionItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private VideoCollectionItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The super call takes slots out of table order (2, 6, 0, 1, 5, 4, 3), so each cast must
        // match the view type at its slot. For example, slot 2, video_collection_item_title, is
        // cast to TextView and slot 6 to ImageView; a mismatch fails here at construction.
        super(dataBindingComponent, view, (TextView) bindings[2], (ImageView) bindings[6], (RelativeLayout) bindings[0], (RadiuImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (ImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        // The root is exposed as itemLayout, so its tag is cleared through that field rather than
        // a private one.
        this.itemLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
