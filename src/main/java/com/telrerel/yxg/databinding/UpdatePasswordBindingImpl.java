/*
 * Binds the change-password screen's layout to UpdataLoginPwdBinding. Six ids fill slots 1 to 6,
 * and the ConstraintLayout root in slot 0 of a seven-slot array is held in a private field. The
 * private constructor passes the button, both edit fields, both line images and the title bar in
 * the superclass's order. No data is bound, so the dirty flags only mark a pending pass.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class UpdatePasswordBindingImpl extends UpdataLoginPwdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.persion_updata_pwd_title_bar, 1);
        sViewsWithIds.put(R.id.et_persion_updata_pwd, 2);
        sViewsWithIds.put(R.id.iv_persion_updata_pwd_line1, 3);
        sViewsWithIds.put(R.id.et_persion_updata_confirm_pwd, 4);
        sViewsWithIds.put(R.id.iv_persion_updata_pwd_line2, 5);
        sViewsWithIds.put(R.id.btn_persion_updata_pwd_submit, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, keyed by et_persion_updata_confirm_pwd, precedes slot 2, keyed by
        // et_persion_updata_pwd, because that is the superclass's parameter order; swapping them
        // would give each field the other's view.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.telrerel.lib_common.ui.textview.DelIconEditText) bindings[4]
            , (com.telrerel.lib_common.ui.textview.DelIconEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            );
        // The root is cast to ConstraintLayout and kept here, not in the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass with flag 0x1.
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
            // Only resets the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
