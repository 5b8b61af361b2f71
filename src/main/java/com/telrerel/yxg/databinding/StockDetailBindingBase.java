/*
 * Exposes final, typed references to the title bar controls and content pager of
 * activity_stock_index_detail. Instances come from the static inflate overloads or bind, which go
 * through ViewDataBinding with the default component so the generated mapper creates the concrete
 * subclass. That subclass's constructor sets all ten fields once, and they stay fixed for the
 * binding's lifetime.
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

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;

/**
 * Views of activity_stock_index_detail, bound by ActivityStockDetailBinding.
 */
public abstract class StockDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backRl;

    /**
     * btnLastStock and btnNextStock share a type, so if the subclass passes them in swapped order
     * the code still compiles and the two buttons simply act reversed.
     */
    @NonNull
    public final ImageView btnLastStock;

    @NonNull
    public final ImageView btnNextStock;

    @NonNull
    public final TextView codeTv;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout searchRl;

    /**
     * This field is separate from getRoot(), which returns the _root argument; whether both refer
     * to the same view depends on what the subclass passes.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final NoScrollViewPager vpContent;

    /**
     * Parameters are positional: the four RelativeLayouts, the two ImageViews and the two
     * TextViews can each be swapped without a compile error, so any reordering must be matched in
     * the subclass call.
     */
    protected StockDetailBindingBase(Object _bindingComponent, View _root,
            RelativeLayout backRl,
            ImageView btnLastStock,
            ImageView btnNextStock,
            TextView codeTv,
            LinearLayout lyTitle,
            RelativeLayout rlTitle,
            RelativeLayout searchRl,
            RelativeLayout rootLayout,
            TextView titleTv,
            NoScrollViewPager vpContent) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assigned as given with no null check; @NonNull on the fields is only a declaration.
        this.backRl = backRl;
        this.btnLastStock = btnLastStock;
        this.btnNextStock = btnNextStock;
        this.codeTv = codeTv;
        this.lyTitle = lyTitle;
        this.rlTitle = rlTitle;
        this.searchRl = searchRl;
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.vpContent = vpContent;
    }

    /**
     * A non-null root with attachToRoot true adds the inflated tree to root; the returned binding
     * covers the new views either way.
     */
    @NonNull
    public static StockDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<StockDetailBindingBase>inflateInternal(inflater, R.layout.activity_stock_index_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StockDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passing no parent means layout params on the inflated root are not applied until it is added
     * to a container.
     */
    @NonNull
    public static StockDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<StockDetailBindingBase>inflateInternal(inflater, R.layout.activity_stock_index_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree rather than inflating, and casts the result to this type.
     */
    public static StockDetailBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_stock_index_detail_0 root tag.
        return (StockDetailBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_stock_index_detail);
    }
}
