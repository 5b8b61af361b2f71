/*
 * Binds the danmu list layout into DanmuListBaseBinding. mapBindings fills a 4-slot array with the
 * LinearLayout root, the title bar, the SmartRefreshLayout and the RecyclerView, and the private
 * constructor passes the last three up in the base's order. Slot 0 stays here as rootLinear, and
 * the dirty-flag methods only track whether a rebind was requested.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyDanmuBinding extends DanmuListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView sits in slot 3 and the refresh layout in slot 2, as the casts below
        // read them.
        sViewsWithIds.put(R.id.my_danmu_title_bar, 1);
        sViewsWithIds.put(R.id.danmu_refresh, 2);
        sViewsWithIds.put(R.id.danmu_recyclerview, 3);
    }

    @NonNull
    private final LinearLayout rootLinear;

    private long mDirtyFlags = -1L;

    public MyDanmuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private MyDanmuBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // The base takes the list first and the title bar last, the reverse of slot order.
        super(bindingComponent, root, (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2], (ZyTitleBar) bindings[1]);
        this.rootLinear = (LinearLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag only; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
