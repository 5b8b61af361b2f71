/*
 * Turns an inflated fragment_capital_detail_chart tree into a FragmentCapitalDetailChartBinding.
 * mapBindings collects the root into slot 0 and the two chart views into slots 1 and 2 by their
 * ids. The private constructor casts those slots to the chart classes the base fields declare.
 * Because the layout has no variables, the binding cycle only sets mDirtyFlags in invalidateAll
 * and clears it in executeBindings.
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
import com.telrerel.yxg.view.widget.capitalChart.CapitalDetailHorizontalBarChart;
import com.telrerel.yxg.view.widget.capitalChart.CapitalDetailNegativeBarChart;

/**
 * Binds fragment_capital_detail_chart to FragmentCapitalDetailChartBinding.
 */
public final class FragmentCapitalDetailChartBindingImpl extends FragmentCapitalDetailChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.capital_flow_chart, 1);
        // capital_flow_list lands in slot 2 and capital_flow_chart in slot 1, matching the casts
        // in the private constructor.
        sViewsWithIds.put(R.id.capital_flow_list, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCapitalDetailChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCapitalDetailChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CapitalDetailNegativeBarChart) bindings[1]
            , (CapitalDetailHorizontalBarChart) bindings[2]
            );
        // The root is taken from slot 0 as a LinearLayout, so the layout's root element must be
        // one.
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
        // Always false: with zero observed fields, nothing outside can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
