/*
 * Exposes the four views of fragment_stock_capital, two MagicIndicator and ViewPager pairs, one
 * pair for main capital and one for period. The static inflate and bind methods hand the layout ID
 * to the library, which builds the concrete subclass. That subclass fills these final fields
 * through the protected constructor. The binding itself links nothing, so callers must connect
 * each indicator to its pager.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_stock_capital, bound by StockCapitalBindingImpl.
 */
public abstract class StockCapitalBinding extends ViewDataBinding {
    /**
     * Paired with mainCapitalViewPager, while periodIndicator goes with periodViewPager; the
     * binding does not connect either pair.
     */
    @NonNull
    public final MagicIndicator mainCapitalIndicator;

    @NonNull
    public final ViewPager mainCapitalViewPager;

    @NonNull
    public final MagicIndicator periodIndicator;

    @NonNull
    public final ViewPager periodViewPager;

    protected StockCapitalBinding(Object _bindingComponent, View _root,
            MagicIndicator mainCapitalIndicator,
            ViewPager mainCapitalViewPager,
            MagicIndicator periodIndicator,
            ViewPager periodViewPager) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The subclass passes slots 1 to 4 in this order, so the two indicators and the two pagers
        // must not trade places.
        this.mainCapitalIndicator = mainCapitalIndicator;
        this.mainCapitalViewPager = mainCapitalViewPager;
        this.periodIndicator = periodIndicator;
        this.periodViewPager = periodViewPager;
    }

    @NonNull
    public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root, which then becomes the returned
        // binding's parent.
        return ViewDataBinding.<StockCapitalBinding>inflateInternal(inflater, R.layout.fragment_stock_capital, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the XML root's layout params are dropped until the view is
        // added to a container.
        return ViewDataBinding.<StockCapitalBinding>inflateInternal(inflater, R.layout.fragment_stock_capital, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static StockCapitalBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_stock_capital_0 root tag.
        return (StockCapitalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stock_capital);
    }
}
