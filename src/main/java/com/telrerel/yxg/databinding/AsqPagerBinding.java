/*
 * Fills AsqPagerBaseBinding's seven view fields from one layout in a single mapBindings pass.
 * Invalidation, the pending check and execution only set, test and clear mDirtyFlags, because no
 * variables or observable fields are bound.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public final class AsqPagerBinding extends AsqPagerBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Ids start at slot 2. Slot 1 has no id here, so mapBindings can only fill it from that
        // view's binding tag.
        viewIds.put(com.telrerel.yxg.R.id.asq_title_bar, 2);
        viewIds.put(com.telrerel.yxg.R.id.helper_frame, 3);
        viewIds.put(com.telrerel.yxg.R.id.new_asq_recycler, 4);
        viewIds.put(com.telrerel.yxg.R.id.last_tv, 5);
        viewIds.put(com.telrerel.yxg.R.id.next_tv, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public AsqPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 covers slots 0 to 6, including the tag-mapped slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    private AsqPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ZyTitleBar) bindings[2]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[6]
        );
        // mapBindings has already read the binding tags on these base-class views, and clearing
        // them leaves no stale binding tags behind.
        this.bottomLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps writes to mDirtyFlags atomic with respect to hasPendingBindings
                // and executeBindings, which read and clear it under the same monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
