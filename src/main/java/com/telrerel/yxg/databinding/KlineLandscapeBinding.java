/*
 * Binds the landscape chart layout by casting its views once into the fields declared by
 * FragmentKlineLandscapeBinding; there are no variables or observable fields to push into them.
 * The public constructor collects the views with mapBindings. The private constructor assigns each
 * array slot and clears the binding tags, then calls invalidateAll to schedule a rebind.
 * executeBindings only resets mDirtyFlags, so hasPendingBindings stays true from construction
 * until that first pass runs.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KlineLandscapeBinding extends FragmentKlineLandscapeBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its array slot. Slots 0 to 3 are not listed, so mapBindings must fill
     * them from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Any non-zero value means a rebind is pending. It is read and written under
     * synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * These two views are kept in this class, not in the superclass, and are used only in the
     * constructor to clear their tags.
     */
    private final RelativeLayout firstRelativeLayout;
    private final RelativeLayout secondRelativeLayout;

    static
    {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kline_landscape_head_layout, 4);
        sViewsWithIds.put(R.id.viewGroup_stock_guide, 5);
        sViewsWithIds.put(R.id.container_frame, 6);
        sViewsWithIds.put(R.id.ll_magic_indicator, 7);
        sViewsWithIds.put(R.id.magic_indicator, 8);
        sViewsWithIds.put(R.id.rl_fold, 9);
        sViewsWithIds.put(R.id.iv_fold, 10);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 11);
        sViewsWithIds.put(R.id.view_mask, 12);
    }

    public KlineLandscapeBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 13 must stay one above the highest slot, 12 for view_mask, or that view
        // has nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private KlineLandscapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order, not the slot order; a cast throws
        // ClassCastException if the layout holds another view type at that slot.
        super(bindingComponent, root, (FrameLayout) bindings[6], (LinearLayout) bindings[3], (ImageView) bindings[10], (View) bindings[4], (LinearLayout) bindings[7], (MagicIndicator) bindings[8], (RelativeLayout) bindings[9], (RelativeLayout) bindings[0], (StatusView) bindings[11], (View) bindings[5], (View) bindings[12]);
        this.mDirtyFlags = -1L;

        this.contentLayout.setTag(null);
        this.firstRelativeLayout = (RelativeLayout) bindings[1];
        this.firstRelativeLayout.setTag(null);
        this.secondRelativeLayout = (RelativeLayout) bindings[2];
        this.secondRelativeLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later, as
        // DataBindingUtil.getBinding does.
        this.setRootTag(root);
        // Runs last so every field is set before a rebind is scheduled; it narrows the -1 set
        // above to 1.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, so no variable ever reaches a view.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only clears the flag, and hasPendingBindings
            // returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
