/*
 * Declares the view fields of the find item layout and a helper that inflates that layout into a
 * binding. Subclasses supply the views through the protected constructor, which stores them in
 * final fields. inflate returns whatever binding the data binding library builds for
 * R.layout.rc_find_item, cast to this type.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class FindItemBinding extends ViewDataBinding {

    public final FrameLayout btFind;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final ImageView ivFindItem;

    public final TextView tvBottomText;

    public final TextView tvFindDescription;

    public final TextView tvFindTitle;

    protected FindItemBinding(Object _bindingComponent, View _root
        , FrameLayout btFind
        , ConstraintLayout rootLayout
        , ImageView ivFindItem
        , TextView tvBottomText
        , TextView tvFindDescription
        , TextView tvFindTitle
        ) {
        // The 0 is the number of observable local fields, so no field changes are tracked for this
        // binding.
        super(_bindingComponent, _root, 0);
        this.btFind = btFind;
        this.rootLayout = rootLayout;
        this.ivFindItem = ivFindItem;
        this.tvBottomText = tvBottomText;
        this.tvFindDescription = tvFindDescription;
        this.tvFindTitle = tvFindTitle;
    }

    public static FindItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // Passing false leaves the new view unattached. root only supplies layout parameters, and
        // the caller must add the returned root view itself.
        return (FindItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rc_find_item, root, false, DataBindingUtil.getDefaultComponent());
    }
}
