// Stand-in for DanmakuFlameMaster (not served): measures and draws a comment whose text may carry
// spans (e.g. images), laying the text out with a StaticLayout.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.Map;
import java.util.WeakHashMap;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    private final Map<BaseDanmaku, StaticLayout> layouts = new WeakHashMap<>();

    public SpannedCacheStuffer() {
    }

    private StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        StaticLayout layout = layouts.get(danmaku);
        if (layout == null) {
            CharSequence text = danmaku.text == null ? "" : danmaku.text;
            int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build();
            layouts.put(danmaku, layout);
        }
        return layout;
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Plain text is also laid out with a StaticLayout here, whereas the library's
        // SpannedCacheStuffer does so only for Spanned text and hands other text to its simple
        // text stuffer.
        StaticLayout layout = layout(danmaku, paint);
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint, boolean stroke) {
        drawBackground(danmaku, canvas, left, top);
        float x = left + danmaku.padding;
        float y = top + danmaku.padding;
        String lineText = danmaku.text == null ? "" : danmaku.text.toString();
        if (stroke && danmaku.textShadowColor != 0) {
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(danmaku.textShadowColor);
            drawStroke(danmaku, lineText, canvas, x, y, paint);
            paint.setStyle(style);
            paint.setColor(color);
        }
        canvas.save();
        canvas.translate(x, y);
        layout(danmaku, paint).draw(canvas);
        canvas.restore();
    }

    @Override
    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.save();
        canvas.translate(left, top);
        layout(danmaku, (TextPaint) paint).draw(canvas);
        canvas.restore();
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
        layouts.remove(danmaku);
        super.releaseResource(danmaku);
    }
}
