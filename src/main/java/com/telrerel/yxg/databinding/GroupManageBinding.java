/*
 * Resolves five views of the group management layout by id into a six-slot array and passes them
 * to the base class, keeping the relative-layout root privately. No data is bound. The constructor
 * ends with invalidateAll, which marks one dirty bit and asks for a pass, and executeBindings only
 * clears that bit.
 */
package com.telrerel.yxg.databinding;

public final class GroupManageBinding extends GroupManageBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.help_frame, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.new_group_linear, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.top_relative, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.drag_tv, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.group_manage_recycler, 5);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mboundView0;

    public GroupManageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GroupManageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments run in id name order (drag_tv, group_manage_recycler, help_frame,
        // new_group_linear, top_relative), so slot 4 comes first and slot 1 third.
        super(bindingComponent, root, (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.RelativeLayout) bindings[3]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports true for any variable id and value without storing anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never requests a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
