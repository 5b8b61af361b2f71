/*
 * Binds a no-permission tip layout rooted in a NestedScrollView to NoDataColumnBinding. Four ids
 * map to slots 1 to 4, and mapBindings fills a 5-slot array. The private constructor casts each
 * slot and passes all five up. pendingFlags is the only state: invalidateAll sets it, and
 * executeBindings clears it without touching any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class NoPermissionTipBinding extends NoDataColumnBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 counts as pending until the constructor's invalidateAll sets 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.no_permission_tip_linear, 1);
        viewIdMap.put(R.id.no_permission_linearLayout, 2);
        viewIdMap.put(R.id.no_imagview, 3);
        viewIdMap.put(R.id.text_no, 4);
    }

    public NoPermissionTipBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 slots hold the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private NoPermissionTipBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order is root, image from slot 3, inner layout from slot 2, tip layout from
        // slot 1, then text from slot 4. Each cast must match the layout's view type or
        // construction throws.
        super(bindingComponent, root, (NestedScrollView) bindings[0]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
        );
        // scrollRoot is an inherited field. Its plain tag is cleared before setRootTag stores this
        // binding on the root.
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
            // Only clears the flag; no view is updated.
            pendingFlags = 0;
        }
    }
}
