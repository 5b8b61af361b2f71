/*
 * Holds typed references to the views of the activity_domain_switch layout: two buttons, five text
 * inputs, a title bar and a label. Instances come either from the static inflate overloads, which
 * inflate that layout through ViewDataBinding with DataBindingUtil's default component, or from
 * bind, which wraps a view that is already inflated. In both cases a concrete subclass locates the
 * views and hands them to the protected constructor, which fills the final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_domain_switch, bound by EditChannelBinding.
 */
public abstract class DomainSwitchBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnReset;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final EditText editChat;

    @NonNull
    public final EditText editCms;

    @NonNull
    public final EditText editCrm;

    @NonNull
    public final EditText editQy;

    @NonNull
    public final EditText editUc;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView titleUc;

    /**
     * Stores each located view in its final field after the superclass has recorded the component
     * and root; the fields are never reassigned afterwards.
     */
    protected DomainSwitchBinding(Object _bindingComponent, View _root,
            MaterialButton btnReset,
            MaterialButton btnSave,
            EditText editChat,
            EditText editCms,
            EditText editCrm,
            EditText editQy,
            EditText editUc,
            ZyTitleBar titleBar,
            TextView titleUc) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.editChat = editChat;
        this.editCms = editCms;
        this.editCrm = editCrm;
        this.editQy = editQy;
        this.editUc = editUc;
        this.titleBar = titleBar;
        this.titleUc = titleUc;
    }

    @NonNull
    public static DomainSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates activity_domain_switch with the default component; when attachToRoot is true
        // and root is non-null, LayoutInflater also adds the new tree to root.
        return ViewDataBinding.<DomainSwitchBinding>inflateInternal(inflater, R.layout.activity_domain_switch, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DomainSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static DomainSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's layout_ attributes have no parent to resolve
        // against, and the result is detached.
        return ViewDataBinding.<DomainSwitchBinding>inflateInternal(inflater, R.layout.activity_domain_switch, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static DomainSwitchBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_domain_switch_0 root tag.
        return (DomainSwitchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_domain_switch);
    }
}
