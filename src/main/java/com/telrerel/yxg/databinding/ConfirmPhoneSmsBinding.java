/*
 * Binds the SMS confirmation layout. mapBindings fills a 12-slot array with the ConstraintLayout
 * root and eleven id-tagged views, and the private constructor passes slots 1 to 11 to
 * ConfirmPhoneSmsBindingBase while keeping slot 0 as rootLayout. The dirty-flag methods only
 * record and clear a requested rebind, because the class declares no variables and observes no
 * fields.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class ConfirmPhoneSmsBinding extends ConfirmPhoneSmsBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers decide which index each cast in the private constructor reads;
        // inserting an id means renumbering every later slot and raising the count of 12.
        sViewsWithIds.put(R.id.confirm_phone_title_bar, 1);
        // This id comes from com.yxg.zms.prod.R while the rest come from com.telrerel.yxg.R. Only the
        // int value matters, and it must be the id the inflated view carries.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.title_one, 2);
        sViewsWithIds.put(R.id.summery, 3);
        sViewsWithIds.put(R.id.et_confirm_phone, 4);
        sViewsWithIds.put(R.id.iv_line1, 5);
        sViewsWithIds.put(R.id.et_confirm_sms, 6);
        sViewsWithIds.put(R.id.btn_send_sms, 7);
        sViewsWithIds.put(R.id.iv_line2, 8);
        sViewsWithIds.put(R.id.tv_sms_hint, 9);
        sViewsWithIds.put(R.id.btn_send_voice_code, 10);
        sViewsWithIds.put(R.id.btn_next_step, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ConfirmPhoneSmsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is slot 0 for the root plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds));
    }

    private ConfirmPhoneSmsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // Slot 11, the next-step button, comes first; slots 3 and 2 are passed in that order
        // before slot 9, so summery precedes title_one among the base parameters.
        super(bindingComponent, root, (MaterialButton) bindings[11]
                , (TextView) bindings[7], (TextView) bindings[10]
                , (ZyTitleBar) bindings[1], (DelIconEditText) bindings[4]
                , (DelIconEditText) bindings[6], (ImageView) bindings[5]
                , (ImageView) bindings[8], (TextView) bindings[3]
                , (TextView) bindings[2], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs with the read in hasPendingBindings and the reset in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because none is registered for observation.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id without keeping the value.
        return true;
    }
}
