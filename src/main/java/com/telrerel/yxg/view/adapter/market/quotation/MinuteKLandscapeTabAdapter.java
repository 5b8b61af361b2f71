/*
 * Supplies the tab strip for MinuteKLandscapeFragment: one colour-transition title per entry in
 * titles, plus a line indicator that fits the text. A tap on a title first tells the
 * FragmentContainerHelper which index is now selected, then asks the fragment to switch to that
 * page, then reports the click to the Sensors Data auto-tracker. The titles array, fragment and
 * helper are set once in the constructor and never replaced, and all of them must be non-null for
 * the navigator to work.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKLandscapeFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.telrerel.lib_common.util.android.DisplayUtils;

public final class MinuteKLandscapeTabAdapter extends CommonNavigatorAdapter {

    private FragmentContainerHelper containerHelper;
    private MinuteKLandscapeFragment fragment;
    private String[] titles;

    public MinuteKLandscapeTabAdapter(String[] titles, MinuteKLandscapeFragment fragment, FragmentContainerHelper containerHelper) {
        this.titles = titles;
        this.fragment = fragment;
        this.containerHelper = containerHelper;
    }

    @Override
    public int getCount() {
        // The tab count comes straight from the titles array, so titles must not be null.
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A ColorTransitionPagerTitleView blends between the normal and selected colours set below
        // as the selection moves across tabs.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        // index is expected to lie between 0 and getCount() - 1, so it is a valid position in
        // titles.
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(12f);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper gets the new index and moves the indicator and title colours to it.
                // The fragment then shows the matching page. The index captured here is the one
                // this title was built for.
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
        // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // The line is 2 dp thick, converted to pixels with DisplayUtils.dp2px.
        indicator.setLineHeight(DisplayUtils.dp2px(2f));
        return indicator;
    }
}
