/*
 * Declares the thirteen TextView fields of an order summary layout and provides no layout id or
 * inflate helper. Subclasses find the views and hand them to the protected constructor, which
 * stores each in a final field without checks.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderInfoBinding extends ViewDataBinding {

    public final TextView amountPayableTv;

    public final TextView orderNumberTv;

    public final TextView packageNameTv;

    public final TextView serviceTimeTv;

    public final android.widget.TextView orderNoText;

    public final android.widget.TextView packageNameText;

    public final android.widget.TextView payAmountText;

    public final android.widget.TextView serviceTimeText;

    public final android.widget.TextView totalAmountText;

    public final android.widget.TextView tvOrderNo;

    public final android.widget.TextView tvPackageName;

    public final android.widget.TextView tvPayAmount;

    public final android.widget.TextView tvServiceTime;

    /**
     * Parameters follow field order, so a caller must pass the four ...Tv views before the nine
     * others. Because all of them are TextViews, swapping two would still compile and put views in
     * the wrong fields.
     */
    protected OrderInfoBinding(Object _bindingComponent, View _root
        , TextView amountPayableTv
        , TextView orderNumberTv
        , TextView packageNameTv
        , TextView serviceTimeTv
        , android.widget.TextView orderNoText, android.widget.TextView packageNameText, android.widget.TextView payAmountText, android.widget.TextView serviceTimeText, android.widget.TextView totalAmountText, android.widget.TextView tvOrderNo, android.widget.TextView tvPackageName, android.widget.TextView tvPayAmount, android.widget.TextView tvServiceTime) {
        // Zero observable local fields, so nothing on this binding is watched for changes.
        super(_bindingComponent, _root, 0);
        this.amountPayableTv = amountPayableTv;
        this.orderNumberTv = orderNumberTv;
        this.packageNameTv = packageNameTv;
        this.serviceTimeTv = serviceTimeTv;
        this.orderNoText = orderNoText;
        this.packageNameText = packageNameText;
        this.payAmountText = payAmountText;
        this.serviceTimeText = serviceTimeText;
        this.totalAmountText = totalAmountText;
        this.tvOrderNo = tvOrderNo;
        this.tvPackageName = tvPackageName;
        this.tvPayAmount = tvPayAmount;
        this.tvServiceTime = tvServiceTime;
    }

}
