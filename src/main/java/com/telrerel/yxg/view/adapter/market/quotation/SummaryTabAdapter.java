/*
 * Supplies the tab strip above a ViewPager for a stock summary: one coloured title per entry in
 * titles and a line indicator under the selected tab. Tapping a title records a click event tagged
 * with the stock's name and code plus the tab title, then moves the ViewPager to that page.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class SummaryTabAdapter extends CommonNavigatorAdapter {
    private ViewPager viewPager;
    /**
     * The constructor replaces this empty list with the caller's list, whose size then sets the
     * tab count.
     */
    private List<String> titles = new ArrayList<>();
    private StockSummaryBean summary;

    public SummaryTabAdapter(ViewPager viewPager, List<String> titles, StockSummaryBean summary) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.summary = summary;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        titleView.setText(titles.get(index));
        titleView.setTextSize(14f);
        // The padding and the indicator width are raw pixel values, while the indicator height is
        // converted from 2 dp.
        titleView.setPadding(30, 0, 30, 0);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // summary supplies the name-code label, so it must not be null when a tab is
                // tapped.
                SensorsTracker.getInstance().trackClickWithTitle(v, summary.getName() + "-" + summary.getCode(), titles.get(index));
                viewPager.setCurrentItem(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(46);
        indicator.setLineHeight(DisplayUtils.dp2px(2.0F));
        return indicator;
    }
}
