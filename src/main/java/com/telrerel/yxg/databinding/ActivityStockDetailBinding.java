/*
 * Binds a stock-detail layout that has no variables or includes. The constructor maps ten slots,
 * passes all of them, the root included, to the parent binding, and schedules a first rebind. The
 * dirty-flag word is the only state: invalidateAll sets it, hasPendingBindings reads it under the
 * same lock, and executeBindings clears it without touching any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityStockDetailBinding extends StockDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 take these ids in listing order and slot 0 is the root, ten slots in all,
        // matching the count given to mapBindings.
        sViewsWithIds.put(com.telrerel.yxg.R.id.rl_title, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.back_rl, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.btn_last_stock, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.btn_next_stock, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.lyTitle, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.title_tv, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.code_tv, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.search_rl, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.vp_content, 9);
    }

    public ActivityStockDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityStockDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent constructor's order differs from slot order: slot 2, the back area, comes
        // first and the root at slot 0 is eighth. A cast that does not match the inflated view
        // throws ClassCastException.
        super(bindingComponent, root, (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[9]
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change can dirty this binding; 0x1 from invalidateAll is
        // the only flag ever set.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * It is declared last, but like every instance-field initializer it runs right after the
     * parent constructor returns, before invalidateAll overwrites -1 with 0x1.
     */
    private long mDirtyFlags = -1L;
}
