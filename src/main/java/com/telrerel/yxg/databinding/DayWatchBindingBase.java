/*
 * Holds typed references to the views of one video list item: a thumbnail, title, category,
 * summary and time labels, and two containers. An included layout is held as a
 * LinearRootBaseBinding in lockLayout, not as a view, so its widgets are reached through that
 * nested binding. The static inflate overloads create the item tree through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. Both go through
 * DataBindingUtil's default component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

/**
 * Views of item_day_watch_video_layout, bound by DayWatchBinding (1 included layout held as
 * bindings).
 */
public abstract class DayWatchBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout itemLayout;

    /**
     * Typed as the app's RadiuImageView instead of a plain ImageView, so its own API is reachable
     * without a cast.
     */
    @NonNull
    public final RadiuImageView thumbImage;

    @NonNull
    public final TextView titleText;

    /**
     * A nested binding, not a view. Its root and widgets are reached through this object.
     */
    @NonNull
    public final LinearRootBaseBinding lockLayout;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView timeText;

    /**
     * Eight arguments map one to one onto final fields. The single nested binding among them is
     * why super receives 1 as the local field count.
     */
    protected DayWatchBindingBase(Object _bindingComponent, View _root,
            RelativeLayout contentLayout,
            LinearLayout itemLayout,
            RadiuImageView thumbImage,
            TextView titleText,
            LinearRootBaseBinding lockLayout,
            TextView categoryText,
            TextView summaryText,
            TextView timeText) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.lockLayout = lockLayout;
        this.categoryText = categoryText;
        this.summaryText = summaryText;
        this.timeText = timeText;
    }

    /**
     * For list rows, attachToRoot is usually false, so the parent only supplies LayoutParams.
     * Passing true with a non-null root adds the item to root directly.
     */
    @NonNull
    public static DayWatchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DayWatchBindingBase>inflateInternal(inflater, R.layout.item_day_watch_video_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DayWatchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Uses a null root, so the item root's layout_* attributes give no LayoutParams until a parent
     * provides them.
     */
    @NonNull
    public static DayWatchBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DayWatchBindingBase>inflateInternal(inflater, R.layout.item_day_watch_video_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static DayWatchBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_day_watch_video_layout_0 root tag.
        return (DayWatchBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_day_watch_video_layout);
    }
}
