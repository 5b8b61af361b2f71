/*
 * Adapter for a MagicIndicator common navigator that builds one title view per entry in titles and
 * a line indicator under the selected tab. Tab 5 gets a SelectMinutePagerTitleView with its own
 * layout, whose inner text view is recolored by hand as selection changes. Every other tab uses a
 * ColorTransitionPagerTitleView that blends its normal and selected colors. Taps report the tab
 * index to tabSelectListener, if one is set, and then to the Sensors Data click tracker. Tab 5
 * always reports 5.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.SelectMinutePagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class TabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Not copied, and read on every getCount and getTitleView call, so it must not be null. The
     * special tab 5 view appears only when there are at least six titles.
     */
    private String[] titles;
    public Consumer<Integer> tabSelectListener;

    public TabNavigatorAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        // Only index 5 takes this branch. With eight titles, tabs 0 to 4, 6 and 7 get the plain
        // color-transition view.
        if (index == 5) {
            final SelectMinutePagerTitleView titleView = new SelectMinutePagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            // The inner text view is what gets sized and recolored, and the title view is given
            // the same text too.
            TextView titleText = titleView.findViewById(R.id.tv);
            titleText.setText(titles[index]);
            titleText.setTextSize(14);
            titleView.setText(titles[index]);

            // Colors switch in steps, not by percent: entering or selected gives the theme color,
            // and leaving or deselected gives the title color.
            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                @Override
                public void onSelected(int index, int totalCount) {
                    titleText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    titleText.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    titleText.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    titleText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }

            });

// 点击事件
            titleView.setOnClickListener(v -> onMinuteTabClicked(v));
            return titleView;
        } else {
            // This view blends between its normal and selected colors as the pager scrolls, using
            // the two colors set here.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
            simplePagerTitleView.setText(titles[index]);
            simplePagerTitleView.setTextSize(14);
// 点击事件
            simplePagerTitleView.setOnClickListener(v -> onTabClicked(index, v));
            return simplePagerTitleView;
        }
    }

    /**
     * Always reports 5, the only index that gets the minute title view.
     */
    private void onMinuteTabClicked(View view) {
        if (tabSelectListener != null) {
            tabSelectListener.accept(5);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * index is the tab position captured when its view was built.
     */
    private void onTabClicked(int index, View view) {
        if (tabSelectListener != null) {
            tabSelectListener.accept(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than the whole tab.
        // The line is 2 dp high, converted to pixels.
        pagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        pagerIndicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        pagerIndicator.setLineHeight(DisplayUtils.dp2px(2));
        return pagerIndicator;
    }
}
