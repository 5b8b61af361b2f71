/*
 * Binds a layout with a title bar, a search view, three tab text views and a content FrameLayout,
 * filling the fields of OptionalStockBaseBinding. mapBindings fills a seven-slot array. The
 * private constructor passes slots 1 to 6 to the superclass and keeps slot 0, the root
 * LinearLayout. There are no variables, so invalidateAll schedules a pass that only clears
 * mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class OptionalStockBinding extends OptionalStockBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * The root from slot 0, used only to clear its binding tag.
     */
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // title_bar's id comes from com.yxg.zms.prod.R and the others from com.telrerel.yxg.R;
        // each constant must match the id that the inflated layout actually carries.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.search_iv, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.optional_stock_tv, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.optional_market_tv, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.optional_trade_tv, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.content_fl, 6);
    }

    public OptionalStockBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OptionalStockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order: the content FrameLayout in slot 6
        // comes first and the title bar in slot 1 comes last, cast to RelativeLayout.
        super(bindingComponent, root, (FrameLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (RelativeLayout) bindings[2], (RelativeLayout) bindings[1]);
        this.mDirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Queues the first pass once every field is assigned.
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
        // Any id is accepted and dropped.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so change notices are ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }
}
