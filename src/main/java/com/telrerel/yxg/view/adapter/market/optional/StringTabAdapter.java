/*
 * Builds a CommonNavigator tab strip from a list of plain strings, with each title inflated from a
 * shared layout and restyled as the pager selection changes. getCount sizes the strip from titles,
 * and getTitleView creates each tab and wires two behaviours. Selection callbacks switch the text
 * between a 16sp bold theme-colour style and a 14sp normal style. A click records selectedIndex
 * and moves the ViewPager when one was given. getIndicator supplies a 16dp by 3dp underline in the
 * theme colour.
 */
package com.telrerel.yxg.view.adapter.market.optional;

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

/**
 * Tab adapter
 */
public final class StringTabAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    /**
     * Holds the index of the last tapped title. Swiping the pager does not change it, because
     * swipes reach the titles only through the selection callbacks.
     */
    private int selectedIndex = 0;
    private ViewPager pager;

    public StringTabAdapter(List<String> titles, ViewPager pager) {
        this.titles = titles;
        this.pager = pager;
    }

    @Override
    public final int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.quantation_indicator_layout);
        final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // throwing.
        titleText.setText("" + titles.get(index));
        // The paint is fetched once and shared by both callbacks. Boldness is toggled on the paint
        // with fake bold, not by changing the typeface.
        final TextPaint paint = titleText.getPaint();
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public final void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
                // Colour, size and boldness all change together. onDeselected restores the same
                // three values, so a tab that loses selection looks exactly like one that was
                // never selected.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);
            }

            @Override
            public final void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

            // Scroll progress between tabs is ignored, so the style switches in one step on
            // selection instead of blending during a swipe.
            @Override
            public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = index;
                // pager may be null. In that case a click only updates selectedIndex and is
                // tracked.
                if (pager != null) {
                    pager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        // Both dimensions use UIUtil.dip2px here.
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0f));
        return indicator;
    }
}
