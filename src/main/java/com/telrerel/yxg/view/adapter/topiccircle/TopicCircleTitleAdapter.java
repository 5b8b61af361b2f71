/*
 * Supplies the tab titles and indicator for a MagicIndicator CommonNavigator tied to a ViewPager.
 * Each title view styles itself as selected or unselected when the navigator calls its change
 * listener. A click on a title switches the pager to that page.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.view.widget.indicator.GradientLinePagerIndicator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class TopicCircleTitleAdapter extends CommonNavigatorAdapter {

    /**
     * Replaced by the caller's list in the constructor, so getCount follows that list's current
     * size.
     */
    private List<String> titles = new ArrayList<>();
    private static int selectedIndex;
    private ViewPager viewPager;

    public TopicCircleTitleAdapter(ViewPager viewPager, List<String> titles) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.topic_circle_indicator_layout);

        final TextView titleView = commonPagerTitleView.findViewById(R.id.title_text);
        titleView.setText(titles.get(position));
        // The first title is styled as selected when it is created, so it shows that way before
        // the navigator sends any selection callback.
        if (position == 0) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            titleView.setBackgroundResource(R.drawable.topic_circle_selected);
        }

        // Colour and background change only on discrete select and deselect events, not in
        // proportion while a page is being swiped.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                titleView.setBackgroundResource(R.drawable.topic_circle_selected);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                titleView.setBackgroundResource(R.drawable.topic_circle_unselected);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When the adapter was built with a null pager, a click still reaches the tracking
                // calls below but changes no page.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                SensorsTracker.getInstance().setIgnoreViewClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Line width and height both come from 0 dp, so the selected tab is marked by the title's
        // colour and background rather than by this line.
        GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineWidth(DisplayUtils.dp2px(0.0F));
        indicator.setLineHeight(DisplayUtils.dp2px(0.0F));
        return indicator;
    }

}
