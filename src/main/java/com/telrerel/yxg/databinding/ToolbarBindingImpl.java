/*
 * Maps a toolbar layout whose root is an androidx Toolbar into the TeacherToolBarLayoutBinding
 * constructor. Its views are a back frame and image, title and right texts, a QR code button and
 * image, a right image with its container, and four views under a second set of names. mapBindings
 * fills a thirteen-slot array by id, and the private constructor casts each slot. The dirty flag
 * goes from invalidateAll to executeBindings without changing any view.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ToolbarBindingImpl extends TeacherToolBarLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 are passed as 1, 2, 5, 6, 8, 7, 4, 3, then the root at slot 0, then slots 9
        // to 12 in order.
        sViewsWithIds.put(R.id.back_frame, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.right_tv, 4);
        sViewsWithIds.put(R.id.btn_qrcode, 5);
        sViewsWithIds.put(R.id.iv_qrcode, 6);
        sViewsWithIds.put(R.id.right_img_relative, 7);
        sViewsWithIds.put(R.id.right_img, 8);
        // Slots 9 to 12 hold views under the names the screens use.
        sViewsWithIds.put(R.id.back_layout, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_person_center, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }
    private long mDirtyFlags = -1L;

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus twelve ids, the highest being 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.FrameLayout) bindings[9], (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12]);
        // toolbar is the slot 0 root, reached through the superclass field rather than a private
        // one.
        this.toolbar.setTag(null);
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
            // A rebind only resets this flag to 0, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
