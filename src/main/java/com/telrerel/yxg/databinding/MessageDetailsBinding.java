/*
 * Declares the six views of activity_message_details_view as public final fields: a title bar, a
 * text area, an image container and the name and size of a file. A binding subclass passes the
 * views into the protected constructor, which stores each once. The static inflate overloads
 * inflate the layout through DataBindingUtil's default component, and bind wraps a tree that is
 * already inflated.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_message_details_view, bound by MessageDetailsBindingImpl.
 */
public abstract class MessageDetailsBinding extends ViewDataBinding {
    /**
     * Held as a plain View, so any view class at layout_file fits and type-specific calls need a
     * cast.
     */
    @NonNull
    public final View layoutFile;

    /**
     * A LinearLayout, so children such as image views can be added to it at runtime.
     */
    @NonNull
    public final LinearLayout layoutImages;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    /**
     * Arguments follow the declared field order, layoutFile first and tvFileSize last, and are
     * stored unchanged.
     */
    protected MessageDetailsBinding(Object _bindingComponent, View _root,
            View layoutFile,
            LinearLayout layoutImages,
            ZyTitleBar titleBar,
            TextView tvContent,
            TextView tvFileName,
            TextView tvFileSize) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.layoutFile = layoutFile;
        this.layoutImages = layoutImages;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @NonNull
    public static MessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root; the binding is created
        // from it either way.
        return ViewDataBinding.<MessageDetailsBinding>inflateInternal(inflater, R.layout.activity_message_details_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no attachment and no parent-based layout params for the root view.
        return ViewDataBinding.<MessageDetailsBinding>inflateInternal(inflater, R.layout.activity_message_details_view, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MessageDetailsBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_message_details_view_0 root tag.
        return (MessageDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_message_details_view);
    }
}
