/*
 * Gives typed access to the views of a phone and SMS-code confirmation screen. These include two
 * DelIconEditText inputs, two TextViews for requesting a code, a next button, a ZyTitleBar and
 * several labels and line images. The static inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing tree. Both use
 * DataBindingUtil's default component to obtain the concrete subclass, which calls the protected
 * constructor once.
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

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_destroy_account_confirm, bound by ConfirmPhoneSmsBinding.
 */
public abstract class ConfirmPhoneSmsBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final TextView tvGetSms;

    @NonNull
    public final TextView tvGetVoiceCode;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * The inputs use the lib_common DelIconEditText type instead of a plain EditText, so callers
     * reach that widget's API directly.
     */
    @NonNull
    public final DelIconEditText etPhone;

    @NonNull
    public final DelIconEditText etSmsCode;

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

    /**
     * Eleven views are copied into final fields. Several share a type, for example five TextViews
     * and two ImageViews, so argument order must match the parameter list exactly. The title bar
     * is a widget, not an included binding, which is why the local field count is 0.
     */
    protected ConfirmPhoneSmsBindingBase(Object _bindingComponent, View _root,
            MaterialButton btnNext,
            TextView tvGetSms,
            TextView tvGetVoiceCode,
            ZyTitleBar titleBar,
            DelIconEditText etPhone,
            DelIconEditText etSmsCode,
            ImageView ivLine1,
            ImageView ivLine2,
            TextView summery,
            TextView titleOne,
            TextView tvSmsHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnNext = btnNext;
        this.tvGetSms = tvGetSms;
        this.tvGetVoiceCode = tvGetVoiceCode;
        this.titleBar = titleBar;
        this.etPhone = etPhone;
        this.etSmsCode = etSmsCode;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.summery = summery;
        this.titleOne = titleOne;
        this.tvSmsHint = tvSmsHint;
    }

    /**
     * With a non-null root and attachToRoot true, the screen's tree is added to root. The returned
     * binding still refers to views inside it.
     */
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

    /**
     * Inflates with a null root, so the root element's layout_* attributes create no LayoutParams.
     */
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
