/*
 * Builds KLinePermissionBinding from a tree of a LinearLayout root, two RelativeLayouts, a plain
 * view and the chart. Three slots are found through tags and two by id. After the casts, the class
 * runs a dirty-flag cycle that binds nothing.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class KLinePermissionBindingImpl extends KLinePermissionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 and 4 are found by id. Slots 0 to 2 have no entry here and come from
        // inflation tags.
        viewsWithIds.put(R.id.null_permission_layout, 3);
        viewsWithIds.put(R.id.kline_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    @NonNull
    private final android.widget.RelativeLayout rootRelative2;

    public KLinePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private KLinePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.telrerel.yxg.view.widget.kchart.KChartCanvasView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Slots 1 and 2 are both RelativeLayouts: slot 2 becomes the parent's rootRelative, and
        // slot 1 is kept locally as rootRelative2.
        this.rootLinear = (android.widget.LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        this.rootRelative2 = (android.widget.RelativeLayout) bindings[1];
        this.rootRelative2.setTag(null);
        // Slots 0 to 2 each carried an inflation tag, so each one is cleared. The id-found views
        // in slots 3 and 4 are left as they are.
        this.rootRelative.setTag(null);

        setRootTag(root);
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // No variable is stored, and the result is true for every id.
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
