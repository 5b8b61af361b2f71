/*
 * A clickable span that paints its text in the app's main theme colour without an underline and
 * forwards taps to a callback that takes no arguments.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;

/**
 * 可点击的文字（股票代码、链接），使用主题色且不带下划线，点击时回调 ClickCallback。
 */
public class ClickableTextSpan extends ClickableSpan {

    public interface ClickCallback {
        void onClick();
    }

    protected final Context context;
    private final ClickCallback callback;

    public ClickableTextSpan(Context context, ClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // A null callback leaves the span styled but doing nothing when tapped.
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read from the context each time the draw state is updated.
        ds.setColor(ContextCompat.getColor(context, R.color.color_main_theme));
        ds.setUnderlineText(false);
    }
}
