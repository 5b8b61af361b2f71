/*
 * A popup menu preset for the minute-chart sub-titles. The constructor fixes the background, text
 * and divider colors and a popup width of 80. showMinuteTitles loads the R.array.minute_titles
 * entries and passes them, with the anchor, initClick and popupListener, to MarketPopupMenu.show.
 * getTextSizeBy supplies a text size of 11.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;

/**
 * 分时副图标题
 */
public final class MinuteTitleBar extends MarketPopupMenu {

    public MinuteTitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#FAF9F9F9"));
        setDefaultTextColor(Color.parseColor("#7B7B7B"));
        setSelectedTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
        setDivideColor(Color.parseColor("#AAE4E4E4"));
        setPopupWidth(80);
    }

    public final void showMinuteTitles(View anchor, String initClick, PopupListener popupListener) {
        super.show(anchor, getContext().getResources().getStringArray(R.array.minute_titles), initClick, popupListener);
    }

    @Override
    protected final int getTextSizeBy() {
        return 11;
    }
}
