/*
 * Binds a phone layout whose only mapped view is the phone text in slot 1, with the root linear
 * layout in slot 0. It binds no variables and observes no fields, so its only state is the dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;

public final class PhoneBindingImpl extends AbstractPhoneBinding {

    /**
     * Static initializers run in declaration order, so the map exists before the static block
     * below fills it.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.phone_tv, 1);
    }

    private long mDirtyFlags = -1;

    public PhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the phone text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private PhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0],
                (TextView) bindings[1]);
        // rootLayout is the parent's public field, already filled from slot 0 by the super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is all the pass does, because no values are bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value and keeps neither.
        return true;
    }
}
