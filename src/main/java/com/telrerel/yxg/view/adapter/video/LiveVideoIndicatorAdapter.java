/*
 * Builds the tab strip for a MagicIndicator CommonNavigator over a ViewPager: one title view for
 * each entry in titles, plus a red underline indicator. Each title inflates its own layout and
 * shows a 16sp red bold style when selected and a 14sp plain style when not. A click on a title
 * moves the pager to that title's index, and a touch on it first tells the activity to hide its
 * input view.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.video.LiveVideoBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class LiveVideoIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    /**
     * May be null; clicks on a title are then only tracked and do not change the page.
     */
    private ViewPager viewPager;
    /**
     * Receives setHideInputView on every touch-down on a title.
     */
    private LiveVideoBaseActivity activity;

    public LiveVideoIndicatorAdapter(List<String> titles, ViewPager viewPager, LiveVideoBaseActivity activity) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
        simplePagerTitleView.setContentView(R.layout.live_video_indicator_layout);
        simplePagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the click listener set below
                // still fires after the input view is hidden.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.setHideInputView();
                }
                return false;
            }
        });
        final TextView titleText = simplePagerTitleView.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // The paint is kept so the selection callbacks can toggle fake bold on this same TextView.
        final TextPaint paint = titleText.getPaint();
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public final void onSelected(int index, int total) {
                // Selected style is red, 16sp and fake bold; onDeselected goes back to the title
                // color, 14sp and normal weight.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paint.setFakeBoldText(true);
            }

            @Override
            public final void onDeselected(int index, int total) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(false);
            }

            // The swipe progress callbacks are left empty, so the style switches at once on
            // selection instead of blending during a swipe.
            @Override
            public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        //设置点击事件
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below instead of the title's width;
        // 21dp by 3dp comes to about 42 by 6 pixels on a screen of density 2.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_red));
        indicator.setLineWidth(UIUtil.dip2px(context, 21));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
