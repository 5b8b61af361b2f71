/*
 * Lets an optional ChartDrawer paint the layout's background onto the canvas with a shared
 * anti-aliased dark-grey stroke paint, before the base class draws. Without a drawer it behaves as
 * a plain LinearLayout.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 自定义背景的线性布局。
 */
public class CustomBgLinearLayout extends LinearLayout {
    private Paint paint;
    private ChartDrawer canvasDrawer;

    public CustomBgLinearLayout(Context context) {
        super(context);
        initPaint();
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Replaces the drawer and queues a redraw, so a new drawer shows without waiting for another
     * invalidation.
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
        // Without this, LinearLayout may skip onDraw, and the drawer would never be called.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvasDrawer != null) {
            // Clears any background set elsewhere, so only the drawer's output lies under the
            // children.
            setBackgroundColor(Color.TRANSPARENT);
            canvasDrawer.draw(canvas, paint, this);
        }
        super.onDraw(canvas);
    }

    /**
     * Returns the same Paint the drawer receives, so changes made by callers show up in the next
     * draw.
     */
    public final Paint getPaint() {
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvasDrawer != null) {
            event.getAction();
        }
        return super.onTouchEvent(event);
    }
}
