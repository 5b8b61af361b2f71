/*
 * Static palette for the kline chart: base colors are read from app color resources once, when the
 * class is first initialized, and the role names below reuse those values. Every field is set in a
 * static initializer, so AppContext.getContext() must already return a context when any field is
 * first read.
 */
package com.telrerel.yxg.view.widget.kchart.style;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;

public final class ColorPalette {
    public static int whiteColor = ContextCompat.getColor(AppContext.getContext(), R.color.white);
    public static int textSubColor = ContextCompat.getColor(AppContext.getContext(), R.color.text_sub_100_color);
    public static int greenColor = ContextCompat.getColor(AppContext.getContext(), R.color.g_100_color);
    public static int redColor = ContextCompat.getColor(AppContext.getContext(), R.color.r_100_color);
    public static int orgColor = ContextCompat.getColor(AppContext.getContext(), R.color.org_100_color);
    public static int orangeColor = ContextCompat.getColor(AppContext.getContext(), R.color.orange_100_color);
    public static int limeGreenColor = ContextCompat.getColor(AppContext.getContext(), R.color.lime_green_100_color);
    public static int blueColor = ContextCompat.getColor(AppContext.getContext(), R.color.blue_100_color);
    public static int ygColor = ContextCompat.getColor(AppContext.getContext(), R.color.yg_100_color);
    public static int lightBlueColor = ContextCompat.getColor(AppContext.getContext(), R.color.lightblue_100_color);
    public static int yellowColor = ContextCompat.getColor(AppContext.getContext(), R.color.yellow_100_color);
    public static int lightGreenColor = ContextCompat.getColor(AppContext.getContext(), R.color.lightgreen_100_color);
    public static int purpleColor = ContextCompat.getColor(AppContext.getContext(), R.color.purple_100_color);
    public static int lightPurpleColor = ContextCompat.getColor(AppContext.getContext(), R.color.ligh_purple_100_color);
    public static int keepColor = ContextCompat.getColor(AppContext.getContext(), R.color.keep_t_100_color);
    public static int dropColor = ContextCompat.getColor(AppContext.getContext(), R.color.drop_t_100_color);
    public static int coolColor = ContextCompat.getColor(AppContext.getContext(), R.color.cool_t_100_color);

    // 涨、跌、平
    public static int riseColor = redColor;
    /**
     * Role fields copy the int value at class initialization, so assigning redColor later does not
     * change riseColor. Static initializers run in textual order, so each role must be declared
     * after the base color it copies, or it would read 0.
     */
    public static int fallColor = greenColor;
    public static int flatColor = keepColor;
    // 文字
    public static int textColor = textSubColor;
    // 长按时数值标签的背景与文字
    public static int labelBackgroundColor = blueColor;
    public static int labelTextColor = whiteColor;
    // 虚拟旗标：未选中背景、选中背景、文字
    public static int flagBackgroundColor = redColor;
    public static int flagSelectedBackgroundColor = whiteColor;
    /**
     * A framework constant rather than a resource, so it does not follow the app's color
     * resources.
     */
    public static int flagTextColor = Color.DKGRAY;
    // 图表边框、图表底色、网格线、十字线
    public static int COLOR_BORDER = Color.parseColor("#E5E5E5");
    public static int COLOR_BLOCK = ContextCompat.getColor(AppContext.getContext(), R.color.charts_color_bg);
    public static int COLOR_LINE = Color.parseColor("#EEEEEE");
    public static int COLOR_LINE_HLT = Color.parseColor("#BCBCBC");
}
