/*
 * Declares typed handles for the eight views of the activity_topic_circle_publish layout: an
 * EditText, a PublishTGKeyboard, an ImageView, a LinearLayout, a RecyclerView, a RelativeLayout
 * and two TextViews. The static inflate methods create this layout, and bind attaches to one
 * already inflated. Either way, the data binding library creates the concrete subclass, which
 * locates the views and hands them to the protected constructor. The final fields are set once,
 * and callers use them in place of findViewById.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.topiccircle.PublishTGKeyboard;

/**
 * Views of activity_topic_circle_publish, bound by PublishTopicBindingImpl.
 */
public abstract class ActivityTopicCirclePublishBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;

    @NonNull
    public final PublishTGKeyboard keyboard;

    /**
     * Declared as an ImageView, so callers must treat it as one whatever its name suggests.
     */
    @NonNull
    public final ImageView llPublish;

    @NonNull
    public final LinearLayout llTopBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views must be passed in this order. tvCancel and tvTitle share a type, so swapping them
     * would compile but point each field at the other text.
     */
    protected ActivityTopicCirclePublishBinding(Object _bindingComponent, View _root,
            EditText etContent,
            PublishTGKeyboard keyboard,
            ImageView llPublish,
            LinearLayout llTopBar,
            RecyclerView recyclerView,
            RelativeLayout rootLayout,
            TextView tvCancel,
            TextView tvTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.etContent = etContent;
        this.keyboard = keyboard;
        this.llPublish = llPublish;
        this.llTopBar = llTopBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    /**
     * Builds the views and the binding in one step through the library. With attachToRoot true,
     * root must be non-null because the view is added to it.
     */
    @NonNull
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityTopicCirclePublishBinding>inflateInternal(inflater, R.layout.activity_topic_circle_publish, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Matches inflate(inflater, null, false). Because there is no parent, the layout_* attributes
     * on the root element have no effect.
     */
    @NonNull
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityTopicCirclePublishBinding>inflateInternal(inflater, R.layout.activity_topic_circle_publish, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTopicCirclePublishBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_topic_circle_publish_0 root tag.
        return (ActivityTopicCirclePublishBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_topic_circle_publish);
    }
}
