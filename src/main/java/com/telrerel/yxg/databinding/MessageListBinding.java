/*
 * Maps a seven-slot layout into ActivityMessageCenterBinding: a title bar, a SmartRefreshLayout, a
 * RelativeLayout, two RecyclerViews and a FrameLayout, with the root LinearLayout kept privately.
 * After construction only the dirty flag changes: invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消息中心
 */

public final class MessageListBinding extends ActivityMessageCenterBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // The title bar id comes from a different R class than the other ids. mapBindings puts a
        // view in slot 1 only if the inflated view carries that exact id.
        viewIds.put(com.yxg.zms.prod.R.id.title_bar, 1);
        viewIds.put(com.telrerel.yxg.R.id.smart_refresh_layout, 2);
        viewIds.put(com.telrerel.yxg.R.id.rl_message_root, 3);
        viewIds.put(com.telrerel.yxg.R.id.message_top_recycler, 4);
        viewIds.put(com.telrerel.yxg.R.id.message_recycler, 5);
        // Slots 6 to 6 hold views under the names the screens use.
        viewIds.put(com.telrerel.yxg.R.id.content_layout, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public MessageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 covers the root in slot 0 and ids 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    private MessageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ActivityMessageCenterBinding takes its views from slot 5 down to slot 1. Keep this order in step
        // with that constructor.
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (SmartRefreshLayout) bindings[2]
                , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
        , (android.widget.FrameLayout) bindings[6]);
        // Slot 0 is the root, cast to LinearLayout and kept here because the base constructor is
        // not given it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Only this binding's flags count, since there are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without keeping the value.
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
