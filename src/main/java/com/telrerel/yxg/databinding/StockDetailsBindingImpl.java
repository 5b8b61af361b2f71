/*
 * Connects the stock details layout, made of a root and a content LinearLayout plus fourteen
 * TextViews, to the StockDetailsBinding constructor. mapBindings walks the view tree into a
 * sixteen-slot array, with slot 0 as the root and slots 1 to 15 matched by id. The private
 * constructor passes the slots on in the superclass's parameter order. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, which sets no text.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class StockDetailsBindingImpl extends StockDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Table order follows the layout, not the constructor. amount_ratio_tv at slot 14 is the
        // first argument, and yesterday_price_tv_stock at slot 6 is the last.
        sViewsWithIds.put(R.id.stock_details_content, 1);
        sViewsWithIds.put(R.id.limit_up_title_tv, 2);
        sViewsWithIds.put(R.id.limit_up_tv, 3);
        sViewsWithIds.put(R.id.limit_down_title_tv, 4);
        sViewsWithIds.put(R.id.limit_down_tv, 5);
        sViewsWithIds.put(R.id.yesterday_price_tv_stock, 6);
        sViewsWithIds.put(R.id.amplitude_tv, 7);
        sViewsWithIds.put(R.id.price_earnings_tv, 8);
        sViewsWithIds.put(R.id.turnover_tv, 9);
        sViewsWithIds.put(R.id.total_value_tv, 10);
        sViewsWithIds.put(R.id.circulation_value_tv, 11);
        sViewsWithIds.put(R.id.inner_disc_tv, 12);
        sViewsWithIds.put(R.id.outer_disc_tv, 13);
        sViewsWithIds.put(R.id.amount_ratio_tv, 14);
        sViewsWithIds.put(R.id.wei_ratio_tv, 15);
    }
    private long mDirtyFlags = -1L;

    public StockDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StockDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 0 are both LinearLayouts, passed 11th and 12th. Since the casts agree,
        // swapping them would still compile and put the content layout where the root is expected.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // caller on another thread sees the latest flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
