/*
 * Binds a sign-in layout with phone and password inputs, a forgot-password button, a submit button
 * and an agreement checkbox, filling the fields of FragmentLoginPwdBinding once. The public
 * constructor collects the views into a nine-slot array with mapBindings. The private constructor
 * passes slots 1 to 8 to the superclass in its parameter order and keeps slot 0, the root
 * ConstraintLayout, for itself. There are no variables, so the pass scheduled by invalidateAll
 * only clears mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.yxg.R;

public final class LoginPhoneBinding extends FragmentLoginPwdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * The root from slot 0; only its binding tag is touched, in the constructor.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots follow this list, while the superclass takes them in a different order; for
        // example, slot 4, the forget-password button, is its first view argument.
        sViewsWithIds.put(R.id.et_login_phone, 1);
        sViewsWithIds.put(R.id.iv_login_line1, 2);
        sViewsWithIds.put(R.id.et_login_pwd, 3);
        sViewsWithIds.put(R.id.btn_login_forget_pwd, 4);
        sViewsWithIds.put(R.id.iv_login_line2, 5);
        sViewsWithIds.put(R.id.btn_login_submit, 6);
        sViewsWithIds.put(R.id.check_box, 7);
        sViewsWithIds.put(R.id.tv_login_agreement_hint, 8);
    }

    public LoginPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (TextView) bindings[4], (AppCompatButton) bindings[6], (AppCompatCheckBox) bindings[7], (DelIconEditText) bindings[1], (DelIconEditText) bindings[3], (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[8]);
        // Every bit is set first; invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be found from the root view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing it, so nothing here changes the views.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notice never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false.
            this.mDirtyFlags = 0L;
        }
    }
}
