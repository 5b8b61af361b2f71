/*
 * Holds the typed view handles of the fragment_bottom_block_time_interval layout and the static
 * factories that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id and the default DataBindingComponent, which inflates the layout and returns the
 * matching concrete binding. bind maps a view that has already been inflated. The constructor
 * assigns each handle once from the parameter of the same name, in the order the subclass passes
 * its slots.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_bottom_block_time_interval, bound by
 * FragmentBottomBlockTimeIntervalBindingImpl.
 */
public abstract class FragmentBottomBlockTimeIntervalBinding extends ViewDataBinding {
    @NonNull
    public final View close;

    @NonNull
    public final View fiftyFiveDays;

    @NonNull
    public final View fiveDays;

    /**
     * intervalList is the only LinearLayout; the other seven handles are plain Views, so any
     * widget-specific call on them needs a cast.
     */
    @NonNull
    public final LinearLayout intervalList;

    @NonNull
    public final View tenDays;

    @NonNull
    public final View thirtyFourDays;

    @NonNull
    public final View threeDays;

    @NonNull
    public final View today;

    protected FragmentBottomBlockTimeIntervalBinding(Object _bindingComponent, View _root,
            View close,
            View fiftyFiveDays,
            View fiveDays,
            LinearLayout intervalList,
            View tenDays,
            View thirtyFourDays,
            View threeDays,
            View today) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.close = close;
        this.fiftyFiveDays = fiftyFiveDays;
        this.fiveDays = fiveDays;
        this.intervalList = intervalList;
        this.tenDays = tenDays;
        this.thirtyFourDays = thirtyFourDays;
        this.threeDays = threeDays;
        this.today = today;
    }

    @NonNull
    public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated view becomes a child of root, and the returned
        // binding is cast to this abstract type.
        return ViewDataBinding.<FragmentBottomBlockTimeIntervalBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_time_interval, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the layout_ attributes of the layout's root
        // element, so the caller must supply layout params when adding the view.
        return ViewDataBinding.<FragmentBottomBlockTimeIntervalBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_time_interval, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomBlockTimeIntervalBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_bottom_block_time_interval_0 root tag.
        return (FragmentBottomBlockTimeIntervalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_block_time_interval);
    }
}
