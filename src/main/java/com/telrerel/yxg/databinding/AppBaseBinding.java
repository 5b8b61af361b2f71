/*
 * Binds a vertical layout whose frame container hosts the title layout as a nested binding, and
 * hands the content layout and the frame to the base class. The public constructor collects the
 * views into a four-slot array, and the private one casts them into fields and links the nested
 * title binding. Invalidation, the pending check, the lifecycle owner and execution are each
 * passed on to that nested binding, so the two bindings rebind together.
 */
package com.telrerel.yxg.databinding;

public final class AppBaseBinding extends LinearFrameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the frame that hosts the include, 2 the nested title
        // binding and 3 the content layout found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"activity_app_base_title"},
                new int[]{2},
                new int[]{com.telrerel.yxg.R.layout.activity_app_base_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.app_base_content_layout_id, 3);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    private final com.telrerel.yxg.databinding.AppBaseTitleBinding mContainedBinding1;

    public AppBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings must run before super can receive any view, so the array is built here and
        // handed to the private constructor through this(...).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[3], (android.widget.FrameLayout) bindings[1]);
        this.frameContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mContainedBinding1 = (com.telrerel.yxg.databinding.AppBaseTitleBinding) bindings[2];
        // Registers this binding as the title binding's container, so rebind requests from the
        // title binding go through this one.
        setContainedBinding(this.mContainedBinding1);
        setRootTag(root);
        // This call comes last because invalidateAll calls into mContainedBinding1, which is still
        // null until the field is assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        mContainedBinding1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContainedBinding1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContainedBinding1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(mContainedBinding1);
    }
}
