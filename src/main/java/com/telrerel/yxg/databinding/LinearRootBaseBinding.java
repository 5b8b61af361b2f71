/*
 * Base binding that exposes three LinearLayouts as final public fields, each fixed once by the
 * subclass constructor and never reassigned.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the root LinearLayout and the two lock views inside it.
 */
public abstract class LinearRootBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout lockContainer;

    @NonNull
    public final LinearLayout lockLayout;

    /**
     * 0 observed fields are registered with the library. Subclasses must pass the views in root,
     * lockContainer, lockLayout order, since each is stored exactly as given.
     */
    protected LinearRootBaseBinding(Object _bindingComponent, View _root, LinearLayout rootLayout,
            LinearLayout lockContainer, LinearLayout lockLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.lockContainer = lockContainer;
        this.lockLayout = lockLayout;
    }
}
