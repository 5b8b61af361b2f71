/*
 * Declares the three views of the mode switch layout, a TextView, a CheckBox and a RadioGroup,
 * together with the static ways to obtain a binding for them. All three inflate overloads reach
 * ViewDataBinding.inflateInternal with the mode switch resource and the default
 * DataBindingComponent; they differ only in the parent passed and whether the tree is attached.
 * bind maps a tree that already exists. The subclass fills the final fields once through the
 * protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_quantification_content_mode_switch_layout, bound by
 * FragmentQuantificationContentModeSwitchLayoutBindingImpl.
 */
public abstract class FragmentQuantificationContentModeSwitchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView extraModeButton;

    @NonNull
    public final CheckBox longModeButton;

    @NonNull
    public final RadioGroup modeRadioGroup;

    /**
     * Parameter order follows the subclass's slots 1, 2 and 3, and each field is final and set
     * only here.
     */
    protected FragmentQuantificationContentModeSwitchLayoutBinding(Object _bindingComponent, View _root,
            TextView extraModeButton,
            CheckBox longModeButton,
            RadioGroup modeRadioGroup) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.extraModeButton = extraModeButton;
        this.longModeButton = longModeButton;
        this.modeRadioGroup = modeRadioGroup;
    }

    @NonNull
    public static FragmentQuantificationContentModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root, while the binding keeps the
        // layout's own top view as its root.
        return ViewDataBinding.<FragmentQuantificationContentModeSwitchLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_mode_switch_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuantificationContentModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentQuantificationContentModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the top view's layout_ attributes in the XML are not applied as
        // layout params.
        return ViewDataBinding.<FragmentQuantificationContentModeSwitchLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_mode_switch_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * No inflation takes place; the given view tree is mapped as it stands.
     */
    public static FragmentQuantificationContentModeSwitchLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_quantification_content_mode_switch_layout_0 root tag.
        return (FragmentQuantificationContentModeSwitchLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantification_content_mode_switch_layout);
    }
}
