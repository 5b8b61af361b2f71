/*
 * Feeds a MagicIndicator CommonNavigator with one title view per string and a gradient underline
 * indicator. Each title inflates a small layout and shows its string. It switches between a large,
 * bold, highlighted style and a small, muted style as the navigator reports selection changes.
 * Tapping a title moves the ViewPager to the matching page, which keeps the tab strip and the
 * pager in step. The title list is held by reference, so getCount and getTitleView read whatever
 * the caller's list contains at the time of the call.
 */
package com.telrerel.yxg.view.adapter.collection;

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
 * 自定义的标题导航适配器，扩展了CommonNavigatorAdapter
 */
public final class CollectionTitleAdapter extends CommonNavigatorAdapter {

    private static int selectedIndex = 0;

    /**
     * The constructor argument replaces this default; if null is passed, getCount throws.
     */
    private List<String> titles = new ArrayList<>(); // 存储标题列表
    /**
     * May be null; the click handler checks it, so titles still render and still record clicks
     * when there is no pager.
     */
    private ViewPager viewPager; // ViewPager对象，用于切换页面

    /**
     * 构造函数
     *
     * @param viewPager ViewPager对象，用于管理页面切换
     * @param titles 标题列表
     */
    public CollectionTitleAdapter(ViewPager viewPager, List<String> titles) {
        this.titles = titles; // 初始化标题列表
        this.viewPager = viewPager; // 初始化ViewPager
    }

    /**
     * 获取标题数量
     *
     * @return 标题数量
     */
    @Override
    public final int getCount() {
        return titles.size();
    }

    /**
     * 获取每个标题的视图
     *
     * @param context 上下文对象
     * @param index   标题索引
     * @return 返回一个标题视图
     */
    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        // Each call builds a fresh view, and the listeners below capture this call's index, text
        // view and paint.
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context); // 创建自定义标题视图
        commonPagerTitleView.setContentView(R.layout.collection_comment_indicator_layout); // 设置内容视图布局
        // Returning false leaves the touch event unconsumed, so the view's normal click handling
        // and the click listener below still run.
        commonPagerTitleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                }
                return false;
            }
        });
        // 获取标题文字
        TextView textView = commonPagerTitleView.findViewById(R.id.title_text);
        // index must lie between 0 and getCount() - 1, or the list lookup throws.
        textView.setText(titles.get(index)); // 设置标题文本

        // 默认选中第一个
        if (index == 0) {
            // Only the first title gets the selected colour and 20sp size at creation, so it looks
            // selected before any callback arrives; bold is applied only later by onSelected.
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text)); // 设置颜色
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f); // 设置文字大小
        }

        // The paint is fetched once and toggled in the callbacks; fake bold thickens the glyphs
        // without switching typeface.
        TextPaint paint = textView.getPaint(); // 获取文本画笔

        // 监听标题切换事件
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public final void onSelected(int index, int totalCount) {
                // The selected style is 20sp, title colour and bold; onDeselected undoes all
                // three, so the two callbacks must stay in sync or a title keeps stale styling.
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text)); // 设置颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f); // 设置文字大小
                paint.setFakeBoldText(true); // 设置文字加粗
            }

            @Override
            public final void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_assist)); // 设置颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f); // 设置文字大小
                paint.setFakeBoldText(false); // 设置文字不加粗
            }

            // Swipe progress is ignored, so the style changes in one step on selection rather than
            // blending during a drag.
            @Override
            public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // 不需要处理离开事件
            }

            @Override
            public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // 不需要处理进入事件
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The captured index is the page to show, so title order must match page order.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index); // 切换到指定页面
                }
                // The analytics click is recorded whether or not a pager is attached.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return commonPagerTitleView; // 返回自定义标题视图
    }

    /**
     * 获取指示器
     *
     * @param context 上下文对象
     * @return 返回一个渐变线指示器
     */
    @Override
    public final IPagerIndicator getIndicator(Context context) {
        GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
        indicator.setMode(2); // 设置指示器模式
        // The line is fixed at 24dp wide and 3dp high, converted to pixels for the screen density.
        indicator.setLineWidth(DisplayUtils.dp2px(24.0F)); // 设置线宽
        indicator.setLineHeight(DisplayUtils.dp2px(3.0F)); // 设置线高
        return indicator; // 返回指示器
    }
}
