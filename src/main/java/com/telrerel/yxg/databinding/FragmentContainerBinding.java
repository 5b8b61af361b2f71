/*
 * Binds a layout holding a title bar and a fragment container to FrameTitleBaseBinding, and keeps
 * the root LinearLayout as a private field. The constructor maps three slots, passes slots 2 and 1
 * to the base, then invalidates so a first rebind is scheduled. No data is ever bound.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public final class FragmentContainerBinding extends FrameTitleBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds;
    static {

        // Slot 0 is the root, and the title bar and container take slots 1 and 2, which fixes the
        // count of 3 passed to mapBindings.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.telrerel.yxg.R.id.zy_title_bar, 1);
        viewIds.put(com.telrerel.yxg.R.id.fragment_container, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private FragmentContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.FrameLayout) bindings[2]
                , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
        );
        // The root is cast from slot 0 and kept here, since the base constructor is not given it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because none are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
