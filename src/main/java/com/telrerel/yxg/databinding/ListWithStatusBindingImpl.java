/*
 * Binds a list layout that carries a status view. Seven view ids map to slots 1 to 7 and the root
 * linear layout to slot 0, and all are handed to the parent fields. The binding holds only a dirty
 * flag: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ListWithStatusBindingImpl extends AbstractListWithStatusBinding {


    /**
     * The layout has no includes, so no child bindings are created.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.recycler_linear, 1);
        viewIdMap.put(R.id.recyr_left, 2);
        viewIdMap.put(R.id.linear_right, 3);
        viewIdMap.put(R.id.smart_refrsh, 4);
        viewIdMap.put(R.id.recy_right, 5);
        viewIdMap.put(R.id.no_data_text, 6);
        // Unlike the other slots, slot 7 takes its id from another package's R class.
        viewIdMap.put(com.yxg.zms.prod.R.id.status_view, 7);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ListWithStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 for the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ListWithStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order decides the cast order: slot 3, the right linear layout,
        // comes first and slot 7, the status view, comes last.
        super(bindingComponent, root, (LinearLayout) bindings[3],
                (TextView) bindings[6],
                (RecyclerView) bindings[5],
                (LinearLayout) bindings[1],
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[4],
                (StatusView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag now that slot 0 has been read.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no values are bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and value without keeping either.
        return true;
    }
}
