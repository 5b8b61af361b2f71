/*
 * Feeds a MagicIndicator navigator with one tab title per entry in titles, plus a 2dp line
 * indicator in the main theme color. The tab at index 5 is built differently: a custom-layout
 * title whose inner TextView switches between two colors as it is selected or left. Tapping it
 * opens the fragment's minute-K dialog instead of changing pages. Tapping any other tab first
 * sends an analytics event labelled with the stock's name and code. It then moves the indicator
 * through FragmentContainerHelper and asks the fragment to switch to that page.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.widget.market.SelectMinutePagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class StockTabTitleAdapter
        extends CommonNavigatorAdapter
{
    /**
     * The array length sets the tab count, so the special tab at index 5 appears only when there
     * are at least six titles.
     */
    private String[] titles;
    private StockIndexDetailsFragment fragment;
    private FragmentContainerHelper mFragmentContainerHelper;

    public StockTabTitleAdapter(String[] titles, StockIndexDetailsFragment fragment, FragmentContainerHelper mFragmentContainerHelper) {
        this.titles = titles;
        this.fragment = fragment;
        this.mFragmentContainerHelper = mFragmentContainerHelper;
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        if (index == 5) {
            SelectMinutePagerTitleView titleView = new SelectMinutePagerTitleView(context);
            titleView.setContentView(R.layout.simple_pager_title_layout);
            // The title goes both into the inner TextView from the layout and onto the title view
            // itself. The listener below recolors only the inner TextView.
            final TextView textView = titleView.findViewById(R.id.tv);
            textView.setText(titles[index]);
            titleView.setText(titles[index]);
            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener()
            {
                // Selected and entering both set the main theme color, while deselected and
                // leaving set the title color. During a swipe the color therefore jumps rather
                // than blending by enterPercent or leavePercent.
                @Override
                public final void onSelected(int index, int totalCount) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }

                @Override
                public final void onDeselected(int index, int totalCount) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }

                @Override
                public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                }
            });
            // This click handler never calls handlePageSelected or switchPages, so tapping this
            // tab leaves both the indicator and the page where they are. The inner index check
            // always holds within this branch.
            titleView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    if (index == 5) {
                        fragment.showSelectMinuteKDialog(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return titleView;
        } else {
            // ColorTransitionPagerTitleView blends between the normal and selected colors while
            // the pager scrolls, unlike the fixed color switches used for index 5.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_title_text));
            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_theme));
            simplePagerTitleView.setText(titles[index]);
            simplePagerTitleView.setTextSize(14.0F);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    // The event is sent only when both name and code are non-empty. Its label
                    // joins them with a dash: name "Foo" and code "123" give "Foo-123", and the
                    // tab title goes along with it.
                    StockSummaryBean stockSummaryBean = fragment.getStockInfo();
                    if (!StringUtils.isEmpty(stockSummaryBean.getName()) &&
                            !StringUtils.isEmpty(stockSummaryBean.getCode())) {
                        SensorsTracker.getInstance();
                        SensorsTracker.trackClickWithTitle(v, stockSummaryBean.getName()
                                + "-" + stockSummaryBean.getCode(), titles[index].toString());
                    }
                    // The indicator helper is told about the selection before the fragment swaps
                    // its content, so the indicator moves even though no pager drives it here.
                    mFragmentContainerHelper.handlePageSelected(index);
                    fragment.switchPages(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return simplePagerTitleView;
        }
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        // Each call builds a new indicator colored with the main theme color, using a line height
        // converted from 2dp to pixels.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(context.getResources().getColor(R.color.color_main_theme));
        indicator.setLineHeight(DisplayUtils.dp2px(2.0F));
        return indicator;
    }
}
