/*
 * Overlays an Activity's content with a tiled, slanted text watermark. One lazily created instance
 * holds the text, color, size and spacing. The setters change that shared state and return it for
 * chaining, so settings persist between attaches. attach places a full-screen FrameLayout over
 * android.R.id.content, with a WatermarkDrawable as its background, and that drawable reads the
 * builder's current fields each time it draws.
 */
package com.telrerel.yxg.view.widget.watermark;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class WatermarkBuilder {

    //文案
    String primaryText;
    //第二文案
    String secondaryText = "朝暮说";

    //文案倾斜角度
    double slope = Math.tan(Math.PI / 12);
    //文案之间的间距
    int stepX = dpToPx(64);
    int stepY = dpToPx(40);

    //文案透明度 0-255
    int alpha = 10;

    int color = 0x10000000;
    float textSize = 14;

    private static WatermarkBuilder instance;

    private WatermarkBuilder() {
        primaryText = "";
    }

    public static WatermarkBuilder getInstance() {
        // Created on the first call and reused by every later call.
        if (instance == null) {
            instance = new WatermarkBuilder();
        }
        return instance;
    }

    public WatermarkBuilder setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        return instance;
    }

    public WatermarkBuilder resetColor() {
        this.color = 0x10000000;
        return instance;
    }

    public WatermarkBuilder setSmallTextSize() {
        this.textSize = 12;
        return instance;
    }

    /**
     * Each call adds another overlay layer on top of any earlier ones.
     */
    public void attach(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        if (activityWeakReference.get() == null) {
            return;
        }
        setPrimaryText(primaryText);
        WatermarkDrawable drawable = new WatermarkDrawable();
        ViewGroup viewGroup = activityWeakReference.get().findViewById(android.R.id.content);
        FrameLayout frameLayout = new FrameLayout(activityWeakReference.get());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackground(drawable);
        // Added as the last child, so it is drawn above the existing content.
        viewGroup.addView(frameLayout);
    }

    private class WatermarkDrawable extends Drawable {
        private final Paint primaryPaint = new Paint();
        private final Paint secondaryPaint = new Paint();

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void draw(Canvas c) {
            primaryPaint.setColor(color);
            primaryPaint.setTextSize(spToPx(textSize));
            primaryPaint.setAntiAlias(true);
            secondaryPaint.setColor(color);
            secondaryPaint.setTextSize(spToPx(textSize));
            secondaryPaint.setAntiAlias(true);
            float primaryWidth = primaryPaint.measureText(primaryText);
            float secondaryWidth = primaryPaint.measureText(secondaryText);
            c.drawColor(Color.TRANSPARENT);
            primaryPaint.setAlpha(alpha);
            secondaryPaint.setAlpha(alpha);
            // The grid is 50 rows of 10 pairs. Row i has its baseline at stepY + i*stepX, and each
            // pair is two rising segments separated by a stepX gap.
            for (int i = 0; i < 50; i++) {
                //行累积的差值 --- 相邻水印错开位置
                float differ = 0;
                for (int j = 0; j < 10; j++) {
                    Path pathA = new Path();
                    Path pathB = new Path();
                    if (i % 2 == 0) {
                        //起点的偏移 --- 相邻行文案错开位置
                        int offset = 0;
                        if (j == 0) {
                            offset = dpToPx(10);
                        }
                        float startX = (float) (offset + j * stepX);
                        pathA.moveTo(startX + differ, (float) (stepY + i * stepX));
                        float moveX = startX + primaryWidth + differ;
                        pathA.lineTo(moveX, (float) (stepY + i * stepX - slope * primaryWidth));
                        pathB.moveTo(moveX + stepX, (float) (stepY + i * stepX));
                        pathB.lineTo(moveX + stepX + secondaryWidth, (float) (stepY + i * stepX - slope * secondaryWidth));
                        //向右移动的距离 --- 下一个文案的偏移
                        differ = moveX + stepX + secondaryWidth;
                    } else {
                        // Odd rows start one stepX further right and lead with the secondary-width
                        // segment, so neighbouring rows are staggered.
                        int offset = 0;
                        if (j == 0) {
                            offset = stepX;
                        }
                        float startX = (float) (offset + j * stepX);
                        pathA.moveTo(startX + differ, (float) (stepY + i * stepX));
                        float moveX = startX + secondaryWidth + differ;
                        pathA.lineTo(moveX, (float) (stepY + i * stepX - slope * secondaryWidth));
                        pathB.moveTo(moveX + stepX, (float) (stepY + i * stepX));
                        pathB.lineTo(moveX + stepX + primaryWidth, (float) (stepY + i * stepX - slope * primaryWidth));
                        //向右移动的距离 --- 下一个文案的偏移
                        differ = moveX + stepX + primaryWidth;
                    }
                    c.drawPath(pathA, primaryPaint);
                    c.drawPath(pathB, secondaryPaint);
                    if (i % 2 == 0) {
                        // vOffset 15 draws the text 15 px below its path. On odd rows the texts
                        // swap paths, so each one sits on a segment measured for its own width.
                        c.drawTextOnPath(primaryText, pathA, 0, 15, primaryPaint);
                        c.drawTextOnPath(secondaryText, pathB, 0, 15, secondaryPaint);
                    } else {
                        c.drawTextOnPath(primaryText, pathB, 0, 15, secondaryPaint);
                        c.drawTextOnPath(secondaryText, pathA, 0, 15, primaryPaint);
                    }
                }
            }
            c.save();
            c.restore();
        }
    }

    /**
     * Rounds half up using system metrics, not the Activity's: 14 sp at scaledDensity 2.75 gives
     * 38.5, plus 0.5, which is 39.
     */
    public static int spToPx(float sp) {
        final float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
