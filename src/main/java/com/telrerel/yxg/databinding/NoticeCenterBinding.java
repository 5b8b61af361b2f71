/*
 * Maps a five-slot layout into RefreshListBaseBinding's RecyclerView, RelativeLayout,
 * SmartRefreshLayout and title bar, and keeps the LinearLayout root privately. The binding carries
 * no variables, so after construction its only state is the pending flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 通知中心
 */

public final class NoticeCenterBinding extends RefreshListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 1 to 4. The base constructor takes them as 4, 2, 3, 1, the order of its
        // parameters.
        viewIds.put(com.yxg.zms.prod.R.id.title_bar, 1);
        viewIds.put(com.telrerel.yxg.R.id.rl_notice_center, 2);
        viewIds.put(com.telrerel.yxg.R.id.smart_refresh_layout, 3);
        viewIds.put(com.telrerel.yxg.R.id.notice_center_recycler, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public NoticeCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the root plus four ids, and mapBindings sizes its array from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private NoticeCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (SmartRefreshLayout) bindings[3]
                , (ZyTitleBar) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind. With nothing bound, that run only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
