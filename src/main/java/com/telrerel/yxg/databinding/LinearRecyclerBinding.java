package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a LinearLayout and a RecyclerView. The zero passed up shows that no observed fields are
 * tracked.
 */
public abstract class LinearRecyclerBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    protected LinearRecyclerBinding(Object bindingComponent, View view, LinearLayout linearLayout,
                                    RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
