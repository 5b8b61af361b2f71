/*
 * Holds typed references to the views of topic_chat_dialog and offers static factories that
 * inflate or bind that layout. Every path goes through ViewDataBinding with the default
 * DataBindingComponent, which creates ChatDialogBindingImpl. That class finds the five views by id
 * and passes them to the protected constructor. The constructor stores them in public final
 * fields, which callers use in place of id lookups.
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
 * Views of topic_chat_dialog, bound by ChatDialogBindingImpl.
 */
public abstract class ChatDialogBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, as are expandView and outsideView; a cast is needed for anything
     * beyond View methods.
     */
    @NonNull
    public final View backView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final View expandView;

    @NonNull
    public final View outsideView;

    @NonNull
    public final TextView titleView;

    /**
     * Argument order follows ChatDialogBindingImpl's slots 1 to 5; three arguments share the View
     * type, so a swap among them would compile but misplace views.
     */
    protected ChatDialogBinding(Object _bindingComponent, View _root,
            View backView,
            FrameLayout contentLayout,
            View expandView,
            View outsideView,
            TextView titleView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.backView = backView;
        this.contentLayout = contentLayout;
        this.expandView = expandView;
        this.outsideView = outsideView;
        this.titleView = titleView;
    }

    @NonNull
    public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ChatDialogBinding>inflateInternal(inflater, R.layout.topic_chat_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ChatDialogBinding>inflateInternal(inflater, R.layout.topic_chat_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatDialogBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/topic_chat_dialog_0 root tag.
        return (ChatDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.topic_chat_dialog);
    }
}
