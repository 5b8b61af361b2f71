/*
 * Builds the tab strip for the course-video picker, with one color-changing title per entry in the
 * titles array and one underline indicator. Tapping a title first tells the
 * FragmentContainerHelper which index is selected, so the indicator and title colors move, and
 * then asks the activity to switch to that page. The adapter keeps no selection of its own, so the
 * helper, the activity's pages and the titles array must all use the same index order.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.View;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class CourseVideoTabAdapter extends CommonNavigatorAdapter {

    private String[] titles;
    private SelectCourseVideoActivity activity;
    private FragmentContainerHelper containerHelper;

    public CourseVideoTabAdapter(String[] titles, SelectCourseVideoActivity activity, FragmentContainerHelper containerHelper) {
        this.titles = titles;
        this.activity = activity;
        this.containerHelper = containerHelper;
    }

    @Override
    public final int getCount() {
        // The tab count is the length of the titles array, so the array passed to the constructor
        // must not be null.
        return titles.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends between the normal color and the selected color as
        // the selection moves, which is why both colors are set.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The helper is updated before the page switch, so the indicator moves to the same
                // index that the activity then shows.
                containerHelper.handlePageSelected(index);
                activity.switchPages(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the width of the title text, not the whole tab. The
        // 2dp height is converted to pixels for the current screen.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(DisplayUtils.dp2px(2));
        return indicator;
    }

}
