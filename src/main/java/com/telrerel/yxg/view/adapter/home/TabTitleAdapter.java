/*
 * Builds the tab titles and underline indicator for a MagicIndicator CommonNavigator that drives a
 * ViewPager. Each title view inflates a layout holding one TextView. Selection callbacks from the
 * navigator switch that TextView between a large bold selected style and a small regular one, and
 * tapping it moves the ViewPager to that tab. The title list passed in is kept as is, so getCount
 * follows that list.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.indicator.GradientLinePagerIndicator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 标题切换Adapter
 */
public final class TabTitleAdapter extends CommonNavigatorAdapter {
    private static int sCount = 0;
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    public TabTitleAdapter(ViewPager viewPager, List<String> data) {
        titles = data;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        final CommonPagerTitleView view = new CommonPagerTitleView(context);
        view.setContentView(R.layout.collection_comment_indicator_layout);
        // Returning false leaves the touch unconsumed, so the view's click listener still receives
        // the tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        // 初始化
        final TextView titleText = view.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));

        // The first tab starts with the selected color and size before any onSelected call, so it
        // looks selected on first layout; fake bold is applied only by onSelected.
        if (index == 0) {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }

        // The paint is taken once and toggled in the callbacks, making the selected title bold
        // without a bold font.
        final TextPaint paint = titleText.getPaint();

        view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Deselected titles drop to 13sp in color_assist, down from 20sp when selected.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_assist));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                paint.setFakeBoldText(false);
            }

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
                // viewPager may be null; then a tap only reaches the auto-track call.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
        indicator.setMode(2);
        // Line width and height are given in dp and converted to pixels: 24 by 3.
        indicator.setLineWidth(DisplayUtils.dp2px(24));
        indicator.setLineHeight(DisplayUtils.dp2px(3));
        return indicator;
    }
}
