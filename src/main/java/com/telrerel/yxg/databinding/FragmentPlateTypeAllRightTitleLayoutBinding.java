/*
 * Exposes the ten views of the title layout as five pairs of a TextView and an ImageView, along
 * with the entry points that inflate or attach that layout. Inflation goes through
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component. The concrete subclass
 * then supplies each view to the constructor here, found by its id. bind wraps an already inflated
 * view instead of inflating a new tree.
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
 * Views of fragment_plate_type_all_right_title_layout, bound by
 * FragmentPlateTypeAllRightTitleLayoutBindingImpl.
 */
public abstract class FragmentPlateTypeAllRightTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView rightPolicyDecision;

    /**
     * Each ImageView field sits next to the TextView with the same prefix, for example
     * rightRotationImage beside rightRotation. The subclass fills them from adjacent slots, 5 and
     * 6 in that case.
     */
    @NonNull
    public final ImageView rightPolicyDecisionImage;

    @NonNull
    public final TextView rightPresentPrice;

    @NonNull
    public final ImageView rightPresentPriceImage;

    @NonNull
    public final TextView rightRotation;

    @NonNull
    public final ImageView rightRotationImage;

    @NonNull
    public final TextView rightStockPriceActive;

    @NonNull
    public final ImageView rightStockPriceActiveImage;

    @NonNull
    public final TextView rightUpDown;

    @NonNull
    public final ImageView rightUpDownImage;

    /**
     * Parameters follow slot order 1 to 10 of the subclass's id table. Swapping two arguments of
     * the same type would still compile but would bind each field to the other's view.
     */
    protected FragmentPlateTypeAllRightTitleLayoutBinding(Object _bindingComponent, View _root,
            TextView rightPolicyDecision,
            ImageView rightPolicyDecisionImage,
            TextView rightPresentPrice,
            ImageView rightPresentPriceImage,
            TextView rightRotation,
            ImageView rightRotationImage,
            TextView rightStockPriceActive,
            ImageView rightStockPriceActiveImage,
            TextView rightUpDown,
            ImageView rightUpDownImage) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.rightPolicyDecision = rightPolicyDecision;
        this.rightPolicyDecisionImage = rightPolicyDecisionImage;
        this.rightPresentPrice = rightPresentPrice;
        this.rightPresentPriceImage = rightPresentPriceImage;
        this.rightRotation = rightRotation;
        this.rightRotationImage = rightRotationImage;
        this.rightStockPriceActive = rightStockPriceActive;
        this.rightStockPriceActiveImage = rightStockPriceActiveImage;
        this.rightUpDown = rightUpDown;
        this.rightUpDownImage = rightUpDownImage;
    }

    @NonNull
    public static FragmentPlateTypeAllRightTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated root becomes a child of root; when root is null
        // nothing is attached, whatever the flag says.
        return ViewDataBinding.<FragmentPlateTypeAllRightTitleLayoutBinding>inflateInternal(inflater, R.layout.fragment_plate_type_all_right_title_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlateTypeAllRightTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentPlateTypeAllRightTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent: the outer element's layout_ attributes are ignored, so
        // sizes come from whatever container later adds the view.
        return ViewDataBinding.<FragmentPlateTypeAllRightTitleLayoutBinding>inflateInternal(inflater, R.layout.fragment_plate_type_all_right_title_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this on a view inflated from this layout without data binding; the result is cast to
     * this abstract type, whatever subclass the mapper builds.
     */
    public static FragmentPlateTypeAllRightTitleLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_plate_type_all_right_title_layout_0 root tag.
        return (FragmentPlateTypeAllRightTitleLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_plate_type_all_right_title_layout);
    }
}
