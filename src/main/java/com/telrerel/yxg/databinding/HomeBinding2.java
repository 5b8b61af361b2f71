/*
 * Resolves ten views of the home layout by id into an eleven-slot array and passes them to the
 * base class, keeping the constraint-layout root privately. No values are bound, so the binding's
 * only state is a dirty bit. The constructor sets it through invalidateAll, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

public final class HomeBinding2 extends HomeBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.coordinatorLayout, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.vp_home, 2);
        // This key comes from com.yxg.zms.prod.R, not com.telrerel.yxg.R. Matching is by id value, so
        // it must equal the id the layout gives the status view.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.app_bar, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.collapsingToolbar, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_banner_line, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.rv_fast_entry, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.convenient_banner, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.home_magic_indicator, 9);
        sViewsWithIds.put(com.telrerel.yxg.R.id.view_title_bar, 10);
    }

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Eleven is one more than the highest slot, 10, and the count must grow with any new id
        // slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The super call takes the slots in id name order, app_bar through vp_home, not in slot
        // order. Slot 4 goes first, the coordinator layout in slot 1 fourth and the view pager in
        // slot 2 last. A view whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, (com.google.android.material.appbar.AppBarLayout) bindings[4], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5], (com.bigkoo.convenientbanner.ConvenientBanner) bindings[8], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1], (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9], (android.widget.ImageView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[3], (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[10], (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings matched on the root, so setRootTag can tag the root
        // with this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind queues an executeBindings pass; with nothing bound, that pass only clears
        // the flag.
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
