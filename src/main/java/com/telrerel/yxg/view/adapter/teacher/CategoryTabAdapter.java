/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per string in titles, plus a
 * fixed-size underline indicator. Each title view restyles itself through the navigator's select
 * and deselect callbacks. A tap on a title moves the bound ViewPager to that tab's position and
 * reports the click to Sensors Data analytics.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Category adapter
 */
public final class CategoryTabAdapter extends CommonNavigatorAdapter {
    /**
     * Pager moved when a tab is tapped. It may be null, in which case a tap is only reported to
     * analytics.
     */
    private ViewPager viewPager;
    /**
     * One tab per element. getCount and getTitleView read it directly, so it must be non-null. Tab
     * i selects pager page i on tap.
     */
    private List<String> titles;
    private String tabName;

    /**
     * construction method
     * @param titles titles
     * @param viewPager viewPager
     * @param tabName tabName
     */
    public CategoryTabAdapter(List<String> titles, ViewPager viewPager, String tabName) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.tabName = tabName;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        final CommonPagerTitleView view = new CommonPagerTitleView(context);
        view.setContentView(R.layout.collection_comment_indicator_layout);
        // Returning false leaves the touch unconsumed, so the click listener set below still
        // receives the tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        final TextView titleText = view.findViewById(R.id.title_text);
        titleText.setText(titles.get(position));
        // Tab 0 starts in the title colour at 16sp before any selection callback runs. Other tabs
        // keep the layout's default style until onSelected or onDeselected restyles them.
        if (position == 0){
            titleText.setTextColor(ContextCompat.getColor(context,R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        }
        // The paint is fetched once and shared by both callbacks below, which toggle fake bold on
        // it.
        final TextPaint paint = titleText.getPaint();
        // A selected tab gets the theme colour at 16sp with fake bold. A deselected tab gets the
        // assist colour at 14sp without it.
        view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context,R.color.color_main_theme));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                paint.setFakeBoldText(true);
            }
            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context,R.color.color_assist_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                paint.setFakeBoldText(false);
            }
            // onLeave and onEnter do nothing, so styles jump at select and deselect rather than
            // blending during a swipe.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignoreView excludes this view from Sensors Data auto-tracking before the page
                // switch. The explicit trackViewOnClick call below runs whether or not a pager is
                // set.
                if (viewPager != null) {
                    SensorsDataAPI.sharedInstance().ignoreView(view);
                    viewPager.setCurrentItem(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_EXACTLY draws the underline at the given width of 24dp instead of the title's
        // width. The line is 3dp high and uses the theme colour.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, (double) 24));
        indicator.setLineHeight(UIUtil.dip2px(context, (double) 3));
        return indicator;
    }
}
