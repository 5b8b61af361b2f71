/*
 * Base for bindings whose layout exposes one title bar: it stores that view in a final field and
 * tells the data-binding base class it observes zero local fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public abstract class AbstractTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ZyTitleBar titleBar;
    protected AbstractTitleBarBinding(Object _bindingComponent, View _root, ZyTitleBar titleBar) {
        super(_bindingComponent, _root, 0);
        this.titleBar = titleBar;
    }
}
