/*
 * Holds typed references to the seven id-carrying views of activity_app_base_title, so code can
 * configure them without lookups. The static inflate overloads and bind obtain an instance through
 * ViewDataBinding with the default binding component. The concrete subclass passes each view,
 * already cast, to the protected constructor, which assigns the final fields once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_app_base_title, bound by TitleBarBindingImpl2.
 */
public abstract class AppBaseTitleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout backIconLayoutId;

    @NonNull
    public final TextView backTextId;

    @NonNull
    public final TextView rightTextId;

    @NonNull
    public final ImageView searchId;

    @NonNull
    public final ImageView tipsId;

    @NonNull
    public final TextView titleId;

    /**
     * Typed as LinearLayout, so LinearLayout methods such as setOrientation are available without
     * a cast.
     */
    @NonNull
    public final LinearLayout titleBarLayout;

    /**
     * Argument order must match the subclass's super call. The three TextView and two ImageView
     * parameters would still compile if swapped.
     */
    protected AppBaseTitleBinding(Object _bindingComponent, View _root,
            FrameLayout backIconLayoutId,
            TextView backTextId,
            TextView rightTextId,
            ImageView searchId,
            ImageView tipsId,
            TextView titleId,
            LinearLayout titleBarLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.backIconLayoutId = backIconLayoutId;
        this.backTextId = backTextId;
        this.rightTextId = rightTextId;
        this.searchId = searchId;
        this.tipsId = tipsId;
        this.titleId = titleId;
        this.titleBarLayout = titleBarLayout;
    }

    /**
     * With attachToRoot false, root only shapes the layout params; the binding always maps the
     * inflated layout, not root.
     */
    @NonNull
    public static AppBaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AppBaseTitleBinding>inflateInternal(inflater, R.layout.activity_app_base_title, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * There is no parent, so the root element's layout_ attributes are not applied.
     */
    @NonNull
    public static AppBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AppBaseTitleBinding>inflateInternal(inflater, R.layout.activity_app_base_title, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps a view already inflated from this layout; the cast assumes the mapper returns this
     * binding class.
     */
    public static AppBaseTitleBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_app_base_title_0 root tag.
        return (AppBaseTitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_app_base_title);
    }
}
