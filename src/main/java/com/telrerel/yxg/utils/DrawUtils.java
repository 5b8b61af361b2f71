package com.telrerel.yxg.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DrawUtils {
    public final static int RIGHT = 1;
    public final static int LEFT = 2;
    public final static int HCENTER = 4;
    public final static int BOTTOM = 8;
    public final static int TOP = 16;
    public final static int VCENTER = 32;
    public static Paint paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintNum = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintPath = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintFillPath = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);

    //....................set clip begin....................

    /**
     * set clip.
     *
     * @param x      x
     * @param y      y
     * @param w      w
     * @param h      h
     * @param canvas canvas
     */
    public static void setClip(float x, float y, float w, float h, Canvas canvas) {
        // clipRect intersects with the current clip, so repeated calls only shrink it. The clip
        // stays in place until the canvas is restored.
        canvas.clipRect(x, y, x + w, y + h);
    }

    /**
     * draw line.
     *
     * @param x1     startX
     * @param y1     StartY
     * @param x2     endX
     * @param y2     endY
     * @param canvas canvas
     */
    public static void drawLine(float x1, float y1, float x2, float y2, Canvas canvas) {
        paintLine.setAntiAlias(true);
        paintLine.setDither(true);

        // The end point is pushed one unit further along each axis it moves on. From (0,0) to
        // (10,5) the line is drawn to (11,6).
        if (x1 == x2) {
            canvas.drawLine(x1, y1, x2, y2 + 1, paintLine);
        } else if (y1 == y2) {
            canvas.drawLine(x1, y1, x2 + 1, y2, paintLine);
        } else if (y2 > y1) {
            if (x2 > x1) {
                canvas.drawLine(x1, y1, x2 + 1, y2 + 1, paintLine);

            } else {
                canvas.drawLine(x1, y1, x2 - 1, y2 + 1, paintLine);

            }
        } else {
            if (x2 > x1) {
                canvas.drawLine(x1, y1, x2 + 1, y2 - 1, paintLine);

            } else {
                canvas.drawLine(x1, y1, x2 - 1, y2 - 1, paintLine);

            }
        }
    }

    /**
     * draw line with color.
     *
     * @param x1     startX
     * @param y1     StartY
     * @param x2     endX
     * @param y2     endY
     * @param color  color
     * @param canvas canvas
     */
    public static void drawLine(float x1, float y1, float x2, float y2, int color, Canvas canvas) {
        paintLine.setColor(color);

        // The five-argument drawLine never sets a colour, so it uses whatever colour paintLine
        // last got. That may come from any earlier caller, because all these Paints are shared
        // statics.
        drawLine(x1, y1, x2, y2, canvas);
    }

    /**
     * draw rect.
     *
     * @param x1     startX
     * @param y1     StartY
     * @param w      w
     * @param h      h
     * @param color  color
     * @param canvas canvas
     */
    public static void drawRect(float x1, float y1, float w, float h, int color, Canvas canvas) {
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Paint.Style.STROKE);

        // When the rect is no taller, or no wider, than the stroke, one line is drawn instead of a
        // rectangle outline.
        if (h <= paintRect.getStrokeWidth()) {
            canvas.drawLine(x1, y1, x1 + w, y1, paintRect);
        } else if (w <= paintRect.getStrokeWidth()) {
            canvas.drawLine(x1, y1, x1, y1 + h, paintRect);
        } else {
            canvas.drawRect(x1, y1, x1 + w, y1 + h, paintRect);
        }
    }

    /**
     * draw fill rect.
     *
     * @param x1     startX
     * @param y1     startY
     * @param w      w
     * @param h      h
     * @param color  color
     * @param canvas canvas
     */
    public static void drawFillRect(float x1, float y1, float w, float h, int color, Canvas canvas) {
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Paint.Style.FILL);

        if (h <= paintRect.getStrokeWidth()) {
            canvas.drawLine(x1, y1, x1 + w, y1, paintRect);
        } else if (w < paintRect.getStrokeWidth()) {
            canvas.drawLine(x1, y1, x1, y1 + h, paintRect);
        } else {
            canvas.drawRect(x1, y1, x1 + w, y1 + h, paintRect);
        }
    }

    public static void drawRoundRect(float x1, float y1, float w, float h, float rx, float ry, int color, Canvas canvas) {
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Paint.Style.STROKE);
        RectF rect = new RectF();
        rect.left = x1;
        rect.right = x1 + w;
        rect.top = y1;
        rect.bottom = y1 + h;
        canvas.drawRoundRect(rect, rx, ry, paintRect);
    }

    public static void drawFillRoundRect(float x1, float y1, float w, float h, float rx, float ry, int color, Canvas canvas) {
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Paint.Style.FILL);
        RectF rect = new RectF();
        rect.left = x1;
        rect.right = x1 + w;
        rect.top = y1;
        rect.bottom = y1 + h;
        canvas.drawRoundRect(rect, rx, ry, paintRect);
    }

    /**
     * draw rect.
     *
     * @param x1     startX
     * @param y1     StartY
     * @param w      w
     * @param h      h
     * @param color  color
     * @param canvas canvas
     */
    public static void drawStrokeRect(float x1, float y1, float w, float h, int color, Canvas canvas) {
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Paint.Style.STROKE);
        // This uses a fixed threshold of 1 rather than the stroke width, and it has no width
        // check.
        if (h <= 1) {
            canvas.drawLine(x1, y1, x1 + w, y1, paintRect);
        } else {
            canvas.drawRect(x1, y1, x1 + w, y1 + h, paintRect);
        }
    }

    /**
     * draw path.
     *
     * @param path   path
     * @param color  color
     * @param canvas canvas
     */
    public static void drawPath(Path path, int color, Canvas canvas) {
        paintPath.setAntiAlias(true);
        paintPath.setDither(true);
        paintPath.setColor(color);
        paintPath.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paintPath);
    }

    public static void drawFillPath(Path path, int color, Canvas canvas) {
        paintFillPath.setAntiAlias(true);
        paintFillPath.setDither(true);
        paintFillPath.setColor(color);
        paintFillPath.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paintFillPath);
    }

    /**
     * Equilateral triangle with its tip at (x, y). diffY is the height, line * sqrt(3) / 2, so
     * line 10 gives half 5 and height about 8.66. With top true the base lies above the tip,
     * otherwise below.
     */
    public static void drawTriangle(float x, float y, float line, boolean fill, boolean top, int color, Canvas canvas) {
        paintFillPath.setAntiAlias(true);
        paintFillPath.setDither(true);
        paintFillPath.setColor(color);
        paintFillPath.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);

        float lineHalf = line / 2;
        float diffY = (float) Math.sqrt(line * line - lineHalf * lineHalf);
        Path path = new Path();
        if (top) {
            path.moveTo(x, y);
            path.lineTo(x - lineHalf, y - diffY);
            path.lineTo(x + lineHalf, y - diffY);
        } else {
            path.moveTo(x, y);
            path.lineTo(x - lineHalf, y + diffY);
            path.lineTo(x + lineHalf, y + diffY);
        }
        path.close();
        canvas.drawPath(path, paintFillPath);
    }

    /**
     * draw string.
     *
     * @param str    str
     * @param size   size
     * @param x      x
     * @param y      y
     * @param vt     vt
     * @param hv     hv
     * @param canvas canvas
     */
    public static void drawString(String str, float size, float x, float y, int vt, int hv, Canvas canvas) {
        paintNum.setAntiAlias(true);
        paintNum.setDither(true);
        Rect rect = new Rect();
        paintNum.setTextSize(size);
        // str must not be null, because str.length() is called before anything is drawn.
        paintNum.getTextBounds(str, 0, str.length(), rect);
        int textwidth, textHeight;
        textwidth = rect.right - rect.left;
        textHeight = rect.bottom - rect.top;

        Paint.Align tmpAlign = Paint.Align.LEFT;
        // getTextBounds reports the ink box relative to the baseline, so rect.top is usually
        // negative. Subtracting it turns y into the top edge of the text rather than the baseline.
        // With top -20, bottom 5 and y 100 the baseline lands at 120.
        y = y - rect.top;
        x = x - rect.left;
        // vt picks the horizontal anchor: LEFT puts the text to the left of x, HCENTER centres it
        // on x, and any other value starts it at x. Values are compared with ==, so OR-ed flags
        // match none of them.
        if (vt == DrawUtils.LEFT) {
            x = x - textwidth;
        } else if (vt == DrawUtils.HCENTER) {
            x = x - textwidth / 2f;
        }
        // hv picks the vertical anchor: TOP puts the text above y, VCENTER centres it on y, and
        // any other value hangs it below y. For the example above TOP gives baseline 95, so the
        // ink spans 75 to 100.
        if (hv == DrawUtils.TOP) {
            y = y - textHeight;
        } else if (hv == DrawUtils.VCENTER) {
            y = y - textHeight / 2f;
        }
        paintNum.setTextAlign(tmpAlign);
        canvas.drawText(str, x, y, paintNum);
    }

    public static void drawString(String str, float size, float x, float y, Canvas canvas) {
        paintNum.setAntiAlias(true);
        paintNum.setDither(true);
        Rect rect = new Rect();
        paintNum.setTextSize(size);
        paintNum.getTextBounds(str, 0, str.length(), rect);

        Paint.Align tmpAlign = Paint.Align.LEFT;
        paintNum.setTextAlign(tmpAlign);
        canvas.drawText(str, x, y, paintNum);
    }

    /**
     * draw bitmap.
     *
     * @param bitmap bitmap
     * @param x      x
     * @param y      y
     * @param sh     sh
     * @param sw     sw
     * @param canvas canvas
     */
    public static void drawBitmap(Bitmap bitmap, float x, float y, float sh, float sw, Canvas canvas) {
        paintBitmap.setAntiAlias(true);
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);// 抗锯齿  DrawBitmap核心方法
        // The filter stays set on the canvas and also applies to everything drawn on it
        // afterwards.
        canvas.setDrawFilter(pfd);
        paintBitmap.setDither(true);
        paintBitmap.setStyle(Paint.Style.STROKE);
        Rect rect = new Rect();
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. x
        // 10.4 and sh 20.3 give left 10 and right 31. sh widens the rect along x and sw along y.
        rect.left = (int) (x + 0.5f);
        rect.top = (int) (y + 0.5f);
        rect.right = (int) (x + sh + 0.5f);
        rect.bottom = (int) (y + sw + 0.5f);
        canvas.drawBitmap(bitmap, null, rect, paintBitmap);
    }

    /**
     * draw point.
     *
     * @param x      x
     * @param y      y
     * @param w      w
     * @param color  color
     * @param canvas canvas
     */
    public static void drawPoint(float x, float y, float w, int color, Canvas canvas) {
        paintCircle.setColor(color);
        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        // FILL_AND_STROKE makes the disc larger than w by half the current stroke width of
        // paintCircle.
        paintCircle.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawCircle(x, y, w, paintCircle);
    }

    /**
     * draw circle.
     *
     * @param x      x
     * @param y      y
     * @param r      r
     * @param color  color
     * @param canvas canvas
     */
    public static void drawCircle(float x, float y, float r, int color, Canvas canvas) {
        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        paintCircle.setColor(color);
        paintCircle.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(x, y, r, paintCircle);
    }

    /**
     * draw fill circle.
     *
     * @param x      x
     * @param y      y
     * @param w      w
     * @param color  color
     * @param canvas canvas
     */
    public static void drawFillCircle(float x, float y, float w, int color, Canvas canvas) {
        paintCircle.setColor(color);
        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        paintCircle.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawCircle(x, y, w, paintCircle);
    }

    //......set font begin..
    public static int stringWidthWithPaint(String text, Paint paint) {
        // A null or empty text gives 0 without touching the paint. Otherwise the result is the
        // tight ink width, not the advance width.
        if (text == null) return 0;
        if (text.length() == 0) return 0;
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.right - r.left;
    }

    public static int stringHeightWithPaint(String text, Paint paint) {
        if (text == null) return 0;
        if (text.length() == 0) return 0;
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.bottom - r.top;
    }

    /**
     * Uses a new Paint with the default typeface and measures the digits "00", so the result is
     * the height of digits only.
     */
    public static int stringHeightWithPaint(float size) {
        Rect r = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        String text = "00";
        paint.getTextBounds(text, 0, text.length(), r);
        return r.bottom - r.top;
    }

    /**
     * Measures the width of that one CJK character with a new default Paint at the given size.
     */
    public static int stringWidthWithOneWord(float size) {
        Rect r = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        String text = "量";
        paint.getTextBounds(text, 0, text.length(), r);
        return r.right - r.left;
    }
}
