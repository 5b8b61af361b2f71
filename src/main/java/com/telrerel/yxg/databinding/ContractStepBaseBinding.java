/*
 * Holds typed references to the views of a two-step status screen. Each step has a title, a
 * status, an icon and an arrow inside its own RelativeLayout, and the screen also has a step
 * image, tag and tip labels and a top container. The header is included as a
 * CommonHeadLayoutBinding held in titleLayout, so its widgets are reached through that nested
 * binding. The static inflate overloads create the tree via ViewDataBinding.inflateInternal, and
 * bind wraps an existing one. Both use DataBindingUtil's default component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_order_step, bound by ContractStepBinding (1 included layout held as bindings).
 */
public abstract class ContractStepBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAsqStatus;

    @NonNull
    public final ImageView ivAsqArrow;

    @NonNull
    public final TextView tvContractStatus;

    @NonNull
    public final ImageView ivContractIcon;

    @NonNull
    public final ImageView ivContractArrow;

    /**
     * Each step's views sit inside one of these RelativeLayouts. Their visibility or click
     * handling applies to that step's whole row.
     */
    @NonNull
    public final RelativeLayout asqRelative;

    @NonNull
    public final RelativeLayout contractRelative;

    /**
     * A nested binding for the included header, not a view. Its widgets, for example
     * titleLayout.titleTv, are reached through it.
     */
    @NonNull
    public final CommonHeadLayoutBinding titleLayout;

    @NonNull
    public final RelativeLayout rootRelative;

    @NonNull
    public final ImageView questionnaireIcon;

    @NonNull
    public final ImageView ivOrderStep;

    @NonNull
    public final TextView stepTagTv;

    @NonNull
    public final TextView tvStepTip;

    @NonNull
    public final TextView tvAsqTitle;

    @NonNull
    public final TextView tvContractTitle;

    @NonNull
    public final ImageView ivAsqIcon;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * Seventeen arguments are stored one to one in final fields. Many share a type, with six
     * ImageViews and six TextViews, so a reordered argument compiles silently. The one nested
     * binding accounts for the 1 passed to super.
     */
    protected ContractStepBaseBinding(Object _bindingComponent, View _root,
            TextView tvAsqStatus,
            ImageView ivAsqArrow,
            TextView tvContractStatus,
            ImageView ivContractIcon,
            ImageView ivContractArrow,
            RelativeLayout asqRelative,
            RelativeLayout contractRelative,
            CommonHeadLayoutBinding titleLayout,
            RelativeLayout rootRelative,
            ImageView questionnaireIcon,
            ImageView ivOrderStep,
            TextView stepTagTv,
            TextView tvStepTip,
            TextView tvAsqTitle,
            TextView tvContractTitle,
            ImageView ivAsqIcon,
            FrameLayout topLayout) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.tvAsqStatus = tvAsqStatus;
        this.ivAsqArrow = ivAsqArrow;
        this.tvContractStatus = tvContractStatus;
        this.ivContractIcon = ivContractIcon;
        this.ivContractArrow = ivContractArrow;
        this.asqRelative = asqRelative;
        this.contractRelative = contractRelative;
        this.titleLayout = titleLayout;
        this.rootRelative = rootRelative;
        this.questionnaireIcon = questionnaireIcon;
        this.ivOrderStep = ivOrderStep;
        this.stepTagTv = stepTagTv;
        this.tvStepTip = tvStepTip;
        this.tvAsqTitle = tvAsqTitle;
        this.tvContractTitle = tvContractTitle;
        this.ivAsqIcon = ivAsqIcon;
        this.topLayout = topLayout;
    }

    /**
     * A non-null root with attachToRoot true adds the whole tree, including the header, to root.
     * The fields still refer to views inside it.
     */
    @NonNull
    public static ContractStepBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ContractStepBaseBinding>inflateInternal(inflater, R.layout.activity_order_step, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractStepBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Uses a null root, so the root element's layout_* attributes yield no LayoutParams until the
     * view gets a parent.
     */
    @NonNull
    public static ContractStepBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ContractStepBaseBinding>inflateInternal(inflater, R.layout.activity_order_step, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ContractStepBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_order_step_0 root tag.
        return (ContractStepBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_order_step);
    }
}
