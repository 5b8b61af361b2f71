/*
 * A clickable span that only turns underlining on and leaves the paint's colour as it is, so it
 * does not take the parent's theme colour.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.text.TextPaint;

/**
 * 聊天气泡里的链接：保持当前文字颜色并加下划线，点击回调同 ClickableTextSpan。
 */
public class ClickableLinkSpan extends ClickableTextSpan {

    public ClickableLinkSpan(Context context, ClickCallback callback) {
        super(context, callback);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
