package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the video list and its empty-state hint views. The 0 passed to super means no observable
 * fields are tracked.
 */
public abstract class VideoListBase extends ViewDataBinding {
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout hintLayout;
    @NonNull
    public final ImageView noImage;
    @NonNull
    public final RecyclerView videoRecycler;

    protected VideoListBase(Object bindingComponent, View root, TextView optional0, LinearLayout optional1, ImageView optional2, RecyclerView optional3) {
        super(bindingComponent, root, 0);
        this.hintText = optional0;
        this.hintLayout = optional1;
        this.noImage = optional2;
        this.videoRecycler = optional3;
    }
}
