/*
 * Drives a fling on a K-line canvas one animation frame at a time. The constructor only stores the
 * chart, so scroller and lastX must be set before a FlingRunnable runs. Each run reads the
 * scroller's current x, turns the pixel distance since lastX into a whole number of bars, scrolls
 * the chart by that many and reposts itself while the chart reports it can keep going. It stops
 * once computeScrollOffset returns false or the canvas or scroller is null.
 */
package com.telrerel.yxg.view.widget.kchart.view;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

public final class KLineFlingHelper {
    public KChartCanvasView chart;
    public Runnable flingRunnable;
    public float lastX;
    public ScrollerCompat scroller;

    public final class FlingRunnable implements Runnable {
        private KChartCanvasView canvas;

        public FlingRunnable(KChartCanvasView kChartCanvasView) {
            this.canvas = kChartCanvasView;
        }

        @Override // java.lang.Runnable
        public final void run() {
            KChartCanvasView kChartCanvasView = this.canvas;
            if (kChartCanvasView == null || KLineFlingHelper.this.scroller == null) {
                return;
            }
            if (!KLineFlingHelper.this.scroller.computeScrollOffset()) {
                LogUtils.d("KlineFlyingHelper", (Object) " fly ==> mScroller.computeScrollOffset() = false");
                return;
            }
            float currX = KLineFlingHelper.this.scroller.getCurrX();
            // number of K-line items scrolled since the last frame, rounded
            int itemWidth = Math.round((currX - KLineFlingHelper.this.lastX) / kChartCanvasView.getItemWidth());
            // Example: item width 10, lastX 0 and currX 27 give round(2.7) = 3 bars and lastX 30;
            // a following currX of 34 gives round(0.4) = 0 bars and leaves lastX at 30.
            boolean canContinue = kChartCanvasView.scrollKline(itemWidth);
            // lastX advances only by the distance of the items scrolled, so any remainder
            // carries over to the next frame.
            KLineFlingHelper.this.lastX += itemWidth * kChartCanvasView.getItemWidth();
            LogUtils.d(" \u5f53\u524d\u6b63\u5728\u6eda\u52a8\u8fc7\u7a0b\u4e2d  ---->  currX : " + currX + " \u5355\u6b21\u6eda\u8fc7\u7684K\u7ebf\u6570\u91cf moveD : " + itemWidth);
            if (canContinue) {
                ViewCompat.postOnAnimation(this.canvas, this);
            }
        }
    }

    public KLineFlingHelper(KChartCanvasView kChartCanvasView) {
        this.chart = kChartCanvasView;
    }
}
