/*
 * Shows a stock's capital-flow charts in two tabbed pagers: one with six period pages of
 * CapitalDetailChartFragment and one with two pages of MainCapitalChartFragment. Each pager gets a
 * child-fragment adapter and a CommonNavigator whose title views switch the page when tapped, and
 * ViewPagerHelper binds it to its indicator. initView builds nothing. lazyload first reads the
 * symbol that create stored in the arguments, then builds both pagers, so every chart fragment
 * receives that symbol.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.StockCapitalBinding;
import com.telrerel.yxg.view.widget.capitalChart.StockCapitalPeriodTitleView;
import com.telrerel.yxg.view.widget.capitalChart.StockMainCapitalTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class StockCapitalFragment extends BaseFragment<StockCapitalBinding> {

    /**
     * Argument key shared by create, which writes the symbol, and lazyload, which reads it back.
     */
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";

    private String symbol;
    /**
     * Tab titles for the period pager, matched by index to the six fragments added in
     * initViewPage1, so both lists must keep the same order and size.
     */
    private List<String> periodTitle = Arrays.asList("当日","3日","5日","10日","34日","55日");
    /**
     * Tab titles for the second pager, matched by index to the two fragments built in
     * initViewPage2.
     */
    private List<String> periodTitle2 = Arrays.asList("当日","历史");
    private PublicFragmentPageAdapter publicFragmentPageAdapter;
    private CommonNavigator commonNavigator;
    private PublicFragmentPageAdapter publicFragmentPageAdapter2;
    private CommonNavigator commonNavigator2;

    /**
     * Passes the symbol through the fragment arguments rather than a constructor, so lazyload can
     * read it from getArguments.
     */
    public static StockCapitalFragment create(String sym){
        StockCapitalFragment stockCapitalFragment = new StockCapitalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_SYMBOL,sym);
        stockCapitalFragment.setArguments(bundle);
        return stockCapitalFragment;
    }

    @Override
    protected void initView(StockCapitalBinding bind) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_capital;
    }

    private void initViewPage2(){
        // Index 0 pairs with the first title and index 1 with the second, through the shared
        // position in adapter and navigator.
        List list = new ArrayList<>();
        list.add(MainCapitalChartFragment.create(0,symbol));
        list.add(MainCapitalChartFragment.create(1,symbol));
        publicFragmentPageAdapter2 = new PublicFragmentPageAdapter(getChildFragmentManager() ,list,periodTitle2);
        // A limit of 2 is more than the two pages need, so the page not on screen stays alive when
        // the user switches tabs.
        mbind.mainCapitalViewPager.setOffscreenPageLimit(2);
        mbind.mainCapitalViewPager.setAdapter(publicFragmentPageAdapter2);
        commonNavigator2 = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator2.setAdjustMode(true);
        commonNavigator2.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, so it must equal the number of
                // fragments handed to the adapter.
                return periodTitle2 == null? 0:periodTitle2.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                StockMainCapitalTitleView titleView = new StockMainCapitalTitleView(context);
                titleView.setText(periodTitle2.get(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured per title view, so tapping the second title jumps
                        // the pager to page 1.
                        mbind.mainCapitalViewPager.setCurrentItem(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });
        mbind.mainCapitalIndicator.setNavigator(commonNavigator2);
        ViewPagerHelper.bind(mbind.mainCapitalIndicator,mbind.mainCapitalViewPager);
    }

    private void initViewPage1(){
        List list = new ArrayList<>();
        // The int passed to create is the period for each page: 1, 3, 5, 10, 34 and 55, in the
        // same order as periodTitle.
        list.add(CapitalDetailChartFragment.create(1,symbol));
        list.add(CapitalDetailChartFragment.create(3,symbol));
        list.add(CapitalDetailChartFragment.create(5,symbol));
        list.add(CapitalDetailChartFragment.create(10,symbol));
        list.add(CapitalDetailChartFragment.create(34,symbol));
        list.add(CapitalDetailChartFragment.create(55,symbol));
        publicFragmentPageAdapter = new PublicFragmentPageAdapter(getChildFragmentManager() ,list,periodTitle);
        // With six pages, a limit of 5 keeps every other page alive, so all six charts stay
        // created while the user swipes.
        mbind.periodViewPager.setOffscreenPageLimit(5);
        mbind.periodViewPager.setAdapter(publicFragmentPageAdapter);
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periodTitle == null? 0:periodTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                StockCapitalPeriodTitleView titleView = new StockCapitalPeriodTitleView(context);
                titleView.setText(periodTitle.get(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mbind.periodViewPager.setCurrentItem(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mbind.periodIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.periodIndicator,mbind.periodViewPager);
    }


    @Override
    public void lazyload() {
        // The symbol must be set before the two init calls, because both pass it into every chart
        // fragment they create.
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        initViewPage1();
        initViewPage2();
    }



}
