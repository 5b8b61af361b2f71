/*
 * Makes ClickableSpan clicks fire only when the finger lifts within CLICK_DELAY milliseconds of
 * pressing a link, so long presses do not click. Down and up events are mapped to a character
 * offset; pressing a link selects its span and records the time, and the release checks the
 * elapsed time. A single lazily created instance is shared, so lastClickTime is common to every
 * TextView using it.
 */
package com.telrerel.yxg.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 覆盖Android原生的MOVEMENT
 * 按下后在CLICK_DELAY内抬起才触发 {@link ClickableSpan} 的onClick
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    private long lastClickTime;
    private static final long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, so getOffsetForHorizontal finds the character under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // The span tested is the one under the release point, not necessarily the one
                    // pressed; 500 ms or more after the press nothing is clicked, but the event is
                    // still consumed.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }

                return true;
            } else {
                // A touch away from any link clears the selection and falls through to the default
                // handling.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }

        return sInstance;
    }
}
