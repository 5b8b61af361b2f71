/*
 * NestedScrollView that, after each scroll change, keeps reading getScrollY through a Handler
 * until two reads match. The check starts 20 ms after a change and repeats every 5 ms while the
 * position keeps moving. ScrollListener declares no methods, so no callback is made.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestScrollView extends NestedScrollView {
	private ScrollListener scrollListener;
	/**
	 * Last read position; polling stops when a read equals it.
	 */
	private int lastScrollY;

	public MyNestScrollView(Context context) {
		super(context, (AttributeSet) null);
	}

	public MyNestScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyNestScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动监听
	 *
	 * @param listener
	 */
	public void setOnScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * The no-argument Handler runs on the looper of the thread that builds the view.
	 */
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int ty = getScrollY();
			if (lastScrollY != ty) {
				lastScrollY = ty;
				// Re-posts only while the position changed since the last read.
				scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			}
			if (scrollListener != null) {
				ScrollListener listener = scrollListener;
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollListener != null) {
			// lastScrollY is refreshed here only when a listener is set.
			lastScrollY = this.getScrollY();
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP: {
			break;
		}
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Each scroll change posts its own delayed check, so several polling chains can run at
		// once.
		scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
	}

	public interface ScrollListener {
	}
}
