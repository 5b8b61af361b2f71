/*
 * Supplies a MagicIndicator CommonNavigator with one tab title for each string in the titles list
 * and a single fixed-width underline indicator. Each title view inflates
 * collection_indicator_layout and restyles its text when the navigator reports it selected or
 * deselected. On click, a title moves the shared ViewPager to that tab's index and reports the
 * click to the Sensors analytics helpers. The tab count comes straight from the list, so the list
 * should hold one entry per pager page, in page order.
 */
package com.telrerel.yxg.view.adapter.mycollection;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class CollectionIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Titles in tab order. A null list yields zero tabs, and getTitleView indexes the list
     * directly by position.
     */
    private List<String> titles;

    /**
     * May be null; a tap then still records selectedIndex and tracks the click, but no page change
     * happens.
     */
    private ViewPager viewPager;

    private String pageName = "home";

    /**
     * Index of the last tapped tab. Only the click listener writes it, so selection by swiping the
     * pager leaves it unchanged.
     */
    private int selectedIndex = 0;

    public CollectionIndicatorAdapter(List<String> titles,
                                      ViewPager viewPager, String pageName) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.pageName = pageName;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.collection_indicator_layout);
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        // The navigator asks only for positions 0 to getCount() - 1, so this get stays within the
        // list.
        titleText.setText(titles.get(position));
        // The paint is captured once so the selection callbacks can toggle fake bold on this same
        // TextView.
        final TextPaint paint = titleText.getPaint();
        // 选中时标题切换为主题色、加大字号并加粗，未选中时恢复
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // Swipe progress is ignored here, so styling changes in discrete steps at selection
            // rather than blending during a drag.
            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onSelected(int i, int i1) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int i, int i1) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                if(viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                SensorsTracker.getInstance().setIgnoreViewClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below (21dp) instead of matching the
        // title width; width and height are converted from dp to pixels with UIUtil.dip2px.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 21));
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
        return linePagerIndicator;
    }
}
