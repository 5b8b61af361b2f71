/*
 * Declares the views of the item_remove_optional_stock row (a FrameLayout, two ImageViews and two
 * TextViews) as public final fields, and supplies the static factories for that layout. Each
 * inflate overload forwards to inflateInternal with the layout id and the default component, and
 * bind attaches a binding to a view already inflated from it. The mapper picks the concrete class
 * and the result is cast here. A subclass finds the views and passes them to the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_remove_optional_stock, bound by RemoveOptionalStockBindingImpl.
 */
public abstract class RemoveOptionalStockBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView stateIv;

    @NonNull
    public final TextView stockNameTv;

    @NonNull
    public final TextView stockNumberTv;

    @NonNull
    public final ImageView topImg;

    /**
     * Parameters arrive in the order the subclass reads its slots. stateIv and topImg share a
     * type, as do the two TextViews, so a swap compiles but crosses the views.
     */
    protected RemoveOptionalStockBinding(Object _bindingComponent, View _root,
            FrameLayout rootLayout,
            ImageView stateIv,
            TextView stockNameTv,
            TextView stockNumberTv,
            ImageView topImg) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.stateIv = stateIv;
        this.stockNameTv = stockNameTv;
        this.stockNumberTv = stockNumberTv;
        this.topImg = topImg;
    }

    @NonNull
    public static RemoveOptionalStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<RemoveOptionalStockBinding>inflateInternal(inflater, R.layout.item_remove_optional_stock, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RemoveOptionalStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static RemoveOptionalStockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into layout params,
        // so the container that later receives the row decides its size.
        return ViewDataBinding.<RemoveOptionalStockBinding>inflateInternal(inflater, R.layout.item_remove_optional_stock, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static RemoveOptionalStockBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_remove_optional_stock_0 root tag.
        return (RemoveOptionalStockBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_remove_optional_stock);
    }
}
