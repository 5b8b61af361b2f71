package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
    public final TextView asqGoTv;

    @NonNull
    public final ImageView asqMoreImg;

    @NonNull
    public final TextView contractGoTv;

    @NonNull
    public final ImageView contractIcon;

    @NonNull
    public final ImageView contractMoreImg;

    @NonNull
    public final RelativeLayout goAsqRelative;

    @NonNull
    public final RelativeLayout goContractRelative;

    @NonNull
    public final CommonHeadLayoutBinding commonHead;

    @NonNull
    public final RelativeLayout rootRelative;

    @NonNull
    public final ImageView questionnaireIcon;

    @NonNull
    public final ImageView stepImg;

    @NonNull
    public final TextView stepTagTv;

    @NonNull
    public final TextView stepTv;

    @NonNull
    public final TextView writeAsqTv;

    @NonNull
    public final TextView writeContractTv;

    protected ContractStepBaseBinding(Object _bindingComponent, View _root,
            TextView asqGoTv,
            ImageView asqMoreImg,
            TextView contractGoTv,
            ImageView contractIcon,
            ImageView contractMoreImg,
            RelativeLayout goAsqRelative,
            RelativeLayout goContractRelative,
            CommonHeadLayoutBinding commonHead,
            RelativeLayout rootRelative,
            ImageView questionnaireIcon,
            ImageView stepImg,
            TextView stepTagTv,
            TextView stepTv,
            TextView writeAsqTv,
            TextView writeContractTv) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.asqGoTv = asqGoTv;
        this.asqMoreImg = asqMoreImg;
        this.contractGoTv = contractGoTv;
        this.contractIcon = contractIcon;
        this.contractMoreImg = contractMoreImg;
        this.goAsqRelative = goAsqRelative;
        this.goContractRelative = goContractRelative;
        this.commonHead = commonHead;
        this.rootRelative = rootRelative;
        this.questionnaireIcon = questionnaireIcon;
        this.stepImg = stepImg;
        this.stepTagTv = stepTagTv;
        this.stepTv = stepTv;
        this.writeAsqTv = writeAsqTv;
        this.writeContractTv = writeContractTv;
    }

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
