/*
 * Binds the home feed layout: a nested scroll view that hosts an included empty-content layout,
 * four text views, a refresh layout, a recycler and a status view, all passed to the base class.
 * The included layout's binding is linked as a contained binding, so invalidation, the pending
 * check, the lifecycle owner and execution are each passed on to it. Its own dirty bits track two
 * things: 0x2 for a full invalidate and 0x1 for a change reported on local field 0.
 */
package com.telrerel.yxg.databinding;

public final class HomeFragmentBinding extends HomeFragmentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots. Slot 1 (the nested scroll view) hosts null_optional_layout, whose binding
        // goes in slot 2 and is passed to super as a NullContentBaseBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[]{"null_optional_layout"},
                new int[]{2},
                new int[]{com.telrerel.yxg.R.layout.null_optional_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_top, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.lyType, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_all, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_news, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_announcement, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_report, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.smart_refresh, 9);
        sViewsWithIds.put(com.telrerel.yxg.R.id.home_option_recycler, 10);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 11);
        // Slots 12 to 13 hold views under the names the screens use.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.content_layout, 12);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.empty_view, 13);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mboundView0;

    public HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills slots 0 to 13, and slot 2 receives the include's binding rather than a
        // view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The include in slot 2 is cast to NullContentBaseBinding and becomes emptyInclude; super
        // must set it before the lines below use it.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.widget.ImageView) bindings[3], (com.telrerel.yxg.databinding.NullContentBaseBinding) bindings[2], (android.widget.LinearLayout) bindings[4], (androidx.core.widget.NestedScrollView) bindings[1], (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9], (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[11], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[8], (android.widget.FrameLayout) bindings[12], (android.view.View) bindings[13]);
        // Makes this binding the include's container, so a rebind the include requests runs
        // through this binding.
        setContainedBinding(this.emptyInclude);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 carries a layout tag as the include host, so its tag is cleared like the root's.
        this.nestedScrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit; bit 0x1 is left for a change on local field 0, which
            // onChangeMInfo sets.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes a full rebind redo the empty view too.
        emptyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending here, because executeBindings is what runs the
        // include.
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one handled; any other id falls through and returns
                // false, requesting no rebind.
                return onChangeMInfo(fieldId);
        }
        return false;
    }

    // fieldId 0 means every property of the observed object changed
    private boolean onChangeMInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Example: after invalidateAll the flags are 0x2. A full change on field 0 ORs
                    // in 0x1, giving 0x3, and executeBindings resets them to 0.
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
        executeBindingsOn(emptyInclude);
    }
}
