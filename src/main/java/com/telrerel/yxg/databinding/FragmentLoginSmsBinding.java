/*
 * Holds the ten views of fragment_login_sms as public final fields and provides inflate and bind
 * entry points that return a binding for that layout. A concrete subclass created by the library
 * passes the views found by id to the protected constructor once. Callers then reach the two edit
 * fields, the login button, sendSmsButton, voiceSmsButton, the checkbox and the text views
 * directly.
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
 * Views of fragment_login_sms, bound by LoginSmsBinding.
 */
public abstract class FragmentLoginSmsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton loginButton;

    /**
     * Declared as TextView rather than a button type, so only TextView methods are available
     * without a cast; voiceSmsButton is the same.
     */
    @NonNull
    public final TextView sendSmsButton;

    @NonNull
    public final TextView voiceSmsButton;

    @NonNull
    public final AppCompatCheckBox agreementCheckBox;

    /**
     * A DelIconEditText from lib_common, the same type used for smsCodeEdit.
     */
    @NonNull
    public final DelIconEditText phoneEdit;

    @NonNull
    public final DelIconEditText smsCodeEdit;

    @NonNull
    public final ImageView ivLoginLine1;

    @NonNull
    public final ImageView ivLoginLine2;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView tvLoginSmsHint;

    protected FragmentLoginSmsBinding(Object _bindingComponent, View _root,
            AppCompatButton loginButton,
            TextView sendSmsButton,
            TextView voiceSmsButton,
            AppCompatCheckBox agreementCheckBox,
            DelIconEditText phoneEdit,
            DelIconEditText smsCodeEdit,
            ImageView ivLoginLine1,
            ImageView ivLoginLine2,
            TextView agreementText,
            TextView tvLoginSmsHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Stored in parameter order. Four parameters are TextView, two are DelIconEditText and two
        // are ImageView, so swapped arguments of the same type would compile and exchange fields
        // silently.
        this.loginButton = loginButton;
        this.sendSmsButton = sendSmsButton;
        this.voiceSmsButton = voiceSmsButton;
        this.agreementCheckBox = agreementCheckBox;
        this.phoneEdit = phoneEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.ivLoginLine1 = ivLoginLine1;
        this.ivLoginLine2 = ivLoginLine2;
        this.agreementText = agreementText;
        this.tvLoginSmsHint = tvLoginSmsHint;
    }

    @NonNull
    public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default binding component; when root is given, it supplies the layout
        // params whether or not the tree is attached.
        return ViewDataBinding.<FragmentLoginSmsBinding>inflateInternal(inflater, R.layout.fragment_login_sms, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root-level layout_ attributes are not turned into params here.
        return ViewDataBinding.<FragmentLoginSmsBinding>inflateInternal(inflater, R.layout.fragment_login_sms, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding the mapper builds for this layout id, cast to the abstract type.
     */
    public static FragmentLoginSmsBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_login_sms_0 root tag.
        return (FragmentLoginSmsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_sms);
    }
}
