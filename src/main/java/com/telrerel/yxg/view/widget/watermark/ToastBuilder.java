/*
 * Draws a text watermark by repeating the text in a tilted, staggered grid on a private Drawable,
 * then uses that drawable as a background. The shared instance holds text, color and size.
 * attachTo and show each build a new drawable from the settings at call time, so set them before
 * attaching. Drawables already in use do not see later changes.
 */
package com.telrerel.yxg.view.widget.watermark;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A text watermark (the user's ID over chat screens): the text repeated in a tilted grid over a
 * view or a whole screen. Process-wide singleton; settings stay until set again.
 */
public final class ToastBuilder {
    /**
     * Degrees passed to Canvas.rotate; a negative angle turns the grid counter-clockwise.
     */
    private static final float ROTATION = -15f;

    /**
     * Created lazily by the first getInstance call and then reused for the life of the process.
     */
    private static ToastBuilder instance;

    /**
     * Empty text makes draw return at once, so nothing is drawn until setText gives real text.
     */
    private String text = "";
    /**
     * ARGB black with alpha 0x10 (16 of 255), a faint default.
     */
    private int textColor = 0x10000000;
    private float textSize = 14f;

    private ToastBuilder() {
    }

    public static ToastBuilder getInstance() {
        if (instance == null) {
            instance = new ToastBuilder();
        }
        return instance;
    }

    public ToastBuilder setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    /** ARGB color; keep the alpha low so the content stays readable. */
    public ToastBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Text size in sp. */
    public ToastBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * Draws the watermark as the view's background.
     */
    public void attachTo(View view) {
        if (view != null) {
            // This replaces any background the view had.
            view.setBackground(new WatermarkDrawable(text, textColor, textSize));
        }
    }

    /**
     * Lays the watermark over the activity's whole content. The layer takes no touches.
     */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setClickable(false);
        layer.setFocusable(false);
        layer.setBackground(new WatermarkDrawable(text, textColor, textSize));
        // Each call adds another layer over the content, so two calls stack two watermarks.
        root.addView(layer);
    }

    private static final class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WatermarkDrawable(String text, int color, float textSizeSp) {
            this.text = text;
            paint.setColor(color);
            // Scaled density turns the sp size into pixels using the system font scale.
            paint.setTextSize(textSizeSp * Resources.getSystem().getDisplayMetrics().scaledDensity);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            int width = b.width();
            int height = b.height();
            // Zero-size bounds or empty text leave the canvas untouched.
            if (width <= 0 || height <= 0 || text.isEmpty()) {
                return;
            }
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Column step is the text's pixel width plus a 60 dp gap; row step is a fixed 80 dp.
            float stepX = paint.measureText(text) + 60 * density;
            float stepY = 80 * density;
            // The grid spans half a diagonal beyond each edge, so the rotated rows still reach
            // every corner after rotating about the centre.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            canvas.save();
            canvas.rotate(ROTATION, width / 2f, height / 2f);
            for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += stepY) {
                // Rows alternate by a half step. Because Java's % keeps the sign, a row with
                // y/stepY truncating to -1 shifts left by half a step and row 0 does not shift.
                float shift = ((int) (y / stepY) % 2) * stepX / 2;
                for (float x = -diagonal / 2f + shift; x < width + diagonal / 2f; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            // This replaces the alpha taken from the text color.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
