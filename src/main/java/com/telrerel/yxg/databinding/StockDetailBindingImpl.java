/*
 * Binds a stock detail layout that includes a nested stock_details_layout, whose views get their
 * own StockDetailsBinding in the parent's stockDetails field. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to that child so the two stay in step. A change
 * reported by the child marks this binding dirty. The root is a RelativeLayout at slot 0, and a
 * LinearLayout sits at slot 1.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StockDetailBindingImpl extends StockDetailBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // Thirteen slots. The include is declared inside the view at slot 0, and its binding goes
        // into slot 4, which mapBindings fills with a StockDetailsBinding instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"stock_details_layout"}, new int[]{4}, new int[]{R.layout.stock_details_layout});
        sViewsWithIds.put(R.id.tool_layout, 2);
        sViewsWithIds.put(R.id.index_details_linear, 3);
        sViewsWithIds.put(R.id.stock_coordinator, 5);
        sViewsWithIds.put(R.id.app_bar_detail, 6);
        sViewsWithIds.put(R.id.cutting_line_view, 7);
        sViewsWithIds.put(R.id.bottom_indicator, 8);
        sViewsWithIds.put(R.id.viewpager_top_view, 9);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.viewpager, 10);
        sViewsWithIds.put(R.id.view_mask, 11);
        sViewsWithIds.put(R.id.statusView, 12);
    }

    public StockDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private StockDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppBarLayout) bindings[6], (MagicIndicator) bindings[8], (View) bindings[7], (View) bindings[3], (StatusView) bindings[12], (CoordinatorLayout) bindings[5], (StockDetailsBinding) bindings[4], (RelativeLayout) bindings[0], (View) bindings[2], (View) bindings[11], (NoScrollViewPager) bindings[10], (View) bindings[9]);
        // Slot 1 has no entry in sViewsWithIds, so mapBindings can only fill it from the view's
        // binding tag, which is cleared next.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registers the include as a child binding of this one.
        setContainedBinding(this.stockDetails);
        this.stockDetailRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation, kept apart from bit 1, which onStockDetailsChange
            // sets when the include reports a change.
            this.mDirtyFlags = 2;
        }
        this.stockDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so a child with pending work keeps this binding
        // pending even when its own flag is 0.
        if (this.stockDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stockDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(this.stockDetails);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is routed to onStockDetailsChange; any other id is ignored and returns
        // false.
        return localFieldId != 0 ? false : onStockDetailsChange(fieldId);
    }

    private boolean onStockDetailsChange(int fieldId) {
        // Only field id 0 counts as a change: a call with fieldId 5 returns false and leaves the
        // flags as they are.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
