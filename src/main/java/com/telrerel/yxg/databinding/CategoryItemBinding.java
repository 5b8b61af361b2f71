/*
 * Holds typed references to the views of item_search_video_layout and offers static factories that
 * inflate that layout or bind an existing tree of it. The factories hand the work to
 * ViewDataBinding with the default DataBindingComponent, which creates CategoryItemBindingImpl.
 * That class finds the six views by id and passes them to the protected constructor. Callers then
 * read the public final fields to set text and images.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_search_video_layout, bound by CategoryItemBindingImpl.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView courseNameText;

    /**
     * A FrameLayout with an id inside the tree, not the root: CategoryItemBindingImpl casts the
     * root to LinearLayout.
     */
    @NonNull
    public final FrameLayout itemLayout;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView tryIcon;

    /**
     * Argument order must match the slot numbers in CategoryItemBindingImpl, from slot 1
     * course_name_text through slot 6 try_icon; swapping two ImageView arguments would compile but
     * put the wrong view in a field.
     */
    protected CategoryItemBinding(Object _bindingComponent, View _root,
            TextView courseNameText,
            FrameLayout itemLayout,
            ImageView lockIcon,
            ImageView thumbImage,
            TextView titleText,
            ImageView tryIcon) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.courseNameText = courseNameText;
        this.itemLayout = itemLayout;
        this.lockIcon = lockIcon;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.tryIcon = tryIcon;
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.item_search_video_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.item_search_video_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CategoryItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_search_video_layout_0 root tag.
        return (CategoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_video_layout);
    }
}
