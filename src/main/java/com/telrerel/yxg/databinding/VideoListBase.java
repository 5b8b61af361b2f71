/*
 * Exposes a hint text, its container, an image and a RecyclerView as public final fields. A
 * binding subclass assigns them once in its constructor, and callers use them directly.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoListBase extends ViewDataBinding {
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout hintLayout;
    @NonNull
    public final ImageView noImage;
    @NonNull
    public final RecyclerView videoRecycler;

    protected VideoListBase(Object bindingComponent, View root, TextView hintText, LinearLayout hintLayout, ImageView noImage, RecyclerView videoRecycler) {
        // Passes 0 local fields, so no observable object is tracked for change notifications.
        super(bindingComponent, root, 0);
        this.hintText = hintText;
        this.hintLayout = hintLayout;
        this.noImage = noImage;
        this.videoRecycler = videoRecycler;
    }
}
