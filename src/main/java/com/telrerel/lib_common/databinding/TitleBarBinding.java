package com.telrerel.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

/**
 * Views of the title_bar layout that TopCircleTitleBar inflates into itself: the left and right
 * icons, the middle title and the search icon. Bound by TitleBarBindingImpl.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView searchImage;

    protected TitleBarBinding(Object _bindingComponent, View _root,
            ImageView leftImage,
            TextView middleText,
            ImageView rightImage,
            ImageView searchImage) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.leftImage = leftImage;
        this.middleText = middleText;
        this.rightImage = rightImage;
        this.searchImage = searchImage;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static TitleBarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/title_bar_0 root tag.
        return (TitleBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar);
    }
}
