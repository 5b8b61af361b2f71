/*
 * A clickable text span that paints itself in the main theme color. It forwards each click to an
 * optional listener and then reports the click to the Sensors analytics auto-track helper.
 */
package com.telrerel.yxg.view.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LinkClickSpan extends ClickableSpan {

    //样式和监听
    private int colorRes;
    private View.OnClickListener listener;

    public LinkClickSpan(View.OnClickListener listener) {
        this.listener = listener;
        this.colorRes = R.color.color_main_theme;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set and super is not called, so the default link underline is not
        // drawn.
        ds.setColor(ContextCompat.getColor(AppContext.getContext(), colorRes));
    }
}
