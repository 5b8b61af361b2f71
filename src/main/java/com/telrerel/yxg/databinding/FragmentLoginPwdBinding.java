package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.yxg.R;

/**
 * Views of fragment_login_pwd, bound by LoginPhoneBinding.
 */
public abstract class FragmentLoginPwdBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLoginForgetPwd;

    @NonNull
    public final AppCompatButton btnLoginSubmit;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final DelIconEditText etLoginPhone;

    @NonNull
    public final DelIconEditText etLoginPwd;

    @NonNull
    public final ImageView ivLoginLine1;

    @NonNull
    public final ImageView ivLoginLine2;

    @NonNull
    public final TextView tvLoginAgreementHint;

    protected FragmentLoginPwdBinding(Object _bindingComponent, View _root,
            TextView btnLoginForgetPwd,
            AppCompatButton btnLoginSubmit,
            AppCompatCheckBox checkBox,
            DelIconEditText etLoginPhone,
            DelIconEditText etLoginPwd,
            ImageView ivLoginLine1,
            ImageView ivLoginLine2,
            TextView tvLoginAgreementHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnLoginForgetPwd = btnLoginForgetPwd;
        this.btnLoginSubmit = btnLoginSubmit;
        this.checkBox = checkBox;
        this.etLoginPhone = etLoginPhone;
        this.etLoginPwd = etLoginPwd;
        this.ivLoginLine1 = ivLoginLine1;
        this.ivLoginLine2 = ivLoginLine2;
        this.tvLoginAgreementHint = tvLoginAgreementHint;
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginPwdBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_login_pwd_0 root tag.
        return (FragmentLoginPwdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_pwd);
    }
}
