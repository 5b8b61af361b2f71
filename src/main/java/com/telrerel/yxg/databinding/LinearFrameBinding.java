/*
 * Holds a LinearLayout container and a FrameLayout container as final fields, set once by a
 * subclass constructor. The 0 passed up means no fields are observed.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearFrameBinding extends ViewDataBinding {

    // bindings
    public final LinearLayout linearContainer;
    public final FrameLayout frameContainer;

    protected  LinearFrameBinding(Object _bindingComponent, View _root, LinearLayout linearContainer, FrameLayout frameContainer) {
        super(_bindingComponent, _root, 0);
                this.linearContainer = linearContainer;
                this.frameContainer = frameContainer;
    }
}
