/*
 * Holds the RecyclerView and root LinearLayout for list layouts; a concrete binding sets both once
 * in its constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLinearBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final LinearLayout rootLayout;

    protected RecyclerLinearBaseBinding(Object bindingComponent, View root,
                                        RecyclerView recyclerView, LinearLayout rootLayout) {
        // Zero observed local fields, so no change listeners are created.
        super(bindingComponent, root, 0);

        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
