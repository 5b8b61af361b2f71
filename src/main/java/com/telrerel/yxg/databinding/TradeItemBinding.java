/*
 * Gives typed access to the three TextViews of the item_trade_layout layout. Inflation and binding
 * both go through ViewDataBinding with the default component. The subclass behind the result hands
 * the resolved views to the protected constructor, which keeps them in final fields for the
 * caller.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_trade_layout, bound by TradeItemBindingImpl.
 */
public abstract class TradeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView rangeText;

    @NonNull
    public final TextView stockNameText;

    @NonNull
    public final TextView tradeNameText;

    /**
     * All three parameters are TextViews, so only their position ties each one to its field.
     * TradeItemBindingImpl passes them as slots 1, 2 and 3, which hold range_text, stock_name_text
     * and trade_name_text.
     */
    protected TradeItemBinding(Object _bindingComponent, View _root,
            TextView rangeText,
            TextView stockNameText,
            TextView tradeNameText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.rangeText = rangeText;
        this.stockNameText = stockNameText;
        this.tradeNameText = tradeNameText;
    }

    /**
     * When attachToRoot is true and root is not null, the inflated item is added to root. A
     * RecyclerView adapter must pass false here, because the list attaches item views itself.
     */
    @NonNull
    public static TradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TradeItemBinding>inflateInternal(inflater, R.layout.item_trade_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * There is no parent, so the inflated root carries no layout params until some container adds
     * it.
     */
    @NonNull
    public static TradeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TradeItemBinding>inflateInternal(inflater, R.layout.item_trade_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast without a check, so bind only works on a view inflated from
     * item_trade_layout.
     */
    public static TradeItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_trade_layout_0 root tag.
        return (TradeItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_trade_layout);
    }
}
