/*
 * Abstract holder for a small popup's views: an ImageView above and one below a TextView. The
 * subclass constructor sets each once.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 文本复制按钮
 */
public abstract class ChatCopyBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final TextView copyText;

    protected ChatCopyBaseBinding(Object _bindingComponent, View _root
        , ImageView topImage
        , ImageView bottomImage
        , TextView copyText
    ) {
        // No observable fields are tracked, so nothing here listens for data changes.
        super(_bindingComponent, _root, 0);
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.copyText = copyText;
    }
}
