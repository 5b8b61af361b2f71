/*
 * Binds the check-other-account screen's views. The public constructor has mapBindings fill a
 * 12-slot array with the root and eleven id-tagged views, and the private constructor casts those
 * slots into AccountBindingBase's parameters. There are no variables or observables, so the dirty
 * flag only records that a rebind was requested, and executeBindings clears it without touching
 * any view.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class CheckOtherAccountBinding extends AccountBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot that mapBindings fills with the view carrying that id; slot 0
        // belongs to the root, so the ids start at 1.
        sViewsWithIds.put(R.id.checkother_account_title_bar, 1);
        sViewsWithIds.put(R.id.order_n, 2);
        sViewsWithIds.put(R.id.order_number_et, 3);
        sViewsWithIds.put(R.id.account, 4);
        sViewsWithIds.put(R.id.account_et, 5);
        sViewsWithIds.put(R.id.money, 6);
        sViewsWithIds.put(R.id.money_et, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.date_tv, 9);
        sViewsWithIds.put(R.id.save_tv, 10);
        // Slots 11 to 11 hold views under the names the screens use.
        sViewsWithIds.put(R.id.status_bar_view, 11);
    }

    private long mDirtyFlags = -1L;

    public CheckOtherAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slot 0 plus slots 1 to 11; an id whose slot number is not below this
        // count falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds));
    }

    private CheckOtherAccountBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 4
        // (R.id.account) goes first and slot 1 (the title bar) goes third, so moving a cast gives
        // a base field the wrong view.
        super(bindingComponent, root, (TextView) bindings[4], (EditText) bindings[5], (ZyTitleBar) bindings[1], (TextView) bindings[8], (EditText) bindings[9]
                , (LinearLayout) bindings[0], (TextView) bindings[6], (EditText) bindings[7], (TextView) bindings[2], (EditText) bindings[3], (TextView) bindings[10], (android.view.View) bindings[11]);
        // rootLayout is inherited from the base and holds slot 0; its layout tag is cleared, then
        // setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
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
