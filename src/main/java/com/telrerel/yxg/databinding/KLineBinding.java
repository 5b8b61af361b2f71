/*
 * Exposes the single chart view of its layout to the code that inflates it, with no observed
 * fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

public abstract class KLineBinding extends ViewDataBinding {

    // bindings
    public final KChartCanvasView klineView;

    protected  KLineBinding(Object _bindingComponent, View _root, KChartCanvasView klineView) {
        super(_bindingComponent, _root, 0);
                this.klineView = klineView;
    }
}
