/*
 * Builds the concrete binding for fragment_stock_capital. mapBindings fills a five-slot array:
 * slot 0 holds the LinearLayout root, and the static table puts the two indicators and two pagers
 * in slots 1 to 4. The private constructor casts those slots and passes them to the base class. It
 * then records this binding on the root and schedules one bind pass. Because no expressions exist,
 * that pass only resets the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds fragment_stock_capital to StockCapitalBinding.
 */
public final class StockCapitalBindingImpl extends StockCapitalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots alternate indicator and pager, 1 and 3 for MagicIndicator and 2 and 4 for
        // ViewPager, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.main_capital_indicator, 1);
        sViewsWithIds.put(R.id.main_capital_view_pager, 2);
        sViewsWithIds.put(R.id.period_indicator, 3);
        sViewsWithIds.put(R.id.period_view_pager, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set, so hasPendingBindings is true until the first bind pass clears the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StockCapitalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StockCapitalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super must run before the root field is set, and it receives the four views in the slot
        // order of the table.
        super(bindingComponent, root
            , (MagicIndicator) bindings[1]
            , (ViewPager) bindings[2]
            , (MagicIndicator) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the plain tag the mapper matched on; setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, setting bit 0 and requesting the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, as the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
}
