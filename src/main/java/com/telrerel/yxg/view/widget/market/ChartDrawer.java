/*
 * Abstract drawer that holds one data item of type T and an integer offset set through setOffset,
 * for use by subclasses' draw.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public abstract class ChartDrawer<T> {
    protected T data;

    protected int offset;

    public ChartDrawer(T data) {
        this.data = data;
    }

    public abstract void draw(Canvas canvas, Paint paint, View view);

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
