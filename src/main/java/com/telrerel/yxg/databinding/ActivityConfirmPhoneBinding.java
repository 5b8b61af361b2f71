/*
 * Gives typed access to the views of the activity_confirm_phone layout and creates bindings for
 * it. Each inflate overload reaches ViewDataBinding.inflateInternal with the default component
 * from DataBindingUtil. bind wraps a view that is already inflated. Either way the result is
 * whichever concrete subclass the mapper picks for this layout. That subclass hands the found
 * views to the protected constructor, which stores them in final fields, so the references stay
 * fixed for the life of the binding.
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
 * Views of activity_confirm_phone, bound by ConfirmPhoneBinding.
 */
public abstract class ActivityConfirmPhoneBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNextStep;

    @NonNull
    public final TextView tvGetSms;

    @NonNull
    public final TextView tvGetVoiceCode;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final DelIconEditText etPhone;

    @NonNull
    public final DelIconEditText etSmsCode;

    @NonNull
    public final ImageView ivLine1;

    @NonNull
    public final ImageView ivLine2;

    @NonNull
    public final TextView tvSmsHint;

    /**
     * Arguments must come in exactly this order, because a subclass passes the views by position.
     * Swapping two arguments of the same type, such as the two DelIconEditText or the two
     * ImageView views, would still compile but bind the wrong view.
     */
    protected ActivityConfirmPhoneBinding(Object _bindingComponent, View _root,
            MaterialButton btnNextStep,
            TextView tvGetSms,
            TextView tvGetVoiceCode,
            ZyTitleBar titleBar,
            DelIconEditText etPhone,
            DelIconEditText etSmsCode,
            ImageView ivLine1,
            ImageView ivLine2,
            TextView tvSmsHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnNextStep = btnNextStep;
        this.tvGetSms = tvGetSms;
        this.tvGetVoiceCode = tvGetVoiceCode;
        this.titleBar = titleBar;
        this.etPhone = etPhone;
        this.etSmsCode = etSmsCode;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.tvSmsHint = tvSmsHint;
    }

    @NonNull
    public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic argument only fixes the return type; the layout id is what decides which
        // binding class gets created.
        return ViewDataBinding.<ActivityConfirmPhoneBinding>inflateInternal(inflater, R.layout.activity_confirm_phone, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are left unused, as
        // LayoutInflater does for a null root.
        return ViewDataBinding.<ActivityConfirmPhoneBinding>inflateInternal(inflater, R.layout.activity_confirm_phone, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the mapper returns a binding of another class for this
     * view.
     */
    public static ActivityConfirmPhoneBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_confirm_phone_0 root tag.
        return (ActivityConfirmPhoneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_confirm_phone);
    }
}
