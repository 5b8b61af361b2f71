/*
 * Holds six view references for the stock edit item layout on top of GroupManageBinding2 and binds
 * no data variables. mapBindings fills six slots from the id table, and the private constructor
 * passes slots 1 to 5 upward and keeps slot 0. A dirty flag then tracks pending passes.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ItemStockEditBinding extends GroupManageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_frame, 1);
        sViewsWithIds.put(R.id.stock_name_tv, 2);
        sViewsWithIds.put(R.id.drag_img, 3);
        sViewsWithIds.put(R.id.rename_img, 4);
        sViewsWithIds.put(R.id.bottom_view, 5);
    }

    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;

    public ItemStockEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemStockEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the bottom_view view, is passed first and is typed only as View. The other slots
        // must match their cast types, or the constructor throws ClassCastException.
        super(bindingComponent, root
                , (View) bindings[5]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll is called from the constructor, so every new binding starts with one
            // pass requested.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are written here; the pass only clears the flag so that hasPendingBindings
        // turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
