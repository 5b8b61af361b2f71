/*
 * Binds a vendor choice screen that includes the common head layout as a child binding and maps a
 * recycler view and a no-account text. Its dirty flag uses bit 0x1 for a change of the head
 * include, reported through local field 0, and bit 0x2 for a full invalidate. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * the head child.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class VendorChooseBindingImpl extends AbstractVendorChooseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Four slots: 0 the root, 1 the head include, 2 the recycler and 3 the text.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The head is included directly under the root in slot 0, and its binding goes into slot
        // 1.
        includedLayouts.setIncludes(0,
                new String[]{"common_head_layout"},
                new int[]{1},
                new int[]{R.layout.common_head_layout});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.vendor_choose_recycler, 2);
        viewIdMap.put(R.id.no_account_tv, 3);
    }

    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout rootLayout;

    public VendorChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private VendorChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CommonHeadLayoutBinding) bindings[1],
                (TextView) bindings[3],
                (RecyclerView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // commonHead is the parent field filled from slot 1; registering it sends its rebind
        // requests through this binding.
        setContainedBinding(this.commonHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps a full invalidate apart from the head-change bit 0x1.
            mDirtyFlags = 2;
        }
        commonHead.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending head binding keeps this binding pending even when its own flag is 0.
        if (commonHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 matches the single field slot the parent declares; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeCommonHead(fieldId);
        }
        return false;
    }

    /**
     * OR-ing keeps earlier bits, so flags of 0x2 become 0x3; only fieldId 0 counts as a change.
     */
    private boolean onChangeCommonHead(int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The head's pending bindings run inside this pass, after the own flag is cleared.
        executeBindingsOn(commonHead);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable without storing it.
        return true;
    }
}
