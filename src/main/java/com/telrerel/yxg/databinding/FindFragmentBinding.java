/*
 * Resolves the find screen's views by id into a nine-slot array and passes them to the base class,
 * without binding any data to them. The root relative layout is kept privately. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty flag. A change of ids
 * here must keep the slot numbers, the array size given to mapBindings and the indices in the
 * super call in step.
 */
package com.telrerel.yxg.databinding;

public final class FindFragmentBinding extends FindFragmentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.cd_find_root, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.convenient_banner, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.rc_find_title, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.rc_find, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.find_title, 5);
        // This key comes from com.yxg.zms.prod.R, not com.telrerel.yxg.R. mapBindings matches by id
        // value, so it must equal the id the layout gives the status view.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 6);
        // Slots 7 to 8 hold views under the names the screens use.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.find_banner, 7);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.list_container, 8);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mboundView0;

    public FindFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Nine is one more than the highest slot, 8, and must stay so when a slot is added.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FindFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow id name order (cd_find_root, convenient_banner, find_title,
        // rc_find, rc_find_title, status_view) and then the two extra slots. So the title bar in
        // slot 5 goes third and the FrameLayout in slot 3 goes fifth.
        super(bindingComponent, root, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1], (com.bigkoo.convenientbanner.ConvenientBanner) bindings[2], (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.FrameLayout) bindings[3], (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[6], (com.bigkoo.convenientbanner.ConvenientBanner) bindings[7], (android.widget.FrameLayout) bindings[8]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then marks the root with this binding.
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
    }
}
