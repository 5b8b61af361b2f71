package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderInfoBinding extends ViewDataBinding {

    public final TextView amountPayableTv;

    public final TextView orderNumberTv;

    public final TextView packageNameTv;

    public final TextView serviceTimeTv;

    /**
     * Each view is set once here and never reassigned, since all fields are final.
     */
    protected OrderInfoBinding(Object _bindingComponent, View _root
        , TextView amountPayableTv
        , TextView orderNumberTv
        , TextView packageNameTv
        , TextView serviceTimeTv
        ) {
        // The count of local observable fields is 0, so subclasses have nothing to watch in
        // onFieldChange.
        super(_bindingComponent, _root, 0);
        this.amountPayableTv = amountPayableTv;
        this.orderNumberTv = orderNumberTv;
        this.packageNameTv = packageNameTv;
        this.serviceTimeTv = serviceTimeTv;
    }

}
