/*
 * Binds a no-permission column layout whose root is a RelativeLayout. Seven ids map to slots 1 to
 * 7, and mapBindings fills an 8-slot array. The private constructor casts the slots and passes
 * them up to NoPermissionColumnBinding in that class's argument order. pendingFlags, set by
 * invalidateAll and cleared by executeBindings, is the only state, and no values are bound into
 * the views.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class NoPermissionColumnBinding2 extends NoPermissionColumnBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 marks the binding pending from creation; invalidateAll in the constructor then sets it to
     * 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.no_permission_column_linearLayout, 1);
        viewIdMap.put(R.id.img_no, 2);
        viewIdMap.put(R.id.title_tv, 3);
        viewIdMap.put(R.id.customer_service, 4);
        // Slots 5 to 7 hold views under the names the screens use.
        viewIdMap.put(R.id.content_layout, 5);
        viewIdMap.put(R.id.content_view, 6);
        viewIdMap.put(R.id.retry_button, 7);
    }

    public NoPermissionColumnBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 8 slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private NoPermissionColumnBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // customer_service in slot 4 goes first as a TextView, and the root in slot 0 goes fourth
        // as a RelativeLayout. Slot 6, content_view, is cast only to View. Each other cast throws
        // if the layout uses a different type.
        super(bindingComponent, root, (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[5], (android.view.View) bindings[6], (android.widget.TextView) bindings[7]);
        // rootLayout is an inherited field. Its plain tag is cleared, then setRootTag links this
        // binding to the root view.
        this.rootLayout.setTag(null);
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; the column's views are not touched.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
