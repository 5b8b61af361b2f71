/*
 * Exposes the views of activity_change_name as typed final fields: a MaterialButton, an EditText,
 * a RelativeLayout, a LinearLayout, a ZyTitleBar, a TextView and an ImageView. The inflate
 * overloads build a new tree through the Data Binding library, and bind wraps an existing one. In
 * each case a concrete subclass passes the located views to the protected constructor, which
 * assigns each field once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_change_name, bound by NameEditBinding.
 */
public abstract class ActivityChangeNameBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final EditText etNickname;

    /**
     * Declared as a RelativeLayout, so ImageView methods are not available on it.
     */
    @NonNull
    public final RelativeLayout nameDeleteIv;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvLimitTips;

    @NonNull
    public final ImageView ivDelete;

    /**
     * No two parameters share a type, so swapping any pair in the subclass's super call fails to
     * compile instead of silently mixing up fields.
     */
    protected ActivityChangeNameBinding(Object _bindingComponent, View _root,
            MaterialButton btnSubmit,
            EditText etNickname,
            RelativeLayout nameDeleteIv,
            LinearLayout rootLayout,
            ZyTitleBar titleBar,
            TextView tvLimitTips,
            ImageView ivDelete) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnSubmit = btnSubmit;
        this.etNickname = etNickname;
        this.nameDeleteIv = nameDeleteIv;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.tvLimitTips = tvLimitTips;
        this.ivDelete = ivDelete;
    }

    /**
     * The tree is added to root only when attachToRoot is true and root is non-null; the component
     * is the DataBindingUtil default, null unless set.
     */
    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * A null root means the top element's layout_ attributes give no LayoutParams until a parent
     * adds it.
     */
    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing tree without inflating; the cast assumes the mapper returns this type for
     * activity_change_name.
     */
    public static ActivityChangeNameBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_change_name_0 root tag.
        return (ActivityChangeNameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_change_name);
    }
}
