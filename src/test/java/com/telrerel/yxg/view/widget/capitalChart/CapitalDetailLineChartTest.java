/*
 * Checks that a long-press crosshair on the daily main-capital chart stays clamped to the first
 * day when the finger is dragged past the left edge. The chart gets eleven days, a fixed 500×300
 * px layout and a real press-hold-move sequence. It is then drawn into a recording canvas, and the
 * test looks for the crosshair's vertical line.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily main-capital line shows a crosshair on a long press and follows the finger. */
@RunWith(RobolectricTestRunner.class)
public class CapitalDetailLineChartTest {

    /**
     * A canvas that draws nothing and only keeps the end points of each line, so the crosshair's
     * position can be checked without pixels.
     */
    private static final class Recorder extends Canvas {
        final List<float[]> lines = new ArrayList<>();

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines.add(new float[]{startX, startY, stopX, stopY});
        }
    }

    @Test
    public void draggingPastTheLeftEdgeKeepsTheCrosshairOnTheFirstDay() throws Exception {
        List<MainCapitalInBean> days = new ArrayList<>();
        // Eleven days with rising net turnover (0, 10000, …, 100000) and timestamps one day apart.
        // Spread over 500 px, that gives 10 gaps of 50 px each.
        for (int i = 0; i < 11; i++) {
            days.add(new Gson().fromJson("{\"netTurnover\":" + (i * 10000) + ",\"timestamp\":"
                    + (1767225600000L + i * 86400000L) + "}", MainCapitalInBean.class));
        }
        CapitalDetailLineChart chart = new CapitalDetailLineChart(RuntimeEnvironment.getApplication());
        // Measured and laid out at an exact 500×300, so every x position depends only on this size
        // and the day count.
        chart.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 500, 300);
        chart.setData(days, 1);

        long down = SystemClock.uptimeMillis();
        // The press starts mid-view at x 250, around the sixth day.
        chart.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 250, 100, 0));
        // the crosshair appears after the press is held for half a second
        Thread.sleep(1000);
        // 100 px left of the view: two day steps (50 px each) before the first day
        chart.onTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, -100, 100, 0));
        Recorder canvas = new Recorder();
        chart.draw(canvas);

        boolean crosshairAtFirstDay = false;
        for (float[] line : canvas.lines) {
            // A line whose start and end x are both 0 and that starts at the top (y 0) is the
            // vertical crosshair at the first day's x.
            crosshairAtFirstDay |= line[0] == 0f && line[2] == 0f && line[1] == 0f;
        }
        assertTrue("crosshair on the first day", crosshairAtFirstDay);
    }
}
