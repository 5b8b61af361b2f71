/*
 * Gives typed access to the views of the fragment_monitor_range_zone_sort_header layout through
 * the AndroidX data binding library. The static inflate overloads and bind all go through
 * ViewDataBinding, which creates the concrete subclass. That subclass maps the view tree into
 * numbered slots and passes each view to the protected constructor, which keeps it in a public
 * final field. The class has no variable setters and no nested bindings, so it only holds
 * references to five TextViews and five ImageViews.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_monitor_range_zone_sort_header, bound by
 * FragmentMonitorRangeZoneSortHeaderBindingImpl.
 */
public abstract class FragmentMonitorRangeZoneSortHeaderBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a reference read from it
     * stays the same for the life of the binding.
     */
    @NonNull
    public final ImageView ivPolicySort;

    @NonNull
    public final ImageView ivPresentPriceSort;

    @NonNull
    public final ImageView ivPriceActiveSort;

    @NonNull
    public final ImageView ivRotationSort;

    @NonNull
    public final ImageView ivUpDownSort;

    @NonNull
    public final TextView tvPolicyDecision;

    @NonNull
    public final TextView tvPresentPrice;

    @NonNull
    public final TextView tvPriceActive;

    @NonNull
    public final TextView tvRotation;

    @NonNull
    public final TextView tvUpDown;

    /**
     * The subclass passes mapped slots 1 to 10 in exactly this parameter order. Five parameters
     * share ImageView and five share TextView, so a swapped pair still compiles but binds the
     * wrong views; adding or moving a view means changing this signature and that call together.
     */
    protected FragmentMonitorRangeZoneSortHeaderBinding(Object _bindingComponent, View _root,
            ImageView ivPolicySort,
            ImageView ivPresentPriceSort,
            ImageView ivPriceActiveSort,
            ImageView ivRotationSort,
            ImageView ivUpDownSort,
            TextView tvPolicyDecision,
            TextView tvPresentPrice,
            TextView tvPriceActive,
            TextView tvRotation,
            TextView tvUpDown) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivPolicySort = ivPolicySort;
        this.ivPresentPriceSort = ivPresentPriceSort;
        this.ivPriceActiveSort = ivPriceActiveSort;
        this.ivRotationSort = ivRotationSort;
        this.ivUpDownSort = ivUpDownSort;
        this.tvPolicyDecision = tvPolicyDecision;
        this.tvPresentPrice = tvPresentPrice;
        this.tvPriceActive = tvPriceActive;
        this.tvRotation = tvRotation;
        this.tvUpDown = tvUpDown;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true the inflated tree is added
     * to root; when it is false, root, if given, only lends its layout params.
     */
    @NonNull
    public static FragmentMonitorRangeZoneSortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding built for it, cast to this
        // type.
        return ViewDataBinding.<FragmentMonitorRangeZoneSortHeaderBinding>inflateInternal(inflater, R.layout.fragment_monitor_range_zone_sort_header, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonitorRangeZoneSortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passes a null parent, so the root element's layout_ attributes have no container to resolve
     * against until the caller adds the view to one.
     */
    @NonNull
    public static FragmentMonitorRangeZoneSortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMonitorRangeZoneSortHeaderBinding>inflateInternal(inflater, R.layout.fragment_monitor_range_zone_sort_header, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree that already exists and inflates nothing.
     */
    public static FragmentMonitorRangeZoneSortHeaderBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_monitor_range_zone_sort_header_0 root tag.
        return (FragmentMonitorRangeZoneSortHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_monitor_range_zone_sort_header);
    }
}
