/*
 * Declares the four views of activity_select_course_video that a binding exposes. It also offers
 * static entry points that either inflate that layout or wrap a view that is already inflated.
 * Every inflate overload ends in inflateInternal with the default DataBindingComponent, which
 * builds the concrete subclass. The constructor only stores the views it is handed, so all lookup
 * work happens before it runs.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_select_course_video, bound by PhotoSelectBindingBaseImpl.
 */
public abstract class PhotoSelectBindingBase extends ViewDataBinding {
    /**
     * The view fields are final, so each one is fixed at construction and is never reassigned.
     */
    @NonNull
    public final ImageView backIv;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView sendTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Arguments arrive in the order in which the subclass casts them from its slot array, and each
     * is stored unchanged.
     */
    protected PhotoSelectBindingBase(Object _bindingComponent, View _root,
            ImageView backIv,
            MagicIndicator magicIndicator,
            TextView sendTv,
            TextView titleTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.backIv = backIv;
        this.magicIndicator = magicIndicator;
        this.sendTv = sendTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static PhotoSelectBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal both inflates the layout and builds its binding. With attachToRoot true,
        // the new tree is also added to root.
        return ViewDataBinding.<PhotoSelectBindingBase>inflateInternal(inflater, R.layout.activity_select_course_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoSelectBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static PhotoSelectBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's layout_ attributes are not turned into layout
        // params.
        return ViewDataBinding.<PhotoSelectBindingBase>inflateInternal(inflater, R.layout.activity_select_course_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated, so no inflation happens here.
     */
    public static PhotoSelectBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_select_course_video_0 root tag.
        return (PhotoSelectBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_course_video);
    }
}
