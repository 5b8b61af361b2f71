/*
 * Declares the typed view handles for the fragment_bottom_block_market layout and the static entry
 * points that create them. The inflate overloads pass the layout id and the default
 * DataBindingComponent to ViewDataBinding.inflateInternal, which inflates the layout and builds
 * the concrete binding. bind instead maps a view that is already inflated. Each field is set once
 * in the constructor, in the same order as the parameters, which the subclass fills from its slot
 * array.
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
 * Views of fragment_bottom_block_market, bound by FragmentBottomBlockMarketBindingImpl.
 */
public abstract class FragmentBottomBlockMarketBinding extends ViewDataBinding {
    @NonNull
    public final View allMarket;

    @NonNull
    public final View chiNext;

    @NonNull
    public final View close;

    /**
     * Only marketList is typed as a LinearLayout; the other six handles are plain Views, so
     * callers must cast to reach widget-specific methods.
     */
    @NonNull
    public final LinearLayout marketList;

    @NonNull
    public final View shanghaiA;

    @NonNull
    public final View shenzhenA;

    @NonNull
    public final View starMarket;

    protected FragmentBottomBlockMarketBinding(Object _bindingComponent, View _root,
            View allMarket,
            View chiNext,
            View close,
            LinearLayout marketList,
            View shanghaiA,
            View shenzhenA,
            View starMarket) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.allMarket = allMarket;
        this.chiNext = chiNext;
        this.close = close;
        this.marketList = marketList;
        this.shanghaiA = shanghaiA;
        this.shenzhenA = shenzhenA;
        this.starMarket = starMarket;
    }

    @NonNull
    public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; getDefaultComponent returns
        // whatever component was set through DataBindingUtil.setDefaultComponent, possibly null.
        return ViewDataBinding.<FragmentBottomBlockMarketBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_market, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater ignores the layout_ attributes of the layout's root
        // element.
        return ViewDataBinding.<FragmentBottomBlockMarketBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_market, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomBlockMarketBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_bottom_block_market_0 root tag.
        return (FragmentBottomBlockMarketBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_block_market);
    }
}
