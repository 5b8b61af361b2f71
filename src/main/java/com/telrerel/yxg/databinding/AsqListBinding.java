/*
 * Fills the fields of AsqListBaseBinding with the views of one inflated layout. mapBindings walks
 * the root once into a seven-slot array, and the private constructor casts each slot into the base
 * constructor. No variables or observable fields exist, so mDirtyFlags only records whether a
 * rebind is pending.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public final class AsqListBinding extends AsqListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array, and slot 0 is the root itself.
        viewIds.put(com.telrerel.yxg.R.id.my_asqlist_title_bar, 1);
        viewIds.put(com.telrerel.yxg.R.id.helper_frame, 2);
        viewIds.put(com.telrerel.yxg.R.id.new_asq_linear, 3);
        viewIds.put(com.telrerel.yxg.R.id.new_asq_tv, 4);
        viewIds.put(com.telrerel.yxg.R.id.my_asq_recycler, 5);
        viewIds.put(com.telrerel.yxg.R.id.confirm_tv, 6);
    }

    /**
     * Starts with all bits set. The constructor's call to invalidateAll narrows it to 0x1, which
     * still counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AsqListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root plus the six ids above. Adding an id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    private AsqListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The TextViews
        // in slots 6 and 4 share a type, so swapping them would still compile and cast.
        super(bindingComponent, root
                , (TextView) bindings[6]
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (ZyTitleBar) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[0]
        );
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here. Clearing the flags is the whole effect, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
