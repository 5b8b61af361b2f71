package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the root LinearLayout.
 */
public abstract class LinearRootBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    protected LinearRootBaseBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        // 0 observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
