/*
 * Exposes the MinuteView from a portrait minute chart layout, set once by the concrete binding's
 * constructor, with no observed fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public abstract class MinuteViewBinding extends ViewDataBinding {

    public final MinuteView minuteView;

    protected MinuteViewBinding(Object bindingComponent, View root, MinuteView minuteView) {
        super(bindingComponent, root, 0);

        this.minuteView = minuteView;
    }
}
