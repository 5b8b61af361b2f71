/*
 * Finds the view pager and the indicator of the emoji pager layout by id and hands them to the
 * base class. No data is bound: invalidateAll sets a dirty flag, hasPendingBindings reports it and
 * executeBindings clears it, with no view updated in between.
 */
package com.telrerel.yxg.databinding;

public final class EmojiViewPagerBinding extends EmojiViewPagerBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root layout, 1 the pager and 2 the indicator. The super call takes
        // the indicator first, so the slots are passed as 2 and then 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.fragment_emoji_viewpager, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.fragment_emoji_indicator, 2);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    public EmojiViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmojiViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (com.telrerel.yxg.view.widget.emoji.EmojiIndicatorView) bindings[2], (androidx.viewpager.widget.ViewPager) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; the binding stays reachable from the
        // root through setRootTag below.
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
