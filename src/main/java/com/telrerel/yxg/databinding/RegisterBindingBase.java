/*
 * Declares the registration layout's nine views as public final fields and offers the static ways
 * to get a binding for that layout. The inflate overloads pass R.layout.activity_register and the
 * default binding component to inflateInternal, while bind wraps a view that is already inflated.
 * In both cases the library's mapper decides which concrete class to build, and the result is cast
 * to this type. Subclasses hand the views in through the protected constructor after locating
 * them.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_register, bound by RegisterBindingBaseImpl.
 */
public abstract class RegisterBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etRegCode;

    @NonNull
    public final EditText etSmsCode;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvRegCodeTitle;

    @NonNull
    public final TextView tvSendSms;

    @NonNull
    public final TextView tvVoiceCode;

    /**
     * The subclass passes views in the order of these parameters. Three EditTexts and four
     * TextViews share types, so a swap compiles yet binds the wrong view.
     */
    protected RegisterBindingBase(Object _bindingComponent, View _root,
            CheckBox cbAgreement,
            EditText etPhone,
            EditText etRegCode,
            EditText etSmsCode,
            ZyTitleBar titleBar,
            TextView tvAgreement,
            TextView tvRegCodeTitle,
            TextView tvSendSms,
            TextView tvVoiceCode) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cbAgreement = cbAgreement;
        this.etPhone = etPhone;
        this.etRegCode = etRegCode;
        this.etSmsCode = etSmsCode;
        this.titleBar = titleBar;
        this.tvAgreement = tvAgreement;
        this.tvRegCodeTitle = tvRegCodeTitle;
        this.tvSendSms = tvSendSms;
        this.tvVoiceCode = tvVoiceCode;
    }

    @NonNull
    public static RegisterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<RegisterBindingBase>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static RegisterBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout_ attributes have no parent to turn them
        // into layout params, so the caller must supply sizing when it adds the view.
        return ViewDataBinding.<RegisterBindingBase>inflateInternal(inflater, R.layout.activity_register, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_register_0 root tag.
        return (RegisterBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register);
    }
}
