/*
 * Supplies a magicindicator CommonNavigator with one tab title for each entry in the public groups
 * list and one underline indicator, and ties each title to a ViewPager. The navigator asks
 * getCount for the number of tabs, calls getTitleView for each index, and calls getIndicator for
 * the underline. Tapping a title moves the pager to that index and reports the click to the
 * analytics helper. Callers fill groups directly, so it must hold the intended groups before the
 * navigator reads it.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 分组适配器
 *
 */
public final class OptionalGroupTabAdapter extends CommonNavigatorAdapter {

    /**
     * Starts as an empty list. getTitleView reads it by index, so it must not shrink between
     * getCount and title creation. getCount still returns 0 if the field is later set to null.
     */
    public List<MyGroupsBean> groups;
    private ViewPager pager;

    public OptionalGroupTabAdapter(ViewPager pager) {
        this.groups = new ArrayList<>();
        this.pager = pager;
    }

    @Override
    public final int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        BoldPagerTitleView simplePagerTitleView = new BoldPagerTitleView(context);
        // Unselected titles use the assist text colour at size 14, and the selected title uses the
        // theme colour at size 16.
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setSelectedSize(16);
        simplePagerTitleView.setNormalSize(14);
        // The text is set only when both the group entry and its name pass the StringUtils2
        // emptiness check; otherwise the title view is left without text.
        if (!StringUtils2.isEmpty(groups.get(index))
                && !StringUtils2.isEmpty(groups.get(index).getGroupName())) {
            simplePagerTitleView.setText(groups.get(index).getGroupName());
        }
        // index is captured as final, so each title's listener moves the pager to its own
        // position.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                pager.setCurrentItem(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // The width goes through UIUtil.dip2px and the height through DisplayUtils.dp2px, giving a
        // 16dp by 3dp line in the theme colour.
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(DisplayUtils.dp2px(3.0f));
        return indicator;
    }
}
