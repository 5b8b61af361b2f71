package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of layout_itme_teacher_video, bound by ClassesVideoBinding (1 included layout held as
 * bindings).
 */
public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout classesVideoRl;

    @NonNull
    public final ImageView imagePlay;

    @NonNull
    public final LinearRootBaseBinding noPermissionBinding;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView sourceTv;

    @NonNull
    public final TextView summaryTv;

    @NonNull
    public final RadiuImageView thumbImg;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    protected VideoItemBinding(Object _bindingComponent, View _root,
            RelativeLayout classesVideoRl,
            ImageView imagePlay,
            LinearRootBaseBinding noPermissionBinding,
            LinearLayout rootContainer,
            TextView sourceTv,
            TextView summaryTv,
            RadiuImageView thumbImg,
            TextView timeTv,
            TextView titleTv) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.classesVideoRl = classesVideoRl;
        this.imagePlay = imagePlay;
        this.noPermissionBinding = noPermissionBinding;
        this.rootContainer = rootContainer;
        this.sourceTv = sourceTv;
        this.summaryTv = summaryTv;
        this.thumbImg = thumbImg;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static VideoItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_video_0 root tag.
        return (VideoItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_video);
    }
}
