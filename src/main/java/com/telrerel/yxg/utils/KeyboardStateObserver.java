package com.telrerel.yxg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Watches an activity's content area and reports when the soft keyboard opens or closes. A drop
 * of the visible height by more than a quarter of the screen counts as an open keyboard.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        /** The keyboard opened. */
        default void onKeyboardShow() {
        }

        /** The keyboard opened; keyboardHeight is the covered height in pixels. */
        default void onKeyboardShow(int keyboardHeight) {
        }

        /** The keyboard closed. */
        void onKeyboardHide();
    }

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private boolean keyboardShowing;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        boolean showing = heightDifference > usableHeightSansKeyboard / 4;
        if (showing != keyboardShowing && listener != null) {
            if (showing) {
                listener.onKeyboardShow();
                listener.onKeyboardShow(heightDifference);
            } else {
                listener.onKeyboardHide();
            }
        }
        keyboardShowing = showing;
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
