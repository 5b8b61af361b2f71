/*
 * Binds a layout of four views that has no variables. The constructor maps a 5-slot array, gives
 * slots 1 to 4 to the base fields and keeps slot 0 as the root RelativeLayout. Each binding pass
 * only clears the bit that invalidateAll set, so hasPendingBindings is true only until the first
 * pass runs.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QuotationOptionalBinding extends QuotationOptionalBase {
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Holds 1 after invalidateAll and 0 after executeBindings. The constructor sets -1, which
     * invalidateAll then replaces.
     */
    private long mDirtyFlags;
    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    /**
     * Reports true for any id, though no variable is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Fills slots 1 to 4. The count of 5 passed to mapBindings leaves slot 0 for the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.quotation_optional_stock_indicator, 1);
        VIEW_IDS.put(R.id.cutting_view, 2);
        VIEW_IDS.put(R.id.tv_tips, 3);
        VIEW_IDS.put(R.id.quotation_optional_viewpager, 4);
    }

    public QuotationOptionalBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private QuotationOptionalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds cuttingView and slot 1 feeds the indicator, because the order follows the
        // base parameters. Each cast throws if the layout holds another type at that slot.
        super(bindingComponent, root,
                (View) bindings[2],
                (MagicIndicator) bindings[1],
                (NoScrollViewPager) bindings[4],
                (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
