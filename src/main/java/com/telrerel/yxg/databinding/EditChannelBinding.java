/*
 * Binds the channel-editing layout. mapBindings fills a 10-slot array with the LinearLayout root
 * and nine id-tagged views, and the private constructor passes slots 1 to 9 to DomainSwitchBinding
 * while keeping slot 0 as rootLinear. The two buttons, five EditText fields and title text are
 * only exposed; with no variables, executeBindings clears the dirty flag and changes no text.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.yxg.zms.prod.R;

public final class EditChannelBinding extends DomainSwitchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        // Only this id is taken from com.telrerel.yxg.R; the others resolve through
        // com.yxg.zms.prod.R.
        sViewsWithIds.put(com.telrerel.yxg.R.id.title_uc, 2);
        // Slots 3 to 7 hold the five EditText inputs and slots 8 and 9 the two buttons, matching
        // the casts below.
        sViewsWithIds.put(R.id.edit_uc, 3);
        sViewsWithIds.put(R.id.edit_cms, 4);
        sViewsWithIds.put(R.id.edit_qy, 5);
        sViewsWithIds.put(R.id.edit_chat, 6);
        sViewsWithIds.put(R.id.edit_crm, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
        sViewsWithIds.put(R.id.btn_reset, 9);
    }

    @NonNull
    private final LinearLayout rootLinear;

    private long mDirtyFlags = -1L;

    public EditChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is slot 0 plus the nine slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private EditChannelBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // The order follows the base parameters: slot 9 (btn_reset) comes before slot 8
        // (btn_save), and the edits go 6, 4, 7, 5, 3; swapping two EditText casts would still
        // compile but attach the wrong field.
        super(bindingComponent, root, (MaterialButton) bindings[9]
                , (MaterialButton) bindings[8], (EditText) bindings[6]
                , (EditText) bindings[4], (EditText) bindings[7]
                , (EditText) bindings[5], (EditText) bindings[3]
                , (ZyTitleBar) bindings[1], (TextView) bindings[2]);
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes the pending state visible before the
            // scheduled pass runs.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
