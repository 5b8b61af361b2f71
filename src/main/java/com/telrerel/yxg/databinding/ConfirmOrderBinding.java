/*
 * Holds typed references to the views of an order confirmation screen: price, amount, customer and
 * package labels, plus a buy button and two containers. The header is an included layout and is
 * held as a CommonHeadLayoutBinding, so its views are reached through titleBar, for example
 * titleBar.titleTv. The static inflate overloads create the tree with
 * ViewDataBinding.inflateInternal, and bind wraps an existing one. Both resolve the concrete
 * subclass through DataBindingUtil's default component.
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
 * Views of activity_confirm_order, bound by PackageDetailBinding (1 included layout held as
 * bindings).
 */
public abstract class ConfirmOrderBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountPaidTv;

    @NonNull
    public final TextView buyNowTv;

    @NonNull
    public final TextView customerNameTv;

    @NonNull
    public final TextView customerPhoneTv;

    @NonNull
    public final TextView orderPriceTv;

    /**
     * A nested binding, not a view. Code that needs the header's widgets goes through this
     * object's own fields.
     */
    @NonNull
    public final CommonHeadLayoutBinding titleBar;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout packageLinear;

    @NonNull
    public final TextView packageNameTv;

    @NonNull
    public final TextView serviceTimeTv;

    /**
     * Ten arguments map one to one onto final fields. The single nested binding among them is why
     * super receives 1 here, while the header binding's own constructor receives 0.
     */
    protected ConfirmOrderBinding(Object _bindingComponent, View _root,
            TextView amountPaidTv,
            TextView buyNowTv,
            TextView customerNameTv,
            TextView customerPhoneTv,
            TextView orderPriceTv,
            CommonHeadLayoutBinding titleBar,
            LinearLayout rootLayout,
            LinearLayout packageLinear,
            TextView packageNameTv,
            TextView serviceTimeTv) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.amountPaidTv = amountPaidTv;
        this.buyNowTv = buyNowTv;
        this.customerNameTv = customerNameTv;
        this.customerPhoneTv = customerPhoneTv;
        this.orderPriceTv = orderPriceTv;
        this.titleBar = titleBar;
        this.rootLayout = rootLayout;
        this.packageLinear = packageLinear;
        this.packageNameTv = packageNameTv;
        this.serviceTimeTv = serviceTimeTv;
    }

    /**
     * If root is non-null and attachToRoot is true, the inflated tree, header included, is added
     * to root. The fields still point inside that tree.
     */
    @NonNull
    public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passes a null root, so the root element's layout_* attributes give no LayoutParams until a
     * parent supplies them.
     */
    @NonNull
    public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmOrderBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_confirm_order_0 root tag.
        return (ConfirmOrderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_confirm_order);
    }
}
