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

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_destroy_account_confirm, bound by ConfirmPhoneSmsBinding.
 */
public abstract class ConfirmPhoneSmsBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNextStep;

    @NonNull
    public final TextView btnSendSms;

    @NonNull
    public final TextView btnSendVoiceCode;

    @NonNull
    public final ZyTitleBar confirmPhoneTitleBar;

    @NonNull
    public final DelIconEditText etConfirmPhone;

    @NonNull
    public final DelIconEditText etConfirmSms;

    @NonNull
    public final ImageView ivLine1;

    @NonNull
    public final ImageView ivLine2;

    @NonNull
    public final TextView summery;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView tvSmsHint;

    protected ConfirmPhoneSmsBindingBase(Object _bindingComponent, View _root,
            MaterialButton btnNextStep,
            TextView btnSendSms,
            TextView btnSendVoiceCode,
            ZyTitleBar confirmPhoneTitleBar,
            DelIconEditText etConfirmPhone,
            DelIconEditText etConfirmSms,
            ImageView ivLine1,
            ImageView ivLine2,
            TextView summery,
            TextView titleOne,
            TextView tvSmsHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnNextStep = btnNextStep;
        this.btnSendSms = btnSendSms;
        this.btnSendVoiceCode = btnSendVoiceCode;
        this.confirmPhoneTitleBar = confirmPhoneTitleBar;
        this.etConfirmPhone = etConfirmPhone;
        this.etConfirmSms = etConfirmSms;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.summery = summery;
        this.titleOne = titleOne;
        this.tvSmsHint = tvSmsHint;
    }

    @NonNull
    public static ConfirmPhoneSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ConfirmPhoneSmsBindingBase>inflateInternal(inflater, R.layout.activity_destroy_account_confirm, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmPhoneSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ConfirmPhoneSmsBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ConfirmPhoneSmsBindingBase>inflateInternal(inflater, R.layout.activity_destroy_account_confirm, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmPhoneSmsBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_destroy_account_confirm_0 root tag.
        return (ConfirmPhoneSmsBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_destroy_account_confirm);
    }
}
