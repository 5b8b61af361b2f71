/*
 * Exposes the views of activity_company_account as typed final fields: a RecyclerView, a
 * ZyTitleBar, two LinearLayouts, two TextViews and a plain View. The inflate overloads create a
 * new tree through the Data Binding library, and bind wraps an existing one. Either way a concrete
 * subclass passes the located views to the protected constructor, which stores each one once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_company_account, bound by CompanyAccountBinding.
 */
public abstract class ActivityCompanyAccountBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView accountRecycler;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final LinearLayout helperLinear;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvContent;

    /**
     * Typed as a plain View, so only View methods such as setVisibility are reachable through it.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView tagText;

    /**
     * Matched by position: helperLinear and rootLayout are both LinearLayouts, and tvContent and
     * tagText are both TextViews. Swapping either pair in the subclass's call would compile and
     * tie each field to the other's view.
     */
    protected ActivityCompanyAccountBinding(Object _bindingComponent, View _root,
            RecyclerView accountRecycler,
            ZyTitleBar titleBar,
            LinearLayout helperLinear,
            LinearLayout rootLayout,
            TextView tvContent,
            View statusBarView,
            TextView tagText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.accountRecycler = accountRecycler;
        this.titleBar = titleBar;
        this.helperLinear = helperLinear;
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
        this.statusBarView = statusBarView;
        this.tagText = tagText;
    }

    /**
     * The tree joins root only when attachToRoot is true and root is non-null; the component is
     * the DataBindingUtil default, null unless one was set.
     */
    @NonNull
    public static ActivityCompanyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityCompanyAccountBinding>inflateInternal(inflater, R.layout.activity_company_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With a null root the top element's layout_ attributes yield no LayoutParams until a parent
     * adds the tree.
     */
    @NonNull
    public static ActivityCompanyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityCompanyAccountBinding>inflateInternal(inflater, R.layout.activity_company_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing tree without inflating; the cast assumes the mapper returns this type for
     * activity_company_account.
     */
    public static ActivityCompanyAccountBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_company_account_0 root tag.
        return (ActivityCompanyAccountBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_company_account);
    }
}
