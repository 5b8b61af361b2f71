/*
 * An image span that draws its bitmap at a fixed vertical offset instead of aligning it to the
 * text line.
 */
package com.telrerel.yxg.view.widget.danmu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public final class BitmapImageSpan extends ImageSpan {

    public BitmapImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The top, y and bottom arguments are ignored, so the drawable's top-left corner lands at
        // (x, 20) in canvas pixels whatever the line height.
        int bottomOffset = 20;
        // save and restore undo the translation, so later spans on the same canvas draw at their
        // own positions.
        canvas.save();
        canvas.translate(x, bottomOffset);
        drawable.draw(canvas);
        canvas.restore();
    }

}
