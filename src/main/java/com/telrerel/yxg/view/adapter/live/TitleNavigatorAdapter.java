/*
 * Supplies a MagicIndicator CommonNavigator with one colour-changing title per string in titles
 * and a fixed-size red line under the selected title. Each title handles a gesture in two stages:
 * ACTION_DOWN asks the hosting ZsBaseActivity to hide its input view, and the click that follows
 * moves the ViewPager to that title's index. The adapter only reads the titles, pager and activity
 * passed to its constructor, and each of them may be null.
 */
package com.telrerel.yxg.view.adapter.live;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Tab strip of the live room ("直播互动", "节目表"). A touch on any tab first closes the room's
 * chat input, then a tap shows that page; the selected tab is red with a short line under it.
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    private final ViewPager viewPager;
    private final ZsBaseActivity activity;

    public TitleNavigatorAdapter(List<String> titles, ViewPager viewPager, ZsBaseActivity activity) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles list gives a count of zero, so there is no index at which getTitleView
        // could read titles.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The title view blends from the normal colour to the selected colour as the pager scrolls
        // between pages.
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_title_text));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_red));
        // Returns false so the click below still fires.
        titleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN triggers the hide, so one gesture hides the input once rather
                // than again on every move or up event; a null activity skips the hide.
                if (event.getAction() == MotionEvent.ACTION_DOWN && activity != null) {
                    activity.setHideInputView();
                }
                return false;
            }
        });
        // The listener captures the final index, so each title opens its own page.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Density turns dp into pixels; at density 3.0 the line is 60px wide and 9px high, with a
        // 4.5px corner radius.
        float density = context.getResources().getDisplayMetrics().density;
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the width set below instead of sizing it to the title or
        // the tab.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(20 * density);
        indicator.setLineHeight(3 * density);
        indicator.setRoundRadius(1.5f * density);
        indicator.setColors(ContextCompat.getColor(context, R.color.color_red));
        return indicator;
    }
}
