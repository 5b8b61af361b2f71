/*
 * Gives typed access to a chart view, a plain View and a RelativeLayout, each set once by the
 * subclass.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

public abstract class KLinePermissionBinding extends ViewDataBinding {

    // bindings
    public final KChartCanvasView klineView;
    /**
     * Typed only as View, so callers need a cast for anything beyond the base View API.
     */
    public final View nullPermissionLayout;
    public final RelativeLayout rootRelative;

    protected  KLinePermissionBinding(Object _bindingComponent, View _root, KChartCanvasView klineView, View nullPermissionLayout, RelativeLayout rootRelative) {
        super(_bindingComponent, _root, 0);
                this.klineView = klineView;
                this.nullPermissionLayout = nullPermissionLayout;
                this.rootRelative = rootRelative;
    }
}
