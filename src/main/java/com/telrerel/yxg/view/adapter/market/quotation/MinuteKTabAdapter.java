/*
 * Builds the tab strip for MinuteKFragment, with one colour-transition title for each string in
 * titles and a main-theme line indicator under the selected title. When a title is tapped, its
 * fixed index goes first to the FragmentContainerHelper, then to the fragment's switchPages, and
 * then the click is passed to Sensors Data tracking. The constructor is the only place that sets
 * the titles, fragment and helper, and none of them may be null when the navigator asks for titles
 * or handles a tap.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.telrerel.lib_common.util.android.DisplayUtils;

public final class MinuteKTabAdapter extends CommonNavigatorAdapter {

    private FragmentContainerHelper containerHelper;
    private MinuteKFragment fragment;
    private String[] titles;

    public MinuteKTabAdapter(String[] titles, MinuteKFragment fragment, FragmentContainerHelper containerHelper) {
        this.titles = titles;
        this.fragment = fragment;
        this.containerHelper = containerHelper;
    }

    @Override
    public int getCount() {
        // The number of tabs is the length of titles; a null array cannot be used here.
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The title view fades from the normal text colour to the theme colour as its tab becomes
        // selected.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        // The navigator asks for indices below getCount(), which keeps titles[index] in range.
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(12f);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection reaches the helper before the page switch, so the indicator and title
                // colours follow the same index that the fragment then displays.
                containerHelper.handlePageSelected(index);
                fragment.switchPages(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title text instead of the full tab width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // A 2 dp line height, turned into pixels by DisplayUtils.dp2px.
        indicator.setLineHeight(DisplayUtils.dp2px(2f));
        return indicator;
    }
}
