/*
 * Maps the teacher header layout into the TeacherHomeHeadLayoutBinding constructor and keeps its
 * root RelativeLayout in a private field. mapBindings fills a fourteen-slot array: slot 0 is the
 * root, slots 1 to 9 hold the header views, and slots 10 to 13 hold a second set of names. The
 * private constructor casts each slot. The dirty flag starts with all bits set, drops to 1 when
 * invalidateAll runs, and drops to 0 in executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class TeacherInfoBindingImpl extends TeacherHomeHeadLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 reach the constructor as 6, 7, 5, 1, 2, 8, 9, 3, 4, so certificate_linear
        // becomes the first argument.
        sViewsWithIds.put(R.id.head_img, 1);
        sViewsWithIds.put(R.id.ll_bg, 2);
        sViewsWithIds.put(R.id.teacher_info_linear, 3);
        sViewsWithIds.put(R.id.teacher_name_tv, 4);
        sViewsWithIds.put(R.id.chat_img, 5);
        sViewsWithIds.put(R.id.certificate_linear, 6);
        sViewsWithIds.put(R.id.certificate_tv, 7);
        sViewsWithIds.put(R.id.spnner_text, 8);
        sViewsWithIds.put(R.id.teacher_head_img, 9);
        // Slots 10 to 13 hold views under the names the screens use.
        sViewsWithIds.put(R.id.btn_private_chat, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.tv_cert_no, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootView;

    public TeacherInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen is the highest slot, 13, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TeacherInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13]);
        // The root is a RelativeLayout here, so a layout whose root is another class fails this
        // cast.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // After this only bit 0 remains set. hasPendingBindings checks for any nonzero
                // value.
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
        // Returns false for every change, so no field update triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
