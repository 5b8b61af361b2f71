/*
 * Fills ShortVideoItemBinding2 with the views of a short video list item: a root ConstraintLayout,
 * a RadiuImageView, two ImageViews and two TextViews. mapBindings finds them by id and places them
 * in a six-slot array whose slot order matches the constructor's argument order, 0 through 5. A
 * dirty bit set by invalidateAll is cleared by executeBindings without changing any view.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ShortVideoItemBindingImpl extends ShortVideoItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_short_video_list_item at slot 1 is cast to RadiuImageView, so the layout must use
        // that class at this id.
        sViewsWithIds.put(R.id.iv_short_video_list_item, 1);
        sViewsWithIds.put(R.id.iv_short_video_list_lock, 2);
        sViewsWithIds.put(R.id.iv_short_video_list_try_see, 3);
        sViewsWithIds.put(R.id.tv_short_video_like_num, 4);
        sViewsWithIds.put(R.id.tv_short_video_name, 5);
    }
    private long mDirtyFlags = -1L;

    public ShortVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShortVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // rootLayout is the slot 0 view, and its plain tag is cleared. setRootTag then records
        // this binding on root so DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Every call returns true, whatever id or object is passed, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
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
    }
}
