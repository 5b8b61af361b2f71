/*
 * Hands window insets to every child instead of stopping at the first child that consumes them,
 * and asks for insets to be applied again whenever a child is added through addView(View). Stacked
 * children, such as successive navigation destinations, can therefore each apply the same insets.
 */
package com.telrerel.lib_common.view.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 添加子View时重新请求WindowInsets，并将未消费的insets分发给每个子View的容器
 */
public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        super(context);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // A child added after the last dispatch has not seen the insets, so a fresh pass is
        // requested.
        requestApplyInsets();
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets result = super.dispatchApplyWindowInsets(insets);
        // 原始insets未被消费时，分发给每个子View
        if (!insets.isConsumed()) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                result = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return result;
    }
}
