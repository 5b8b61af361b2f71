/*
 * Runs a horizontal scroll row that keeps an extra menu view beyond its right edge and snaps fully
 * open or fully closed when the finger lifts. The first measure finds the menu view once. Each
 * changed layout resets the row to closed and records the menu width, and onTouchEvent uses that
 * width to choose the snap. A SlidingButtonListener hears when a slide starts and when the menu
 * opens, and closeMenu lets the owner close the row from outside.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.telrerel.yxg.R;

public class LeftSlideView extends HorizontalScrollView {

    /**
     * Guards the one-time lookup of the menu view in onMeasure.
     */
    private boolean viewInitialized = false;
    private boolean menuOpen = false;
    private int extraWidth; //点击布局的宽度
    private View extraView;
    private SlidingButtonListener slidingListener;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 关闭越界滚动效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 只在首次测量时查找菜单布局
        if (!viewInitialized) {
            // The child layout must contain a view with this id, because onLayout and
            // onScrollChanged use extraView without a null check.
            extraView = findViewById(R.id.extra_layout_id);
            viewInitialized = true;
        }
    }

    /**
     * 布局变化时复位滚动位置并记录菜单宽度
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // A changed layout always starts closed, and the width is read again because it may
            // differ after the relayout.
            scrollTo(0, 0);
            extraWidth = extraView.getWidth();
        }
    }

    /**
     * 手指操作响应事件
     *
     * @param ev 事件对象
     * @return 是否消耗
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //按下时通知监听器开始滑动
                slidingListener.onStartSlide(LeftSlideView.this);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                slidingListener.onStartSlide(LeftSlideView.this);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                int currentScrollX = getScrollX();

                // Snaps at the halfway point using integer division: with extraWidth 200 the
                // threshold is 100, so a release at scrollX 120 opens to 200 and a release at 80
                // closes to 0.
                if (currentScrollX >= extraWidth / 2) {
                    smoothScrollTo(extraWidth, 0);
                    menuOpen = true;
                    slidingListener.onMenuIsOpen(LeftSlideView.this);
                } else {
                    smoothScrollTo(0, 0);
                    menuOpen = false;
                }
                // Consuming up and cancel keeps the scroll view's own release handling, such as a
                // fling, from moving the row after the snap.
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动变化时的处理
     *
     * @param l    left
     * @param t    top
     * @param oldl oldLeft
     * @param oldt oldTop
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        extraView.setTranslationX(1);
    }

    /**
     * 关闭menu
     */
    public final void closeMenu() {
        // Returns early unless the last release snapped the menu open.
        if (!menuOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        menuOpen = false;
    }

    /**
     * 设置滑动的监听器
     */
    public void setOnSlidingButtonListener(SlidingButtonListener listener) {
        this.slidingListener = listener;
    }

    /**
     * 滑动按钮接口
     */
    public interface SlidingButtonListener {

        /**
         * onStartSlide 开始滑动
         */
        void onStartSlide(LeftSlideView leftSlideView);

        /**
         * 菜单已开启
         *
         * @param view 菜单
         */
        void onMenuIsOpen(View view);
    }

}
