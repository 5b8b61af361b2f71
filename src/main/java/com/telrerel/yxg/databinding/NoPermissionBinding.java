/*
 * Binds a FrameLayout root holding a title bar and an included no_permission_column_new layout,
 * whose NoPermissionColumnBinding becomes the noPermission field. Invalidation, the pending check,
 * the lifecycle owner and execution are all forwarded to that child, so the two bindings refresh
 * together. A change in the child reported as field 0 sets flag 0x1 here.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public final class NoPermissionBinding extends IncludedTitleBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    private static final android.util.SparseIntArray viewIds;
    static {
        // The 3 matches the slot count. setIncludes says the root (index 0) includes one layout,
        // whose binding goes into slot 1, which leaves slot 2 for the title bar.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, 
            new String[] {"no_permission_column_new"},
            new int[] {1},
            new int[] {com.telrerel.yxg.R.layout.no_permission_column_new});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.telrerel.yxg.R.id.no_permission_title_bar, 2);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public NoPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private NoPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (NoPermissionColumnBinding) bindings[1]
                , (ZyTitleBar) bindings[2]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Registers noPermission as a contained binding, so its rebinds run through this binding
        // rather than on their own.
        setContainedBinding(this.noPermission);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, per the mapping at the bottom, and bit 0x1 is kept for changes in
                // noPermission.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views are also rebound on the next pass.
        noPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings follow one lifecycle.
        noPermission.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is noPermission, the single slot reserved by the count of 1 in the
                // base constructor.
                return onNoPermissionChanged(fieldId);
        }
        return false;
    }
    private boolean onNoPermissionChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 stands for the whole object. Other ids return false and leave
                        // the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(noPermission);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noPermission
        flag 1 (0x2L): null
    flag mapping end*/
}
