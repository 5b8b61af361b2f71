/*
 * Gives typed access to the six views of the activity_updata_login_pwd layout: a MaterialButton,
 * two DelIconEditText fields, two ImageViews and a ZyTitleBar. The three inflate overloads inflate
 * that layout through ViewDataBinding with the default component, and bind wraps a view that is
 * already inflated. In both paths, the subclass behind the layout calls the protected constructor,
 * which stores each view in a final field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_updata_login_pwd, bound by UpdatePasswordBindingImpl.
 */
public abstract class UpdataLoginPwdBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnPersionUpdataPwdSubmit;

    @NonNull
    public final DelIconEditText confirmPasswordEdit;

    @NonNull
    public final DelIconEditText passwordEdit;

    @NonNull
    public final ImageView ivPersionUpdataPwdLine1;

    @NonNull
    public final ImageView ivPersionUpdataPwdLine2;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Parameters are matched by position. confirmPasswordEdit and passwordEdit share a type, as do
     * the two ImageViews. Swapping either pair in the subclass call would still compile and
     * silently bind the wrong view.
     */
    protected UpdataLoginPwdBinding(Object _bindingComponent, View _root,
            MaterialButton btnPersionUpdataPwdSubmit,
            DelIconEditText confirmPasswordEdit,
            DelIconEditText passwordEdit,
            ImageView ivPersionUpdataPwdLine1,
            ImageView ivPersionUpdataPwdLine2,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnPersionUpdataPwdSubmit = btnPersionUpdataPwdSubmit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.passwordEdit = passwordEdit;
        this.ivPersionUpdataPwdLine1 = ivPersionUpdataPwdLine1;
        this.ivPersionUpdataPwdLine2 = ivPersionUpdataPwdLine2;
        this.titleBar = titleBar;
    }

    /**
     * When attachToRoot is true and root is not null, the inflated screen becomes a child of root.
     * Either way, the returned binding refers to the inflated layout's views.
     */
    @NonNull
    public static UpdataLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<UpdataLoginPwdBinding>inflateInternal(inflater, R.layout.activity_updata_login_pwd, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdataLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passes a null parent, so no layout params are generated for the root, and the caller places
     * the returned root view itself.
     */
    @NonNull
    public static UpdataLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<UpdataLoginPwdBinding>inflateInternal(inflater, R.layout.activity_updata_login_pwd, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static UpdataLoginPwdBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_updata_login_pwd_0 root tag.
        return (UpdataLoginPwdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_updata_login_pwd);
    }
}
