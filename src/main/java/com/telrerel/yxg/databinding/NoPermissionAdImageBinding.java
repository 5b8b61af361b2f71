/*
 * Exposes three views of the activity_no_permission_image layout as public final fields: a
 * ZyTitleBar, an ImageView and a TextView. The constructor stores each field once and reports no
 * observed local fields. The inflate overloads call inflateInternal with that layout and the
 * default DataBindingComponent, and bind attaches a binding to a view tree that is already
 * inflated.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_no_permission_image, bound by NoPermissionAdImageBindingImpl.
 */
public abstract class NoPermissionAdImageBinding extends ViewDataBinding {
    /**
     * This field is declared as a TextView, so the view with this id in the layout must be a
     * TextView.
     */
    @NonNull
    public final TextView btnContact;

    @NonNull
    public final ImageView ivAdImage;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * The parameter order decides which field each view fills, so it must match the order in which
     * the subclass passes its mapped views.
     */
    protected NoPermissionAdImageBinding(Object _bindingComponent, View _root,
            TextView btnContact,
            ImageView ivAdImage,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The views are stored as passed; the @NonNull marks rely on all three ids existing in the
        // layout.
        this.btnContact = btnContact;
        this.ivAdImage = ivAdImage;
        this.titleBar = titleBar;
    }

    @NonNull
    public static NoPermissionAdImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root; with false, root only provides layout
        // params.
        return ViewDataBinding.<NoPermissionAdImageBinding>inflateInternal(inflater, R.layout.activity_no_permission_image, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoPermissionAdImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static NoPermissionAdImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not resolved, so the caller
        // must set params when it adds the view.
        return ViewDataBinding.<NoPermissionAdImageBinding>inflateInternal(inflater, R.layout.activity_no_permission_image, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so the view tree must come from the
     * activity_no_permission_image layout.
     */
    public static NoPermissionAdImageBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_no_permission_image_0 root tag.
        return (NoPermissionAdImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_no_permission_image);
    }
}
