/*
 * Builds the tabs of a MagicIndicator CommonNavigator, one title per AreaSelectBean, plus a
 * fixed-width underline indicator. Tapping a title moves the shared ViewPager to that page, and
 * the navigator's selection callbacks switch the title between the theme color in bold and the
 * plain title color.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class AreaNavigatorAdapter extends CommonNavigatorAdapter {
    private ViewPager viewPager;
    /**
     * Held by reference, not copied, so getCount and the titles reflect whatever the caller puts
     * in the list.
     */
    public List<AreaSelectBean> areas;

    public AreaNavigatorAdapter(List<AreaSelectBean> areas, ViewPager viewPager) {
        this.areas = areas;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // A new title view is built for each position, with its content inflated from
        // area_indicator_layout.
        titleView.setContentView(R.layout.area_indicator_layout);
        final TextView titleText = titleView.findViewById(R.id.title_text);
        titleText.setText(areas.get(position).getAreaName());

        // The text's paint is captured so the listener toggles fake bold on this title; fake bold
        // thickens strokes without needing a bold typeface.
        final TextPaint paint = titleText.getPaint();
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Deselecting must undo both the color and the bold, since the same view moves
                // between the two states as pages change.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                paint.setFakeBoldText(false);
            }

            // onLeave and onEnter do nothing, so the style changes only at full selection, not
            // gradually while swiping.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // position is captured from getTitleView, so each tab jumps to its own page.
                    viewPager.setCurrentItem(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the set width rather than the title's width: 20 dp wide
        // and 3 dp high, converted to pixels for the device density.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
