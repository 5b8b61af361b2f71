/*
 * Binds the company-account screen. mapBindings fills a 7-slot array with the root and six
 * id-tagged views, and the private constructor casts them into ActivityCompanyAccountBinding's
 * constructor in that constructor's order. The dirty flag starts at -1, invalidateAll sets it to 1
 * and executeBindings resets it to 0 without writing to any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding with no data variables that maps seven slots, the root plus four ids, and passes them to
 * ActivityCompanyAccountBinding.
 */
public final class CompanyAccountBinding extends ActivityCompanyAccountBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 hold the views with these ids; slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.company_account_title_bar, 1);
        sViewsWithIds.put(R.id.helper_linear, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.company_account_list_recycler, 4);
        // Slots 5 to 6 hold views under the names the screens use.
        sViewsWithIds.put(R.id.status_bar_view, 5);
        sViewsWithIds.put(R.id.tag_text, 6);
    }

    private long mDirtyFlags = -1L;

    public CompanyAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers slot 0 and the six slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private CompanyAccountBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // Slot 4, the RecyclerView, comes first and slot 0, the root LinearLayout, comes fourth;
        // the order must match the base parameters, not the slot numbers.
        super(bindingComponent, root, (RecyclerView) bindings[4], (ZyTitleBar) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3]
        , (android.view.View) bindings[5], (android.widget.TextView) bindings[6]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock before requestRebind makes hasPendingBindings report
            // true until the scheduled pass runs executeBindings.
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
