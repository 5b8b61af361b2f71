/*
 * Declares the view fields of the date layout binding and the static ways to obtain one. The three
 * inflate overloads differ only in parent and attach flag; each reaches
 * ViewDataBinding.inflateInternal with the date layout resource and the default
 * DataBindingComponent. bind instead wraps a view tree that already exists. The subclass fills the
 * two final view fields once through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_quantification_content_date_layout, bound by
 * FragmentQuantificationContentDateLayoutBindingImpl.
 */
public abstract class FragmentQuantificationContentDateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout dateSelectLayout;

    @NonNull
    public final TextView dateText;

    /**
     * Both fields are final and set only here, so they always point at the views mapped at bind
     * time.
     */
    protected FragmentQuantificationContentDateLayoutBinding(Object _bindingComponent, View _root,
            FrameLayout dateSelectLayout,
            TextView dateText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.dateSelectLayout = dateSelectLayout;
        this.dateText = dateText;
    }

    @NonNull
    public static FragmentQuantificationContentDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root, and the binding still refers
        // to the layout's own root view.
        return ViewDataBinding.<FragmentQuantificationContentDateLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_date_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuantificationContentDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentQuantificationContentDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes in the XML are not turned into layout
        // params.
        return ViewDataBinding.<FragmentQuantificationContentDateLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_date_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Nothing is inflated: the given view tree is mapped in place.
     */
    public static FragmentQuantificationContentDateLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_quantification_content_date_layout_0 root tag.
        return (FragmentQuantificationContentDateLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantification_content_date_layout);
    }
}
