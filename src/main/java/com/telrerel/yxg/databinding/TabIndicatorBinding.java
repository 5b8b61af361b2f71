/*
 * Maps a five-slot layout into IndicatorViewPagerBaseBinding's indicator, tabLine view, title bar
 * and NoScrollViewPager, and keeps the LinearLayout root as a private field. Construction and
 * invalidation schedule a rebind whose only effect is clearing mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public final class TabIndicatorBinding extends IndicatorViewPagerBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Three ids come from com.yxg.zms.prod.R and tab_line from com.telrerel.yxg.R. A slot is
        // filled only when the inflated view carries the exact id listed.
        viewIds.put(com.yxg.zms.prod.R.id.title_bar, 1);
        viewIds.put(com.yxg.zms.prod.R.id.indicator, 2);
        viewIds.put(com.telrerel.yxg.R.id.tab_line, 3);
        viewIds.put(com.yxg.zms.prod.R.id.viewpager, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public TabIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 covers the root in slot 0 and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private TabIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes indicator, tabLine, title bar and pager in that order, hence slots 2, 3,
        // 1, 4.
        super(bindingComponent, root
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
                , (android.view.View) bindings[3]
                , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
                , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapping is done, then records this binding on the
        // root.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
