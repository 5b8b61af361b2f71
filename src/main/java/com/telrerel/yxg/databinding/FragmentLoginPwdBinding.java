/*
 * Holds the eight views of fragment_login_pwd as public final fields and provides inflate and bind
 * entry points that return a binding for that layout. A concrete subclass built by the library
 * passes the views found by id to the protected constructor once. Callers then reach the edit
 * fields, the button, the checkbox and the text views directly.
 */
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
    public final TextView forgetPwdView;

    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatCheckBox agreementCheckBox;

    /**
     * A DelIconEditText from the shared lib_common module, held with its concrete type so callers
     * need no cast; pwdEdit uses the same type.
     */
    @NonNull
    public final DelIconEditText phoneEdit;

    @NonNull
    public final DelIconEditText pwdEdit;

    @NonNull
    public final ImageView ivLoginLine1;

    @NonNull
    public final ImageView ivLoginLine2;

    @NonNull
    public final TextView agreementText;

    protected FragmentLoginPwdBinding(Object _bindingComponent, View _root,
            TextView forgetPwdView,
            AppCompatButton loginButton,
            AppCompatCheckBox agreementCheckBox,
            DelIconEditText phoneEdit,
            DelIconEditText pwdEdit,
            ImageView ivLoginLine1,
            ImageView ivLoginLine2,
            TextView agreementText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Stored in parameter order. phoneEdit and pwdEdit share a type, as do ivLoginLine1 and
        // ivLoginLine2, and forgetPwdView and agreementText, so swapped arguments would compile
        // and silently exchange them.
        this.forgetPwdView = forgetPwdView;
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.phoneEdit = phoneEdit;
        this.pwdEdit = pwdEdit;
        this.ivLoginLine1 = ivLoginLine1;
        this.ivLoginLine2 = ivLoginLine2;
        this.agreementText = agreementText;
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default binding component; when root is given, it supplies the layout
        // params whether or not the tree is attached.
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
        // No parent is given, so root-level layout_ attributes are not turned into params here.
        return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding the mapper builds for this layout id, cast to the abstract type.
     */
    public static FragmentLoginPwdBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_login_pwd_0 root tag.
        return (FragmentLoginPwdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_pwd);
    }
}
