/*
 * Builds a two-tab management screen. A ViewPager gets its pages from a pager adapter built from
 * the fixed titles list and the page extra read from the launching intent. A CommonNavigator
 * indicator is then bound to that pager. The title bar shows a right-hand completion text and a
 * back action that finishes the activity. Each page selection is reported to SensorsTracker using
 * the tab's title view and label. The stock-list callback methods have empty bodies.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.databinding.IndicatorPagerBaseBinding;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.adapter.market.optional.OptionalManagePagerAdapter;
import com.telrerel.yxg.view.adapter.market.optional.OptionalTitleNavigatorAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * description: 自选管理
 */
public class OptionalStockActivity extends BaseActivity<IndicatorPagerBaseBinding>
        implements ViewPager.OnPageChangeListener, MyStockListCallback {

    /**
     * Intent extra key read in initView; when the extra is absent the page value defaults to 0.
     */
    public static final String KEY_PAGE = "page";
    private OptionalManagePagerAdapter optionalManagePagerAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Both adapters and onPageSelected index into this one list, so its order fixes the tab order
     * and the labels sent to analytics.
     */
    List<String> titles = Arrays.asList("管理本页股票","管理分组");
    /**
     * Handed to the pager adapter as-is; the shown code does not move the pager to this index.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_optional_stock;
    }

    @Override
    protected void initView(IndicatorPagerBaseBinding binding) {

        ZyTitleBar znTitleBar = mbind.titleBar;
        String completed = getString(R.string.str_complete);
        // Shows the completion text in the title bar's right text view.
        ZyTitleBar.setTextAndShow(znTitleBar.views.rightTextView, completed);
        znTitleBar.setMiddleText(getString(R.string.str_manager)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The click is reported after finish(), so the event is still recorded while the
                // activity closes.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must be read before initViewPager, because the pager adapter is built from this value.
        page = getIntent().getIntExtra(KEY_PAGE,0);
        initViewPager();
        // Runs after initViewPager because the navigator adapter and ViewPagerHelper.bind both
        // take the pager, which must already have its adapter.
        initIndicator();
    }

    private void initViewPager() {
        optionalManagePagerAdapter = new OptionalManagePagerAdapter(getSupportFragmentManager(), titles,page);
        mbind.viewPager.setAdapter(optionalManagePagerAdapter);
    }

    private void initIndicator() {

        commonNavigator = new CommonNavigator(this);
        // Keeps a selected tab at 15% of the navigator width when it scrolls.
        commonNavigator.setScrollPivotX(0.15f);
        // 每个tab宽度相同,撑满
        commonNavigator.setAdjustMode(true);

        OptionalTitleNavigatorAdapter marketNavigatorAdapter = new OptionalTitleNavigatorAdapter(mbind.viewPager,titles);
        commonNavigator.setAdapter(marketNavigatorAdapter);

        mbind.indicator.setNavigator(commonNavigator);
        // This activity listens to the pager directly, separately from ViewPagerHelper.bind, which
        // relays pager movement to the indicator.
        mbind.viewPager.addOnPageChangeListener(this);
        ViewPagerHelper.bind(mbind.indicator, mbind.viewPager);
        // Registering a listener fires no event for the page already on screen, so tab 0 is
        // reported once by hand.
        if (!StringUtils.isEmpty(titles)){
            onPageSelected(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {

        // Skips reporting if the navigator is not built yet or has no title view at this position;
        // titles.get(position) relies on the position being within the two titles.
        if (commonNavigator != null && !StringUtils.isEmpty(titles) &&
                commonNavigator.getPagerTitleView(position) != null) {
            // The tab's title is passed as both text arguments.
            SensorsTracker.getInstance().trackClickWithTitle(
                    (View) commonNavigator.getPagerTitleView(position),
                    titles.get(position),
                    titles.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void getStockList(List<StockSummaryBean> stockList, boolean isRefresh, int type) {
    }

    public void addStock(StockSummaryBean stockInfo) {
    }


    @Override
    public void removeStock(List<StockSummaryBean> removeStockList) {
    }

    @Override
    public void getMyStockList(List<MyGroupsBean> stockList, boolean load, int pageIndex) {
    }

    public void clearHistory() {
    }

}
