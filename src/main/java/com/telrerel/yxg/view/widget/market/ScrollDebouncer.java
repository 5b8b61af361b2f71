/*
 * Turns a stream of horizontal scroll events into one start and one stop notification. The
 * listener from createScrollChangeListener reports the start on the first non-zero scrollX. On
 * every event it re-posts this runnable 250 ms ahead, so run fires only after 250 ms without
 * scrolling. run reports the last offset and resets both offsets, so the next scroll counts as a
 * new start. Each event is also passed on to the callback's own listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.os.Handler;
import android.os.Looper;

import com.telrerel.yxg.callback.ScrollChangedListener;

/**
 * 滚动事件防抖。用于捕获左右滚动开始、左右滚动结束事件。
 */
public final class ScrollDebouncer implements Runnable {
    /**
     * 滚动参数回调
     */
    private final ScrollCallback scrollCallback;
    /**
     * 开始的左右滚动距离
     */
    private int startScrollOffset = 0;
    /**
     * 上一次滚动距离
     */
    private int lastScrollOffset = 0;
    /**
     * 处理滚动延时的handler
     */
    private Handler handler;
    /**
     * 滑动改变监听
     */
    private ScrollChangedListener scrollChangeListener;

    /**
     * 构造滚动防抖器
     *
     * @param scrollCallback 滚动参数回调
     * @param handler        滚动处理的Handler，不传则内部建一个
     */
    public ScrollDebouncer(ScrollCallback scrollCallback, Handler handler) {
        this.scrollCallback = scrollCallback;
        // The default handler runs on the main looper, so the stop callback arrives on the UI
        // thread.
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        // The callback must be non-null here, because it is called before any of the null checks
        // below. Its listener is fetched once, so a listener it returns later is never used.
        this.scrollChangeListener = scrollCallback.getOnScrollChangeListener();
    }

    @Override
    public final void run() {
        // 滚动停止，触发停止事件，并重置滚动初始距离
        if (scrollCallback != null) {
            scrollCallback.stopLeftRightScroll(lastScrollOffset);
        }

        // Resetting to 0 lets the next non-zero offset count as a new scroll start.
        startScrollOffset = 0;
        lastScrollOffset = 0;
    }

    /**
     * 获取滚动事件监听器
     *
     * @return 滚动事件监听器
     */
    public final ScrollChangedListener createScrollChangeListener() {
        return new ScrollChangedListener() {
            @Override
            public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 首次出现非零偏移时视为开始左右滚动
                if (startScrollOffset == 0 && scrollX != 0) {
                    startScrollOffset = scrollX;
                    if (scrollCallback != null) {
                        scrollCallback.startLeftRightScroll(startScrollOffset);
                    }
                }

                lastScrollOffset = scrollX;

                // The pending stop is cancelled and posted again on each event. For example,
                // events at 0, 100 and 200 ms followed by silence make run fire at about 450 ms.
                handler.removeCallbacks(ScrollDebouncer.this);
                handler.postDelayed(ScrollDebouncer.this, 250);

                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        };
    }

    /**
     * 滚动参数回调及监听器获取
     */
    public interface ScrollCallback {
        /**
         * 获取左右滚动的监听
         *
         * @return 左右滚动的监听
         */
        ScrollChangedListener getOnScrollChangeListener();

        /**
         * 开始左右滚动
         *
         * @param startScrollOffset 指定开始滚动的时候左右偏移
         */
        void startLeftRightScroll(int startScrollOffset);

        /**
         * 停止左右滚动时调用
         *
         * @param lastScrollOffset 停止滚动时的左右滚动距离，取最后一次滚动的值
         */
        void stopLeftRightScroll(int lastScrollOffset);
    }
}
