/*
 * Abstract data binding base for a vendor choice screen that exposes the included head binding,
 * the no-account text and the vendor recycler as public fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractVendorChooseBinding extends ViewDataBinding {

    public final CommonHeadLayoutBinding commonHead;
    public final TextView noAccountTv;
    public final RecyclerView vendorChooseRecycler;

    protected AbstractVendorChooseBinding(Object _bindingComponent, View _root, CommonHeadLayoutBinding commonHead, TextView noAccountTv, RecyclerView vendorChooseRecycler) {
        // One observable field slot, which the subclass uses as local field 0 to report changes of
        // the included head binding.
        super(_bindingComponent, _root, 1);
        this.commonHead = commonHead;
        this.noAccountTv = noAccountTv;
        this.vendorChooseRecycler = vendorChooseRecycler;
    }

}
