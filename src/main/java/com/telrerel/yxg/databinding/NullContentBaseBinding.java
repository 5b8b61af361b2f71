/*
 * Base binding that keeps a text button, a NestedScrollView, a LinearLayout and one further view
 * as final public fields, all set once by a subclass.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class NullContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView addOptionalBt;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final LinearLayout contentLinear;

    public final android.view.View emptyContent;

    /**
     * 0 observed fields are registered, and each argument is stored as given.
     */
    protected NullContentBaseBinding(Object _bindingComponent, View _root, TextView addOptionalBt, NestedScrollView contentScroll, LinearLayout contentLinear, android.view.View emptyContent) {
        super(_bindingComponent, _root, 0);
        this.addOptionalBt = addOptionalBt;
        this.contentScroll = contentScroll;
        this.contentLinear = contentLinear;
        this.emptyContent = emptyContent;
    }
}
