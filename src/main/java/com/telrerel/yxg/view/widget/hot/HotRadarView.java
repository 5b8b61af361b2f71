package com.telrerel.yxg.view.widget.hot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The radar of one hot-radar: its title in the centre, its blocks (plates) spread over the outer
 * ring and its sensitivities over the inner ring. Each item is {title, colour hex, tag, flash};
 * items whose flash is "1" or "true" blink. Tapping an item reports its title and its index in the
 * list of all items (blocks first, then sensitivities).
 */
public class HotRadarView extends View {

    public interface OnRadarItemClickListener {
        void onItemClick(String itemTitle, int index);
    }

    /** What the radar shows: a title and two lists of {title, colorHex, tag, flash}. */
    public static class RadarData {
        public final String title;
        public final List<String[]> blocks;
        public final List<String[]> sensitivities;

        public RadarData(String title, List<String[]> blocks, List<String[]> sensitivities) {
            this.title = title;
            this.blocks = blocks == null ? new ArrayList<>() : blocks;
            this.sensitivities = sensitivities == null ? new ArrayList<>() : sensitivities;
        }
    }

    private static final long BLINK_MS = 500;
    private static final int DEFAULT_COLOR = Color.parseColor("#999999");

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Centres and hit areas of the items, in the order of allItems(). */
    private final List<RectF> hitAreas = new ArrayList<>();
    private RadarData data;
    private OnRadarItemClickListener onItemClickListener;
    private boolean blinkOn = true;
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            blinkOn = !blinkOn;
            invalidate();
            if (hasFlashing()) {
                postDelayed(this, BLINK_MS);
            }
        }
    };

    public HotRadarView(Context context) {
        this(context, null);
    }

    public HotRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        titlePaint.setTextSize(15 * density);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.parseColor("#333333"));
    }

    public void setData(RadarData data) {
        this.data = data;
        restartBlink();
    }

    public void setOnItemClickListener(OnRadarItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private List<String[]> allItems() {
        List<String[]> items = new ArrayList<>();
        if (data != null) {
            items.addAll(data.blocks);
            items.addAll(data.sensitivities);
        }
        return items;
    }

    private static boolean isFlash(String[] item) {
        return item != null && item.length > 3 && ("1".equals(item[3]) || "true".equalsIgnoreCase(item[3]));
    }

    private boolean hasFlashing() {
        for (String[] item : allItems()) {
            if (isFlash(item)) {
                return true;
            }
        }
        return false;
    }

    private static int colorOf(String[] item) {
        if (item != null && item.length > 1 && !TextUtils.isEmpty(item[1])) {
            try {
                return Color.parseColor(item[1].startsWith("#") ? item[1] : "#" + item[1]);
            } catch (IllegalArgumentException ignored) {
                // an unknown colour falls back to grey
            }
        }
        return DEFAULT_COLOR;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartBlink();
    }

    /** Starts the blink over with the flashing points lit, and redraws. */
    private void restartBlink() {
        removeCallbacks(blink);
        blinkOn = true;
        if (hasFlashing()) {
            postDelayed(blink, BLINK_MS);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.85f;
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);
        hitAreas.clear();
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.title)) {
            canvas.drawText(data.title, cx, cy - (titlePaint.descent() + titlePaint.ascent()) / 2, titlePaint);
        }
        float dot = getResources().getDisplayMetrics().density * 5;
        drawRing(canvas, data.blocks, cx, cy, radius, dot, 0);
        drawRing(canvas, data.sensitivities, cx, cy, radius * 2 / 3f, dot, (float) (Math.PI / 6));
    }

    private void drawRing(Canvas canvas, List<String[]> items, float cx, float cy, float r, float dot, float offset) {
        int n = items.size();
        for (int i = 0; i < n; i++) {
            String[] item = items.get(i);
            double angle = offset - Math.PI / 2 + 2 * Math.PI * i / n;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            int color = colorOf(item);
            dotPaint.setColor(color);
            if (isFlash(item) && !blinkOn) {
                dotPaint.setAlpha(60);
            }
            canvas.drawCircle(x, y, dot, dotPaint);
            String title = item == null || item.length == 0 ? null : item[0];
            if (!TextUtils.isEmpty(title)) {
                canvas.drawText(title, x, y + dot + textPaint.getTextSize(), textPaint);
            }
            float half = Math.max(dot * 3, textPaint.measureText(title == null ? "" : title) / 2);
            hitAreas.add(new RectF(x - half, y - dot * 3, x + half, y + dot + textPaint.getTextSize() * 1.5f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onItemClickListener == null || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<String[]> items = allItems();
            for (int i = 0; i < hitAreas.size() && i < items.size(); i++) {
                if (hitAreas.get(i).contains(event.getX(), event.getY())) {
                    String[] item = items.get(i);
                    onItemClickListener.onItemClick(item == null || item.length == 0 ? null : item[0], i);
                    performClick();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
