/*
 * Binds a sign-in layout for code login, with phone and code inputs, send-code and voice-code
 * buttons, a hint, a login button and an agreement checkbox, filling the fields of
 * FragmentLoginSmsBinding. mapBindings fills an eleven-slot array. The private constructor passes
 * slots 1 to 10 to the superclass in its parameter order and keeps slot 0, the root
 * ConstraintLayout. There are no variables, so the scheduled pass only clears mDirtyFlags.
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

public final class LoginSmsBinding extends FragmentLoginSmsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * The root from slot 0, used only to clear its binding tag.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These slot numbers differ from the superclass parameter order; btn_login in slot 8 is
        // passed first.
        sViewsWithIds.put(R.id.et_login_phone, 1);
        sViewsWithIds.put(R.id.iv_login_line1, 2);
        sViewsWithIds.put(R.id.et_login_sms, 3);
        sViewsWithIds.put(R.id.btn_login_send_sms, 4);
        sViewsWithIds.put(R.id.iv_login_line2, 5);
        sViewsWithIds.put(R.id.tv_login_sms_hint, 6);
        sViewsWithIds.put(R.id.btn_login_send_voice_code, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.check_box, 9);
        sViewsWithIds.put(R.id.tv_login_agreement_hint, 10);
    }

    public LoginSmsBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 plus the ten ids above; adding a view id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginSmsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btn_login_send_sms in slot 4 goes in as the second view argument and is
        // cast to TextView, so that view must be a TextView in the layout.
        super(bindingComponent, root, (AppCompatButton) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (AppCompatCheckBox) bindings[9], (DelIconEditText) bindings[1], (DelIconEditText) bindings[3], (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[10], (TextView) bindings[6]);
        // Starts fully dirty; invalidateAll below sets it to 1.
        this.mDirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root view for lookups from the view.
        this.setRootTag(root);
        // Called after every field is set, so the scheduled pass sees a complete binding.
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
        // Returns true for any id but keeps nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }
}
