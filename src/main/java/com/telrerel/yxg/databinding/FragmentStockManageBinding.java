/*
 * Declares the twelve views of fragment_stock_manage as public final fields. They are two
 * RelativeLayouts, LinearLayouts, TextViews and ImageViews named for copy, delete, drag and
 * select-all, a reminder text and a RecyclerView. Static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal with DataBindingUtil's default component, and bind wraps
 * an existing root. Because the class is abstract, a subclass supplies the views to the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of fragment_stock_manage, bound by OptionStockBinding.
 */
public abstract class FragmentStockManageBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomRl;

    @NonNull
    public final RelativeLayout classifyRl;

    @NonNull
    public final LinearLayout copyLinear;

    @NonNull
    public final TextView copyTv;

    @NonNull
    public final LinearLayout deleteLinear;

    @NonNull
    public final ImageView deleteStateIv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView dragTv;

    @NonNull
    public final TextView noStockReminderTv;

    /**
     * The only list in the layout; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView optionStockRv;

    @NonNull
    public final LinearLayout selectAllLinear;

    @NonNull
    public final ImageView selectAllStateIv;

    /**
     * Arguments match by position only, and four of them are TextViews. Swapping copyTv and
     * deleteTv compiles yet gives each field the other's view.
     */
    protected FragmentStockManageBinding(Object _bindingComponent, View _root,
            RelativeLayout bottomRl,
            RelativeLayout classifyRl,
            LinearLayout copyLinear,
            TextView copyTv,
            LinearLayout deleteLinear,
            ImageView deleteStateIv,
            TextView deleteTv,
            TextView dragTv,
            TextView noStockReminderTv,
            RecyclerView optionStockRv,
            LinearLayout selectAllLinear,
            ImageView selectAllStateIv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.bottomRl = bottomRl;
        this.classifyRl = classifyRl;
        this.copyLinear = copyLinear;
        this.copyTv = copyTv;
        this.deleteLinear = deleteLinear;
        this.deleteStateIv = deleteStateIv;
        this.deleteTv = deleteTv;
        this.dragTv = dragTv;
        this.noStockReminderTv = noStockReminderTv;
        this.optionStockRv = optionStockRv;
        this.selectAllLinear = selectAllLinear;
        this.selectAllStateIv = selectAllStateIv;
    }

    @NonNull
    public static FragmentStockManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree under root; false leaves it detached for the
        // caller to add.
        return ViewDataBinding.<FragmentStockManageBinding>inflateInternal(inflater, R.layout.fragment_stock_manage, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStockManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentStockManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not turned into params, so
        // the caller must set them when adding the view.
        return ViewDataBinding.<FragmentStockManageBinding>inflateInternal(inflater, R.layout.fragment_stock_manage, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates no views: it wraps a root already inflated from fragment_stock_manage and casts the
     * mapper's result to this type.
     */
    public static FragmentStockManageBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_stock_manage_0 root tag.
        return (FragmentStockManageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stock_manage);
    }
}
