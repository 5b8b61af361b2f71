/*
 * Binds the package-detail layout, which embeds common_head_layout as a nested binding.
 * mapBindings builds a 10-slot array in which slot 1 is a CommonHeadLayoutBinding and slots 2 to 9
 * are id-tagged views, and the private constructor hands them to ConfirmOrderBinding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on titleBar as
 * well as on this binding.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;

public final class PackageDetailBinding extends ConfirmOrderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the include tagged common_head_layout inside slot 0 (the root) goes to
        // slot 1, inflated from R.layout.common_head_layout, so mapBindings stores a binding
        // object there rather than a view.
        includedLayouts.setIncludes(0, new String[] {"common_head_layout"}, new int[] {1}, new int[] {R.layout.common_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.package_linear, 2);
        sViewsWithIds.put(R.id.package_name_tv, 3);
        sViewsWithIds.put(R.id.current_price_tv, 4);
        sViewsWithIds.put(R.id.service_cycle_tv, 5);
        sViewsWithIds.put(R.id.client_name_tv, 6);
        sViewsWithIds.put(R.id.client_phone_tv, 7);
        sViewsWithIds.put(R.id.amount_paid_tv, 8);
        sViewsWithIds.put(R.id.buy_now_tv, 9);
    }

    private long mDirtyFlags = -1L;

    public PackageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private PackageDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4]
                , (CommonHeadLayoutBinding) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        // Links titleBar to this binding so that a rebind requested by the child goes through this
        // one.
        setContainedBinding(this.titleBar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is what invalidateAll sets and bit 0x1 is what markHeadDirty sets, so the
            // value 2 marks a full invalidation.
            mDirtyFlags = 2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child counts as pending even when this binding's own flag is 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Only local field 0 is handled; any other id returns false.
            return markHeadDirty(fieldId);
        }
        return false;
    }

    private boolean markHeadDirty(int fieldId) {
        // Only fieldId 0 sets bit 0x1; for example, a notification with fieldId 5 returns false
        // and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run after this binding's flag is cleared, so the head layout is
        // rebound in the same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
