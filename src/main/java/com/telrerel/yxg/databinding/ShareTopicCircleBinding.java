/*
 * Exposes the two views of item_share_topic_circle, a circle image and a topic name, together with
 * the static entry points that create the concrete binding. Inflation and bind both go through the
 * library with this layout's ID, and the library calls the protected constructor with views it
 * located in the tree. No variables or observed fields exist, so the binding only serves as typed
 * view access.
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

import com.telrerel.yxg.R;

/**
 * Views of item_share_topic_circle, bound by ShareTopicCircleBindingImpl.
 */
public abstract class ShareTopicCircleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView circleImage;

    @NonNull
    public final TextView topicNameText;

    protected ShareTopicCircleBinding(Object _bindingComponent, View _root,
            ImageView circleImage,
            TextView topicNameText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Both fields are final and set only here, from slots 1 and 2 of the subclass's array.
        this.circleImage = circleImage;
        this.topicNameText = topicNameText;
    }

    @NonNull
    public static ShareTopicCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the new view tree is added to root before the binding is
        // returned.
        return ViewDataBinding.<ShareTopicCircleBinding>inflateInternal(inflater, R.layout.item_share_topic_circle, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareTopicCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ShareTopicCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root keeps no layout params from the XML until something adds it
        // to a container.
        return ViewDataBinding.<ShareTopicCircleBinding>inflateInternal(inflater, R.layout.item_share_topic_circle, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ShareTopicCircleBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_share_topic_circle_0 root tag.
        return (ShareTopicCircleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_share_topic_circle);
    }
}
