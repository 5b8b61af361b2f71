/*
 * Base binding holding a NestedScrollView root, an image, a RelativeLayout and a text view as
 * final public fields, each set once from the subclass constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class NoPermissionTipScrollBaseBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollRoot;

    @NonNull
    public final ImageView imageNo;

    @NonNull
    public final RelativeLayout tipLayout;

    @NonNull
    public final TextView textNo;

    /**
     * No observable fields are registered (0). The four views are stored exactly as given.
     */
    protected NoPermissionTipScrollBaseBinding(Object _bindingComponent, View _root, NestedScrollView scrollRoot, ImageView imageNo, RelativeLayout tipLayout, TextView textNo) {
        super(_bindingComponent, _root, 0);
        this.scrollRoot = scrollRoot;
        this.imageNo = imageNo;
        this.tipLayout = tipLayout;
        this.textNo = textNo;
    }
}
