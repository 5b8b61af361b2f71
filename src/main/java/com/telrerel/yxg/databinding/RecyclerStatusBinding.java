/*
 * Abstract base holding a RecyclerView and a StatusView for subclasses such as
 * DetailTopicCircleBinding, which fill them from their mapped views. No local observable fields
 * are registered with ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;

public abstract class RecyclerStatusBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final StatusView statusView;

    /**
     * Stores both views unchanged; a null slot from the subclass stays null.
     */
    protected RecyclerStatusBinding(Object bindingComponent, View view, RecyclerView recyclerView,
                                    StatusView statusView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }
}
