/*
 * Fills MoreItemBaseBinding's four fields from the inflated more item layout and binds no data
 * variables. mapBindings builds a four-slot array and the private constructor maps it onto the
 * base fields. A dirty flag then tracks pending passes.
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

public final class MoreItemBinding extends MoreItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.on_off_img, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        // The more_img view sits in slot 3, which the constructor casts to FrameLayout for
        // moreFrame, so that view must be a FrameLayout.
        sViewsWithIds.put(R.id.more_img, 3);
    }

    private long mDirtyFlags = -1;

    public MoreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (on_off_img) becomes onOffImg, slot 2 (name_tv) becomes nameTv, and slot 0
        // becomes rootLayout.
        super(bindingComponent, root, (FrameLayout) bindings[3], (TextView) bindings[2], (ImageView) bindings[1], (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Clearing the flag inside the lock keeps it in step with invalidateAll, which sets it
        // under the same monitor.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
