/*
 * Connects the inflated fragment_main_capital_chart layout to its binding. One tree walk fills a
 * two-slot array, with slot 1 holding the chart found by its id and slot 0 the root LinearLayout.
 * The layout has no variables or observed fields, so the dirty flag only records that a rebind is
 * due, and that rebind sets no view property.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.capitalChart.CapitalDetailLineChart;

/**
 * Binds fragment_main_capital_chart to FragmentMainCapitalChartBinding.
 */
public final class FragmentMainCapitalChartBindingImpl extends FragmentMainCapitalChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only view with an id; its slot number 1 matches the single chart argument passed to
        // the superclass.
        sViewsWithIds.put(R.id.main_capital_chart, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set, and the constructor's invalidateAll call replaces it with 0x1
     * before construction returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainCapitalChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMainCapitalChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CapitalDetailLineChart) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Any nonzero flag means a rebind is due, and after construction only invalidateAll
            // sets one.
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
        // Clearing the flag completes the rebind, since no view property is set here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
