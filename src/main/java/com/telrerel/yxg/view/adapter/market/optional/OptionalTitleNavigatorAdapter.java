/*
 * Builds the tab strip for a MagicIndicator CommonNavigator tied to a ViewPager: one bold title
 * view per entry in titles, plus one underline indicator of fixed width. getCount reads the titles
 * list directly, so the number of tabs follows its size. Tapping a title switches the pager to
 * that title's index, and each click is also reported to analytics tracking.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class OptionalTitleNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;

    public OptionalTitleNavigatorAdapter(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Selected titles are drawn at size 16 in the theme colour and the others at size 14 in
        // the assist text colour.
        BoldPagerTitleView simplePagerTitleView = new BoldPagerTitleView(context);
        //设置对象的属性
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_assist_text));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
        simplePagerTitleView.setSelectedSize(16);
        simplePagerTitleView.setNormalSize(14);
        //设置标题内容
        if (!StringUtils2.isEmpty(titles.get(index))) {
            simplePagerTitleView.setText(titles.get(index));
        }
        //设置点击事件
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is captured per view, so each title always jumps to its own page.
                viewPager.setCurrentItem(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //返回元素
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the width set below, 20dp, rather than the width of the
        // title text.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        //line color
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setLineHeight(DisplayUtils.dp2px(3));
        return indicator;
    }
}
