/*
 * Abstract holder for a frame layout and a title bar that subclasses pass in from their mapped
 * views. The zero given to ViewDataBinding means no observable fields are tracked.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTitleBaseBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;

    protected FrameTitleBaseBinding(Object _bindingComponent, View _root, android.widget.FrameLayout frameLayout
            , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
        ) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }

}
