/*
 * Base binding holding a FrameLayout container, a MagicIndicator view and the root LinearLayout,
 * all set once by a subclass and exposed as final public fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The 0 passed up tells the library no observable fields are tracked. The three views are
     * stored as given.
     */
    protected MagicIndicatorBaseBinding(Object _bindingComponent, View _root, FrameLayout containerFrame, MagicIndicator magicIndicator, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.containerFrame = containerFrame;
        this.magicIndicator = magicIndicator;
        this.rootLayout = rootLayout;
    }
}
