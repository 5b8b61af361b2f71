/*
 * Binds a stock management screen whose root is a RelativeLayout and passes twelve mapped views to
 * FragmentStockManageBinding: layouts, text views, images and a RecyclerView. mapBindings fills
 * thirteen slots by id, the private constructor casts twelve of them in the base constructor's
 * order and keeps the root in a private field. A single dirty flag under the instance lock is set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings; there are no
 * variables to bind.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class OptionStockBinding extends FragmentStockManageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * The root from slot 0, held privately and cleared of its tag in the constructor.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public OptionStockBinding(DataBindingComponent dataBindingComponent, View view) {
        // Thirteen slots: the root at 0 and the twelve ids numbered 1 to 12 below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13,
                includedLayouts, viewIds));
    }

    private OptionStockBinding(DataBindingComponent dataBindingComponent, View view,
                               Object[] bindings) {
        // Arguments are in the base constructor's order, so the slots come as 4, 1, 7, 8, 9, 10,
        // 11, 2, 12, 3, 5, 6; for example bottom_rl (4) is passed first and option_stock_rv (3) is
        // the RecyclerView. A view whose type does not match its cast throws ClassCastException
        // here.
        super(dataBindingComponent, view, (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[1], (LinearLayout) bindings[7],
                (TextView) bindings[8], (LinearLayout) bindings[9],
                (ImageView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[2], (TextView) bindings[12],
                (RecyclerView) bindings[3], (LinearLayout) bindings[5],
                (ImageView) bindings[6]);
        this.dirtyFlags = -1L;
        // Set after super, which must come first; the next line depends on it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Marks a rebind pending; requestRebind then schedules the pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since no view depends on a variable.
            this.dirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never mark the binding dirty.
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts; changing a number here moves which view
        // reaches which base field.
        viewIds.put(R.id.classify_rl, 1);
        viewIds.put(R.id.drag_tv, 2);
        viewIds.put(R.id.option_stock_rv, 3);
        viewIds.put(R.id.bottom_rl, 4);
        viewIds.put(R.id.select_all_linear, 5);
        viewIds.put(R.id.select_all_state_iv, 6);
        viewIds.put(R.id.copy_linear, 7);
        viewIds.put(R.id.copy_tv, 8);
        viewIds.put(R.id.delete_linear, 9);
        viewIds.put(R.id.delete_state_iv, 10);
        viewIds.put(R.id.delete_tv, 11);
        viewIds.put(R.id.no_stock_reminder_tv, 12);
    }
}
