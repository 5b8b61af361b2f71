/*
 * Builds the tab titles and underline indicator for a MagicIndicator common navigator tied to a
 * ViewPager. Each title view inflates one layout that shows titles.get(i). The selection callbacks
 * restyle it to 16sp bold in the theme colour, and deselection sets it back to 14sp regular. A tap
 * stores the index and switches the ViewPager page, leaving the styling to the selection
 * callbacks.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class TabTitleAdapter extends CommonNavigatorAdapter {

    private List<String> titles; // 标签列表
    private ViewPager viewPager; // 关联的分页器
    private String pageTag = "home"; // 页面标识
    private int selectedIndex = 0; // 当前选中的标签索引

    private String categoryName;// 当前分类名称

    public TabTitleAdapter(List<String> titles, ViewPager viewPager,String categoryName) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.pageTag = "home";
        this.categoryName = categoryName;

    }

    @Override
    public int getCount() {
        // Null titles give zero tabs instead of an exception.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.teacher_home_indicator_layout);
        TextView textView = commonPagerTitleView.findViewById(R.id.title_text);
        textView.setText(titles.get(i));
        // Captured so the callbacks toggle fake bold on this same TextView's paint.
        final TextPaint paint = textView.getPaint();

        // onLeave and onEnter are empty, so the style changes only at selection, with no gradual
        // change while swiping.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_viewpager));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int previousIndex=selectedIndex;
                // Only stored here; the page switch below is what leads to the visible selection.
                selectedIndex = i;

                if(viewPager!=null){
                    // Skipped when no ViewPager was given, so a tap then changes no page.
                    viewPager.setCurrentItem(i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a line of the fixed width set below, not the title's or the tab's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        // dip2px converts the 21dp width and 3dp height to pixels for this context's screen
        // density.
        indicator.setLineWidth(UIUtil.dip2px(context, 21));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
