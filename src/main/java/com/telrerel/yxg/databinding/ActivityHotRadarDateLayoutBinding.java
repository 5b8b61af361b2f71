/*
 * Gives typed access to the dateSelectView and tvDate views of activity_hot_radar_date_layout.
 * Each inflate overload and bind create the binding through ViewDataBinding with DataBindingUtil's
 * default component. ActivityHotRadarDateLayoutBindingImpl passes the two views to the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_hot_radar_date_layout, bound by ActivityHotRadarDateLayoutBindingImpl.
 */
public abstract class ActivityHotRadarDateLayoutBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dateSelectView;

    @NonNull
    public final TextView tvDate;

    /**
     * dateSelectView comes before tvDate, matching slots 1 and 2 of the bindings array in
     * ActivityHotRadarDateLayoutBindingImpl.
     */
    protected ActivityHotRadarDateLayoutBinding(Object _bindingComponent, View _root,
            View dateSelectView,
            TextView tvDate) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.dateSelectView = dateSelectView;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ActivityHotRadarDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the new view is added to root before the binding is returned.
        return ViewDataBinding.<ActivityHotRadarDateLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_radar_date_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotRadarDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityHotRadarDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root element are left unused.
        return ViewDataBinding.<ActivityHotRadarDateLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_radar_date_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the mapper returns a binding of another class for this
     * view.
     */
    public static ActivityHotRadarDateLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_hot_radar_date_layout_0 root tag.
        return (ActivityHotRadarDateLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hot_radar_date_layout);
    }
}
