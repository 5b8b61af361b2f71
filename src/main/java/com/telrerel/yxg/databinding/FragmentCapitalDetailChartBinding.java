/*
 * Exposes the two chart widgets of the fragment_capital_detail_chart layout and the static ways to
 * obtain them. The inflate overloads hand the layout id and the default DataBindingComponent to
 * ViewDataBinding.inflateInternal, which inflates the layout and constructs the concrete binding.
 * bind maps an existing view instead. The constructor stores both chart handles once, taken from
 * the subclass's slots 1 and 2.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.capitalChart.CapitalDetailHorizontalBarChart;
import com.telrerel.yxg.view.widget.capitalChart.CapitalDetailNegativeBarChart;

/**
 * Views of fragment_capital_detail_chart, bound by FragmentCapitalDetailChartBindingImpl.
 */
public abstract class FragmentCapitalDetailChartBinding extends ViewDataBinding {
    /**
     * Typed as CapitalDetailNegativeBarChart, so the view under capital_flow_chart must be of that
     * class for the subclass cast to succeed.
     */
    @NonNull
    public final CapitalDetailNegativeBarChart capitalFlowChart;

    @NonNull
    public final CapitalDetailHorizontalBarChart capitalFlowList;

    protected FragmentCapitalDetailChartBinding(Object _bindingComponent, View _root,
            CapitalDetailNegativeBarChart capitalFlowChart,
            CapitalDetailHorizontalBarChart capitalFlowList) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.capitalFlowChart = capitalFlowChart;
        this.capitalFlowList = capitalFlowList;
    }

    @NonNull
    public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Returns the binding cast to this type; when attachToRoot is false, attaching the
        // returned root to a parent is left to the caller.
        return ViewDataBinding.<FragmentCapitalDetailChartBinding>inflateInternal(inflater, R.layout.fragment_capital_detail_chart, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root element's layout_ attributes are not applied.
        return ViewDataBinding.<FragmentCapitalDetailChartBinding>inflateInternal(inflater, R.layout.fragment_capital_detail_chart, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCapitalDetailChartBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_capital_detail_chart_0 root tag.
        return (FragmentCapitalDetailChartBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_capital_detail_chart);
    }
}
