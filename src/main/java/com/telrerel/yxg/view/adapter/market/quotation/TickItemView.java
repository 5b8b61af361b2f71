/*
 * Wraps one inflated item_tick layout for use outside a list, exposing setters that write text and
 * colour into its time, price and volume views.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

public final class TickItemView {
    public View rootView;
    private TextView timeView;
    private TextView priceView;
    private TextView volumeView;

    public TickItemView(Context context) {
        // Because the layout is inflated with no parent, the root's own layout_ attributes are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_tick, null);
        timeView = rootView.findViewById(R.id.time_id);
        priceView = rootView.findViewById(R.id.price_id);
        volumeView = rootView.findViewById(R.id.volume_id);
    }

    private static void applyText(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
        // Every setter also forces a 14 sp text size, whatever the layout defines.
        view.setTextSize(14f);
    }

    /**
     * 设置时间的显示内容。
     *
     * @param text  显示的文本内容
     * @param color 文本的颜色
     */
    public final void setTime(String text, int color) {
        applyText(timeView, text, color);
    }

    /**
     * 设置分时成交的价格
     *
     * @param text  显示的内容
     * @param color 文本的颜色
     */
    public final void setPrice(String text, int color) {
        applyText(priceView, text, color);
    }

    public final void setVolume(String text, int color) {
        applyText(volumeView, text, color);
    }
}
