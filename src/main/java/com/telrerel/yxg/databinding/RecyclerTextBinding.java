/*
 * Pairs a recycler view with a text view as final handles set by a subclass constructor. Passing 0
 * up registers no observed fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    // bindings
    public final RecyclerView recycler;
    public final TextView textView;

    protected  RecyclerTextBinding(Object _bindingComponent, View _root, RecyclerView recycler, TextView textView) {
        super(_bindingComponent, _root, 0);
                this.recycler = recycler;
                this.textView = textView;
    }
}
