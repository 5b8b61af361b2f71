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
    public final RelativeLayout classesVideoRl;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadiuImageView dayWatchThumbImg;

    @NonNull
    public final TextView dayWatchTitle;

    @NonNull
    public final LinearRootBaseBinding noPermissionTip;

    @NonNull
    public final TextView sourceTv;

    @NonNull
    public final TextView summaryTv;

    @NonNull
    public final TextView timeTv;

    protected DayWatchBindingBase(Object _bindingComponent, View _root,
            RelativeLayout classesVideoRl,
            LinearLayout rootLayout,
            RadiuImageView dayWatchThumbImg,
            TextView dayWatchTitle,
            LinearRootBaseBinding noPermissionTip,
            TextView sourceTv,
            TextView summaryTv,
            TextView timeTv) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.classesVideoRl = classesVideoRl;
        this.rootLayout = rootLayout;
        this.dayWatchThumbImg = dayWatchThumbImg;
        this.dayWatchTitle = dayWatchTitle;
        this.noPermissionTip = noPermissionTip;
        this.sourceTv = sourceTv;
        this.summaryTv = summaryTv;
        this.timeTv = timeTv;
    }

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
