/*
 * Binds a send list layout. mapBindings collects a three-slot array; the recycler view and refresh
 * layout go to the base class, and the root LinearLayout in slot 0 is kept here as a private
 * field. After tagging the root, the constructor schedules one rebind, and dirtyFlags only records
 * whether that rebind is still pending, since there are no variables or observed fields.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SendListBinding extends SendListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // smart_refrsh maps to slot 1 and mysend_recyclerview to slot 2, leaving slot 0 for the
        // root. The count 3 in the constructor covers slots 0 to 2.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.smart_refrsh, 1);
        sparseViewIds.put(R.id.mysend_recyclerview, 2);
    }

    private long dirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    public SendListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseViewIds));
    }

    private SendListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        // The root is cast to LinearLayout and kept here because the base class has no field for
        // it. Its view tag is then cleared before setRootTag records this binding on the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
