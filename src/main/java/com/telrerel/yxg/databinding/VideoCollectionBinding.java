/*
 * Base type exposing a LinearLayout and a RecyclerView as public final fields, set once from the
 * subclass constructor, with no observable fields registered.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoCollectionBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    protected VideoCollectionBinding(Object bindingComponent, View view, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
