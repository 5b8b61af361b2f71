package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of layout_itme_title_image, bound by ThumbItemBinding (1 included layout held as bindings).
 */
public abstract class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearRootBaseBinding noPermissionBinding;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView sourceTv;

    @NonNull
    public final ImageView thumbImg;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    protected ImageTextItemBinding(Object _bindingComponent, View _root,
            LinearRootBaseBinding noPermissionBinding,
            LinearLayout rootContainer,
            TextView sourceTv,
            ImageView thumbImg,
            TextView timeTv,
            TextView titleTv) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.noPermissionBinding = noPermissionBinding;
        this.rootContainer = rootContainer;
        this.sourceTv = sourceTv;
        this.thumbImg = thumbImg;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, R.layout.layout_itme_title_image, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, R.layout.layout_itme_title_image, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ImageTextItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_title_image_0 root tag.
        return (ImageTextItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_title_image);
    }
}
