/*
 * Binds a refreshable no-permission layout whose root is a NestedScrollView. Five ids map to slots
 * 1 to 5, and mapBindings fills a 6-slot array. The private constructor passes slots 1 to 5 to the
 * base class and keeps slot 0 in its own scrollRoot field. pendingFlags is set by invalidateAll
 * and cleared by executeBindings; no data reaches the views.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class NoPermissionRefreshBinding extends NoPermissionRefreshBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.no_permission_column_new, 1);
        viewIdMap.put(R.id.no_permission_linearLayout, 2);
        viewIdMap.put(R.id.img_no, 3);
        viewIdMap.put(R.id.title_tv, 4);
        viewIdMap.put(R.id.btn_refresh, 5);
    }

    public NoPermissionRefreshBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 6 slots hold the root at 0 plus the five mapped ids. A slot number of 6 or more in the
        // map would not fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private NoPermissionRefreshBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // btn_refresh in slot 5 is passed first as a TextView, and no_permission_column_new in
        // slot 1 third as a FrameLayout. Each cast throws if the layout uses another type.
        super(bindingComponent, root, (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
        );
        // The root view comes from slot 0 and is held here, not in the base class. Its plain tag
        // is cleared next so setRootTag can attach the binding.
        this.scrollRoot = (NestedScrollView) bindings[0];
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
            pendingFlags = 0;
        }
    }
    /**
     * Although declared after the methods, this final field is assigned exactly once, in the
     * private constructor.
     */
    private final NestedScrollView scrollRoot;
}
