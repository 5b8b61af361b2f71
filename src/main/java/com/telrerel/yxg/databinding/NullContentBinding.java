/*
 * Binds an empty-content layout rooted in a NestedScrollView. Three ids map to slots 1 to 3, and
 * mapBindings fills a 4-slot array from the inflated root. The private constructor casts the four
 * slots into the base class's fields. invalidateAll sets pendingFlags and executeBindings clears
 * it; no data is bound into the views.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class NullContentBinding extends NullContentBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 means pending until the constructor's invalidateAll sets 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.null_content_linear_content, 1);
        viewIdMap.put(R.id.add_optional_bt, 2);
        // Slots 3 to 3 hold views under the names the screens use.
        viewIdMap.put(R.id.empty_content, 3);
    }

    public NullContentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 4 slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private NullContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // add_optional_bt in slot 2 becomes addOptionalBt, and the root in slot 0 becomes
        // contentScroll. null_content_linear_content in slot 1 becomes contentLinear, and
        // empty_content in slot 3 becomes emptyContent, cast only to View.
        super(bindingComponent, root, (TextView) bindings[2]
                , (NestedScrollView) bindings[0]
                , (LinearLayout) bindings[1]
                , (android.view.View) bindings[3]);
        // contentScroll is the root view. Its plain tag is cleared before setRootTag stores this
        // binding on it.
        this.contentScroll.setTag(null);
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind; none of the views changes.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
