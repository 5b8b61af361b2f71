/*
 * A Glide transformation that turns any bitmap into a circle. transform cuts the centred square,
 * paints it through a BitmapShader as a filled circle on a transparent bitmap from Glide's pool,
 * and strokes an optional ring inside the edge. equals, hashCode and updateDiskCacheKey all depend
 * on the border width in pixels and the color, so each setting gets its own memory and disk cache
 * entries.
 */
package com.telrerel.yxg.utils.glidetransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a centred circle, optionally with a ring of the given width (dp) and color
 * drawn inside its edge.
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Fixed prefix of the cache keys. Changing it leaves earlier disk-cached results unreachable.
     */
    private static final String ID = "com.telrerel.yxg.utils.glidetransform.GlideCircleTransform";

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    /**
     * @param borderWidth ring width in dp, 0 for none
     * @param borderColor ring color (ARGB)
     */
    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // Converted from dp to pixels once: 2 dp at density 3 gives 6 px.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Finds the largest centred square: a 300×200 image gives size 200, x 50, y 0. The output
        // size follows the image, not outWidth or outHeight.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so a radius of r minus half the width keeps the ring
            // fully inside. Size 200 and width 6 give r 100 and a path radius of 97, so the ring
            // spans 94 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        // createBitmap can return the input itself when the crop covers the whole image. Recycling
        // it then would free a bitmap Glide still owns.
        if (squared != toTransform) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidth + "_" + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
