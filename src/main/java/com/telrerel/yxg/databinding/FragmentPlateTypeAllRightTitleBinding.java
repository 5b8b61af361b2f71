/*
 * Declares typed handles to the fifteen views of the title layout and the factories that produce a
 * bound instance of it. Each inflate overload inflates the layout through
 * ViewDataBinding.inflateInternal with the default binding component. The runtime then builds the
 * concrete subclass, whose constructor passes the looked-up views into the constructor here. bind
 * instead wraps a view tree that already exists. The fields are final and set once, so for the
 * binding's lifetime they point at the views of one inflated tree.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_plate_type_all_right_title, bound by FragmentPlateTypeAllRightTitleBindingImpl.
 */
public abstract class FragmentPlateTypeAllRightTitleBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers reach only View members; the concrete class behind it is
     * whatever the layout declares.
     */
    @NonNull
    public final View policyDecisionSort;

    @NonNull
    public final ImageView policyImage;

    @NonNull
    public final ImageView presentPriceImage;

    @NonNull
    public final View presentPriceSort;

    @NonNull
    public final TextView rightPolicyDecision;

    @NonNull
    public final TextView rightPresentPrice;

    @NonNull
    public final TextView rightRotation;

    @NonNull
    public final TextView rightStockPriceActive;

    @NonNull
    public final TextView rightUpDown;

    @NonNull
    public final ImageView rotationImage;

    @NonNull
    public final View rotationSort;

    @NonNull
    public final ImageView stockPriceActiveImage;

    @NonNull
    public final View stockPriceActiveSort;

    @NonNull
    public final ImageView upDownImage;

    @NonNull
    public final View upDownSort;

    /**
     * Parameters arrive in the order of slots 1 to 15 of the subclass's id table, and each is
     * stored unchanged in the field of the same name.
     */
    protected FragmentPlateTypeAllRightTitleBinding(Object _bindingComponent, View _root,
            View policyDecisionSort,
            ImageView policyImage,
            ImageView presentPriceImage,
            View presentPriceSort,
            TextView rightPolicyDecision,
            TextView rightPresentPrice,
            TextView rightRotation,
            TextView rightStockPriceActive,
            TextView rightUpDown,
            ImageView rotationImage,
            View rotationSort,
            ImageView stockPriceActiveImage,
            View stockPriceActiveSort,
            ImageView upDownImage,
            View upDownSort) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.policyDecisionSort = policyDecisionSort;
        this.policyImage = policyImage;
        this.presentPriceImage = presentPriceImage;
        this.presentPriceSort = presentPriceSort;
        this.rightPolicyDecision = rightPolicyDecision;
        this.rightPresentPrice = rightPresentPrice;
        this.rightRotation = rightRotation;
        this.rightStockPriceActive = rightStockPriceActive;
        this.rightUpDown = rightUpDown;
        this.rotationImage = rotationImage;
        this.rotationSort = rotationSort;
        this.stockPriceActiveImage = stockPriceActiveImage;
        this.stockPriceActiveSort = stockPriceActiveSort;
        this.upDownImage = upDownImage;
        this.upDownSort = upDownSort;
    }

    @NonNull
    public static FragmentPlateTypeAllRightTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root at once; either way a non-null
        // root supplies the layout params for the outer element.
        return ViewDataBinding.<FragmentPlateTypeAllRightTitleBinding>inflateInternal(inflater, R.layout.fragment_plate_type_all_right_title, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlateTypeAllRightTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentPlateTypeAllRightTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the outer element's layout_ attributes, so the
        // caller must set layout params when it adds the view.
        return ViewDataBinding.<FragmentPlateTypeAllRightTitleBinding>inflateInternal(inflater, R.layout.fragment_plate_type_all_right_title, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the mapper returning a binding of this type for the given layout id.
     */
    public static FragmentPlateTypeAllRightTitleBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_plate_type_all_right_title_0 root tag.
        return (FragmentPlateTypeAllRightTitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_plate_type_all_right_title);
    }
}
