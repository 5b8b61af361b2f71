/*
 * Binds the complaint form layout. mapBindings gathers the root and seven id-tagged views into an
 * 8-slot array; slots 1 to 7 go to ComplaintFormBindingBase and slot 0 is kept here as rootLinear.
 * With no variables, the methods below only manage a dirty flag that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.yxg.zms.prod.R;

public final class ComplaintFormBinding extends ComplaintFormBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers run without gaps from 1 to 7, which keeps every index read below under
        // the count of 8.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.title_one, 2);
        sViewsWithIds.put(R.id.recycler_type_text, 3);
        sViewsWithIds.put(R.id.title_two, 4);
        sViewsWithIds.put(R.id.et_complaint, 5);
        sViewsWithIds.put(R.id.tv_size, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }

    @NonNull
    private final LinearLayout rootLinear;

    private long mDirtyFlags = -1L;

    public ComplaintFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    private ComplaintFormBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // Arguments follow the base constructor's order: slot 7, the submit button, comes first
        // and slot 1, the title bar, comes fourth.
        super(bindingComponent, root, (MaterialButton) bindings[7], (EditText) bindings[5], (RecyclerView) bindings[3], (ZyTitleBar) bindings[1], (TextView) bindings[2]
                , (TextView) bindings[4], (TextView) bindings[6]);
        this.rootLinear = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then tags the root with this binding so the
        // binding can be looked up from the view.
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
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
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
