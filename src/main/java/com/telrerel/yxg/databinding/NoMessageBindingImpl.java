/*
 * Wraps the empty-message screen's layout in typed fields. Seven view ids map to slots 1 to 7, and
 * mapBindings fills an eight-slot array. The root ConstraintLayout in slot 0 is kept in a private
 * field here instead of being passed up to NoMessageBinding. The superclass takes its views in an
 * order unlike the slot numbers; for example, the RecyclerView from slot 3 comes first. Nothing is
 * bound from data, so the dirty flags only track whether a rebind was requested.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class NoMessageBindingImpl extends NoMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar and status view ids come from the R class imported at the top, the other
        // five from com.telrerel.yxg.R; the slots follow entry order, 1 through 7.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.smart_refresh_layout, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.content_recycler, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ll_no_message_root, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_no_message, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_no_message_title, 6);
        sViewsWithIds.put(R.id.status_view, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NoMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NoMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[7]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 holds the root, cast here to ConstraintLayout and held only by this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, between invalidateAll and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags under the lock; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
