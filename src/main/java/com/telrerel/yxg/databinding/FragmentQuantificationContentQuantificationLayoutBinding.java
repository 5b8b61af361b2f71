/*
 * Declares the four views of the quantification layout, a RelativeLayout, a RadioGroup and two
 * RadioButtons, along with the static ways to obtain a binding for them. Each of the three inflate
 * overloads reaches ViewDataBinding.inflateInternal with the quantification layout resource and
 * the default DataBindingComponent; they differ only in the parent passed and whether the tree is
 * attached to it. bind wraps a view tree that is already inflated and maps it in place. A subclass
 * supplies the four views once through the protected constructor, and since the fields are final
 * they keep those views for the life of the binding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_quantification_content_quantification_layout, bound by
 * FragmentQuantificationContentQuantificationLayoutBindingImpl.
 */
public abstract class FragmentQuantificationContentQuantificationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout monitorRelative;

    @NonNull
    public final RadioGroup quantificationRadioGroup;

    @NonNull
    public final RadioButton quantificationRadioOne;

    /**
     * The name quantificationRadioTow is part of the public field set, so callers refer to it by
     * this exact spelling.
     */
    @NonNull
    public final RadioButton quantificationRadioTow;

    /**
     * Parameters arrive in the same order as the fields are declared, and each final field is
     * assigned only here.
     */
    protected FragmentQuantificationContentQuantificationLayoutBinding(Object _bindingComponent, View _root,
            RelativeLayout monitorRelative,
            RadioGroup quantificationRadioGroup,
            RadioButton quantificationRadioOne,
            RadioButton quantificationRadioTow) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.monitorRelative = monitorRelative;
        this.quantificationRadioGroup = quantificationRadioGroup;
        this.quantificationRadioOne = quantificationRadioOne;
        this.quantificationRadioTow = quantificationRadioTow;
    }

    @NonNull
    public static FragmentQuantificationContentQuantificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root, while the returned binding
        // still uses the layout's own top view as its root.
        return ViewDataBinding.<FragmentQuantificationContentQuantificationLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_quantification_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates with attachToRoot false, so the caller must add the returned root view to a parent
     * itself.
     */
    @NonNull
    public static FragmentQuantificationContentQuantificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentQuantificationContentQuantificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Because no parent is given, the top view's layout_ attributes in the XML are not turned
        // into layout params until it is added somewhere.
        return ViewDataBinding.<FragmentQuantificationContentQuantificationLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_quantification_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * No inflation happens here: the mapper looks up the binding for this layout resource and
     * fills it from the given view tree.
     */
    public static FragmentQuantificationContentQuantificationLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_quantification_content_quantification_layout_0 root tag.
        return (FragmentQuantificationContentQuantificationLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantification_content_quantification_layout);
    }
}
