/*
 * Exposes the views of activity_check_other_account as typed final fields: four EditTexts, five
 * TextViews, a ZyTitleBar, a root LinearLayout and a plain View. The inflate overloads build a new
 * tree through the Data Binding library, and bind wraps an existing one. Either way a concrete
 * subclass hands the located views to the protected constructor, which assigns each field exactly
 * once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_check_other_account, bound by CheckOtherAccountBinding.
 */
public abstract class AccountBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView account;

    @NonNull
    public final EditText accountEdit;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView date;

    @NonNull
    public final EditText dateEdit;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView money;

    @NonNull
    public final EditText amountEdit;

    @NonNull
    public final TextView orderN;

    @NonNull
    public final EditText tradeNoEdit;

    @NonNull
    public final TextView saveButton;

    /**
     * Typed as a plain View, so only View methods such as setVisibility are reachable through it.
     */
    @NonNull
    public final View statusBarView;

    /**
     * Matched by position: five TextViews and four EditTexts share types, so the subclass must
     * keep this order. Otherwise amountEdit and tradeNoEdit, for example, could end up with each
     * other's views with no compile error.
     */
    protected AccountBindingBase(Object _bindingComponent, View _root,
            TextView account,
            EditText accountEdit,
            ZyTitleBar titleBar,
            TextView date,
            EditText dateEdit,
            LinearLayout rootLayout,
            TextView money,
            EditText amountEdit,
            TextView orderN,
            EditText tradeNoEdit,
            TextView saveButton,
            View statusBarView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.account = account;
        this.accountEdit = accountEdit;
        this.titleBar = titleBar;
        this.date = date;
        this.dateEdit = dateEdit;
        this.rootLayout = rootLayout;
        this.money = money;
        this.amountEdit = amountEdit;
        this.orderN = orderN;
        this.tradeNoEdit = tradeNoEdit;
        this.saveButton = saveButton;
        this.statusBarView = statusBarView;
    }

    /**
     * The tree joins root only when attachToRoot is true and root is non-null; the component is
     * the DataBindingUtil default, null unless one was set.
     */
    @NonNull
    public static AccountBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AccountBindingBase>inflateInternal(inflater, R.layout.activity_check_other_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With a null root the top element's layout_ attributes produce no LayoutParams until a parent
     * adds the tree.
     */
    @NonNull
    public static AccountBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AccountBindingBase>inflateInternal(inflater, R.layout.activity_check_other_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing tree without inflating; the cast assumes the mapper returns this type for
     * activity_check_other_account.
     */
    public static AccountBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_check_other_account_0 root tag.
        return (AccountBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_check_other_account);
    }
}
