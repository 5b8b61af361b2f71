/*
 * Binds the complaint screen. mapBindings collects the root and eight id-tagged views into a
 * 9-slot array, slots 1 to 8 go to ActivityComplaintBinding, and slot 0 stays here as rootLayout.
 * There are no variables, so invalidateAll queues a rebind, hasPendingBindings reports whether one
 * is pending, and executeBindings only clears the flag.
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

/**
 * 投诉
 */
public final class ComplaintDetailBinding extends ActivityComplaintBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the bindings indexes read in the private constructor;
        // changing one here means changing the cast that reads it.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.show_linear, 2);
        sViewsWithIds.put(R.id.title_one, 3);
        sViewsWithIds.put(R.id.recycler_type_text, 4);
        sViewsWithIds.put(R.id.title_two, 5);
        sViewsWithIds.put(R.id.et_complaint, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }

    /**
     * Kept here rather than passed to the base, so the root is reachable only inside this class.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ComplaintDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private ComplaintDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // Slot 8, the submit button, is the first argument and slot 1, the title bar, is the
        // fifth, following the base constructor's parameter order.
        super(bindingComponent, root, (MaterialButton) bindings[8], (EditText) bindings[6], (RecyclerView) bindings[4], (LinearLayout) bindings[2], (ZyTitleBar) bindings[1]
                , (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7]);
        // Slot 0 holds the root, so this cast requires the root to be a LinearLayout or the
        // constructor throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 and the initial -1 behave the same until
            // executeBindings resets the flag to 0.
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
