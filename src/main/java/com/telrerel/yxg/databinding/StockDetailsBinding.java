/*
 * Gives typed, final access to the views of stock_details_layout: fourteen TextViews and two
 * LinearLayouts. StockDetailBinding2 holds one as its stockDetails field, and the static inflate
 * overloads and bind also let it be created or attached on its own through ViewDataBinding and the
 * default component. The concrete subclass sets every field once in the constructor, so callers
 * can cache these references for as long as they hold the binding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of stock_details_layout, bound by StockDetailsBindingImpl.
 */
public abstract class StockDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountRatioTv;

    @NonNull
    public final TextView amplitudeTv;

    @NonNull
    public final TextView circulationValueTv;

    @NonNull
    public final TextView innerDiscTv;

    /**
     * limitDownTitleTv and limitUpTitleTv are separate views from limitDownTv and limitUpTv;
     * setting text on one of a pair leaves the other unchanged.
     */
    @NonNull
    public final TextView limitDownTitleTv;

    @NonNull
    public final TextView limitDownTv;

    @NonNull
    public final TextView limitUpTitleTv;

    @NonNull
    public final TextView limitUpTv;

    @NonNull
    public final TextView outerDiscTv;

    @NonNull
    public final TextView priceEarningsTv;

    /**
     * stockDetailsContent and rootLayout share the LinearLayout type; getRoot() returns the _root
     * argument whatever view the subclass passes here.
     */
    @NonNull
    public final LinearLayout stockDetailsContent;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView totalValueTv;

    @NonNull
    public final TextView turnoverTv;

    @NonNull
    public final TextView weiRatioTv;

    @NonNull
    public final TextView yesterdayPriceTvStock;

    /**
     * Fourteen TextView parameters are positional and interchangeable at compile time, so a
     * reordering here or in the subclass call compiles cleanly but sends text to the wrong views;
     * change both sides together.
     */
    protected StockDetailsBinding(Object _bindingComponent, View _root,
            TextView amountRatioTv,
            TextView amplitudeTv,
            TextView circulationValueTv,
            TextView innerDiscTv,
            TextView limitDownTitleTv,
            TextView limitDownTv,
            TextView limitUpTitleTv,
            TextView limitUpTv,
            TextView outerDiscTv,
            TextView priceEarningsTv,
            LinearLayout stockDetailsContent,
            LinearLayout rootLayout,
            TextView totalValueTv,
            TextView turnoverTv,
            TextView weiRatioTv,
            TextView yesterdayPriceTvStock) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Every field takes its argument as passed, with no null check, so the @NonNull
        // annotations hold only if the subclass passes real views.
        this.amountRatioTv = amountRatioTv;
        this.amplitudeTv = amplitudeTv;
        this.circulationValueTv = circulationValueTv;
        this.innerDiscTv = innerDiscTv;
        this.limitDownTitleTv = limitDownTitleTv;
        this.limitDownTv = limitDownTv;
        this.limitUpTitleTv = limitUpTitleTv;
        this.limitUpTv = limitUpTv;
        this.outerDiscTv = outerDiscTv;
        this.priceEarningsTv = priceEarningsTv;
        this.stockDetailsContent = stockDetailsContent;
        this.rootLayout = rootLayout;
        this.totalValueTv = totalValueTv;
        this.turnoverTv = turnoverTv;
        this.weiRatioTv = weiRatioTv;
        this.yesterdayPriceTvStock = yesterdayPriceTvStock;
    }

    /**
     * A non-null root with attachToRoot true adds the inflated tree to root; the binding for the
     * new views is returned in both cases.
     */
    @NonNull
    public static StockDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<StockDetailsBinding>inflateInternal(inflater, R.layout.stock_details_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StockDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent, layout params declared on the layout's root are ignored until the view is
     * placed in a container.
     */
    @NonNull
    public static StockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<StockDetailsBinding>inflateInternal(inflater, R.layout.stock_details_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to an already inflated tree rather than creating a new one.
     */
    public static StockDetailsBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/stock_details_layout_0 root tag.
        return (StockDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.stock_details_layout);
    }
}
