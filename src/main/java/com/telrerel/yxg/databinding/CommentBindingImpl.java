/*
 * Binds the comment screen's layout to typed view fields. The static table maps five view ids to
 * slots 1 to 5, and mapBindings fills a six-slot array with the root in slot 0. The private
 * constructor then hands each slot to CommentBinding in that class's parameter order. No variables
 * or observable fields are bound, so the dirty-flag word only records that a rebind was requested,
 * and executeBindings just clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CommentBindingImpl extends CommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with the array slot that mapBindings should put that view in;
        // slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topic_title_bar, 1);
        sViewsWithIds.put(R.id.linear_re, 2);
        sViewsWithIds.put(R.id.smart_refrsh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.keyboardView, 5);
    }

    public CommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five id entries, so the size covers the highest slot
        // used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order: the keyboard from slot 5
        // comes first and the LinearLayout root from slot 0 comes third.
        super(bindingComponent, root
            , (com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and queues the first binding pass.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x1 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
