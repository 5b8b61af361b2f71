/*
 * TextView whose background is painted by an optional ChartDrawer with a shared dark-grey stroke
 * paint. The drawer runs before super.onDraw, so the text is drawn over it.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义背景文本。
 */
public class CustomBgTextView extends AppCompatTextView {
    private Paint paint;
    private ChartDrawer canvasDrawer;

    public CustomBgTextView(Context context) {
        super(context);
        initPaint();
    }

    public CustomBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Stores the drawer and queues a redraw so it takes effect at once.
     */
    public <T> void setAbsCustomCanvas(ChartDrawer<T> bgDrawer) {
        this.canvasDrawer = bgDrawer;
        postInvalidate();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.DKGRAY);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvasDrawer != null) {
            // Replaces any existing background with transparency so it does not cover the drawer's
            // output.
            setBackgroundColor(Color.TRANSPARENT);
            canvasDrawer.draw(canvas, paint, this);
        }
        super.onDraw(canvas);
    }
}
