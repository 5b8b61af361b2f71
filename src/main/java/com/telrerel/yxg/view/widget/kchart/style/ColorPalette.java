package com.telrerel.yxg.view.widget.kchart.style;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;

/**
 * Every color is resolved once, when the class is first loaded, through AppContext.getContext().
 * The context must therefore exist before any field is read. A later theme or configuration change
 * does not update these values. The fields are public and not final, so any caller can reassign
 * them for every chart.
 */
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
}
