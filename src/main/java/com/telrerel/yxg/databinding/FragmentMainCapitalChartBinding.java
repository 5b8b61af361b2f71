/*
 * Holds the single chart view of fragment_main_capital_chart as a public final field and provides
 * inflate and bind entry points that return a binding for that layout. The concrete subclass,
 * FragmentMainCapitalChartBindingImpl, passes the chart found by id to the protected constructor
 * once.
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
import com.telrerel.yxg.view.widget.capitalChart.CapitalDetailLineChart;

/**
 * Views of fragment_main_capital_chart, bound by FragmentMainCapitalChartBindingImpl.
 */
public abstract class FragmentMainCapitalChartBinding extends ViewDataBinding {
    /**
     * The app's CapitalDetailLineChart, held with its concrete type so callers can drive it
     * without a cast.
     */
    @NonNull
    public final CapitalDetailLineChart mainCapitalChart;

    protected FragmentMainCapitalChartBinding(Object _bindingComponent, View _root,
            CapitalDetailLineChart mainCapitalChart) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.mainCapitalChart = mainCapitalChart;
    }

    @NonNull
    public static FragmentMainCapitalChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default binding component; when root is given, it supplies the layout
        // params whether or not the tree is attached.
        return ViewDataBinding.<FragmentMainCapitalChartBinding>inflateInternal(inflater, R.layout.fragment_main_capital_chart, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainCapitalChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentMainCapitalChartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root-level layout_ attributes are not turned into params here.
        return ViewDataBinding.<FragmentMainCapitalChartBinding>inflateInternal(inflater, R.layout.fragment_main_capital_chart, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding the mapper builds for this layout id, cast to the abstract type.
     */
    public static FragmentMainCapitalChartBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_main_capital_chart_0 root tag.
        return (FragmentMainCapitalChartBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main_capital_chart);
    }
}
