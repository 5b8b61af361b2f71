package com.telrerel.yxg.utils.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.telrerel.yxg.R;

/**
 * 弹幕头像位图工具：默认头像、同步加载网络头像、缩放与裁圆。
 * getBitmapGlide 会阻塞，只能在子线程调用。
 */
public final class UrlImageSpan {

    private UrlImageSpan() {
    }

    /**
     * Scales to width x height; each side is kept within [minSize, maxWidth/maxHeight].
     */
    public static Bitmap imageScale(Bitmap bitmap, int width, int height, int maxWidth, int maxHeight, int minSize, boolean filter) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(minSize, Math.min(width, maxWidth));
        int h = Math.max(minSize, Math.min(height, maxHeight));
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, filter);
    }

    /** The default user avatar as a bitmap. */
    public static Bitmap imgToBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_user_logo);
    }

    /** Loads the image at url synchronously; falls back to the default avatar on failure. */
    public static Bitmap getBitmapGlide(Context context, String url) {
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return imgToBitmap(context);
        }
    }

    /** Crops the centre square of the bitmap into a circle. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
