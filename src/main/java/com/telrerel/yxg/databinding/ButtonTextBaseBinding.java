/*
 * Base binding that holds a button, a text view and a linear layout, each handed in once by a
 * subclass constructor and exposed as a final public field for screens to use directly.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Passing 0 as the observed-field count tells the library to track no observables for this
     * binding. Each view argument is stored as given.
     */
    protected ButtonTextBaseBinding(Object _bindingComponent, View _root, Button buttonView, TextView textView, LinearLayout containerLayout) {
        super(_bindingComponent, _root, 0);
        this.buttonView = buttonView;
        this.textView = textView;
        this.containerLayout = containerLayout;
    }
}
