/*
 * Fills OptionalGroupItemBaseBinding's four fields from the inflated optional group item layout
 * and binds no data variables. The public constructor has mapBindings fill a four-slot array and
 * the private one passes it on. A dirty flag then tracks pending passes.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class OptionalGroupItemBinding extends OptionalGroupItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optional_group_icon_img, 1);
        sViewsWithIds.put(R.id.optional_group_name_tv, 2);
        // The bottom cutting view takes slot 3 even though it is passed second, right after the
        // root in slot 0.
        sViewsWithIds.put(R.id.optional_group_bottom_cutting, 3);
    }

    private long mDirtyFlags = -1;

    public OptionalGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OptionalGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]
                , (View) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requesting a pass at construction makes the first binding run even though no variable is
        // ever set.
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
            // The flag is read under the lock so that a concurrent invalidateAll or
            // executeBindings write to the long cannot be seen half done.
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
        // False means no watched field changed, so nothing is rebound.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
