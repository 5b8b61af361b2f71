/*
 * Makes ClickableSpans in a TextView respond to touch by mapping the touch point to a character
 * index and looking up the span over that character. onTouch consumes down and up events that land
 * on a span and calls the span's onClick on up; touches elsewhere, non-TextViews and unspanned
 * text pass through untouched.
 */
package com.telrerel.yxg.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {


    /**
     * Returns a new listener on each call.
     */
    public static ClickableSpanTouchListener getInstance() {
        return new ClickableSpanTouchListener();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        // Returning true on down over a span ensures the view goes on to receive the up of that
        // gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int touchedIndex = getTouchedIndex(textView, event);
            ClickableSpan touchedSpan = getClickableSpanByIndex(textView, touchedIndex);
            if (touchedSpan != null) {
                if (action == MotionEvent.ACTION_UP) {
                    touchedSpan.onClick(textView);
                }
                return true;
            }
        }
        return false;
    }

    public static ClickableSpan getClickableSpanByIndex(TextView textView, int index) {
        if (textView != null && index >= 0) {
            CharSequence text = textView.getText();
            if (!(text instanceof Spanned)) {
                return null;
            }
            Spanned spanned = (Spanned) text;
            // A one-character range returns the spans covering that character; when several
            // overlap, the first is used.
            ClickableSpan[] spans = spanned.getSpans(index, index + 1, ClickableSpan.class);
            if (spans != null && spans.length > 0) {
                return spans[0];
            }
        }
        return null;
    }

    public static int getTouchedIndex(TextView textView, MotionEvent e) {
        if (textView != null && e != null) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Moves the touch point into layout coordinates by removing padding and adding scroll.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            // Touches outside the line's text bounds, such as past the end of a short line, give
            // -1.
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line) &&
                    y >= layout.getLineTop(line) && y <= layout.getLineBottom(line)) {
                int index = layout.getOffsetForHorizontal(line, (float) x);
                // Offsets inside the ellipsized part of the line count as no hit.
                if (index > textView.getText().length() - layout.getEllipsisCount(line)) {
                    return -1;
                }
                // getOffsetForHorizontal returns the nearest caret, so step back when that caret
                // lies right of the touch. With 10px characters, x=16 gives caret 2 at 20px, so
                // character 1 is returned.
                return layout.getPrimaryHorizontal(index) > (float) x ? index - 1 : index;
            }
        }
        return -1;
    }

}
