/*
 * Fills a NoPermissionTipScrollBaseBinding from an inflated root. Three ids map to slots 1 to 3,
 * mapBindings fills a 4-slot array, and the private constructor casts and passes the root and the
 * three views up. pendingFlags, set by invalidateAll and cleared by executeBindings, is the only
 * state; no view is updated.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class NoPermissionTipScrollBinding extends NoPermissionTipScrollBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.no_permission_tip_linear, 1);
        viewIdMap.put(R.id.no_imagview, 2);
        viewIdMap.put(R.id.text_no, 3);
    }

    public NoPermissionTipScrollBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 4 slots hold the root at 0 and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private NoPermissionTipScrollBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // no_permission_tip_linear in slot 1 becomes tipLayout, no_imagview in slot 2 becomes
        // imageNo, text_no in slot 3 becomes textNo, and the root in slot 0 becomes scrollRoot.
        // Each cast throws if the layout's type differs.
        super(bindingComponent, root, (NestedScrollView) bindings[0]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // scrollRoot holds the root view. Its plain tag is cleared, then setRootTag stores the
        // binding on it.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; the views keep whatever they showed.
            pendingFlags = 0;
        }
    }
}
