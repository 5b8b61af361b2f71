/*
 * Shows a swipeable pager of stock detail pages for a list of StockDetailBean items. The static
 * startStockDetail overloads all lead into the six-argument version. That version resolves each
 * symbol's market and code from StockDbManager, drops items that cannot be queried, shifts the
 * tapped index to match, and sends the list in a Bundle. initView reads those extras back, builds
 * the adapter and keeps position, the title bar and the prev/next buttons in step with the pager.
 * With a nonzero provider hash the activity registers with QuickSwitchStockController, so more
 * stocks arrive through nextPage or newData, and it unregisters in onDestroy.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.chart.data.ZyIndicatorRepository;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.databinding.StockDetailBindingBase;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.view.adapter.market.StockDetailAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.widget.viewpage.ViewPagerScroller;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数个股详情
 */

public class StockIndexActivity extends BaseActivity<StockDetailBindingBase> implements View.OnClickListener, QuickSwitchStockController.IDataReceiver {
    /**
     * Pages shown by the pager. The adapter is given this same list, so nextPage and newData
     * change it in place and then notify the adapter.
     */
    private List<StockDetailBean> stockList;
    private static final String BUNDLE_INDICATOR_NAME = "BUNDLE_INDICATOR_NAME";
    private static final String BUNDLE_FROM_WEB = "BUNDLE_FROM_WEB";
    public static final String BUNDLE_PAGE = "BUNDLE_PAGE";
    public static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    /**
     * Index of the selected page. Inside onPageSelected it still holds the previous page until the
     * end of the method, and the load-more check uses that to tell forward moves from backward
     * ones.
     */
    private int position = 0;
    private boolean isFromWeb = false;
    private String indicatorName;
    private StockDetailAdapter stockDetailAdapter;
    private boolean isLoadmore = false;
    /**
     * Set by setCurrentPeriod and by onActivityResult from the BUNDLE_PAGE extra, and read through
     * getPeriodPage.
     */
    private int periodPage = 0;
    private int stockNewPage;
    private int indexNewPage;
    private int fundNewPage;
    private static final String BUNDLE_PROVIDER_HASHCODE = "BUNDLE_PROVIDER_HASHCODE";
    private static final String BUNDLE_STOCK_LIST = "BUNDLE_STOCK_LIST";
    /**
     * Zero means there is no load-more source. Any other value is the key under which this
     * activity registers with QuickSwitchStockController.
     */
    private long providerHashCode;

    /**
     * Returns without starting anything when FeatureSwitch.isFxMarketEnabled() is false, when
     * context is null or when the list is empty. It shows a toast instead of starting when the
     * tapped item is invalid or when no item survives the filter.
     */
    public static void startStockDetail(Context context, String indicatorName, List<StockDetailBean> objectList, int position, boolean isFromWeb, long providerHashCode) {
        if (!FeatureSwitch.isFxMarketEnabled()) {
            return;
        }
        if (context == null || StringUtils.isEmpty(objectList))
            return;

        Intent intent = new Intent(context, StockIndexActivity.class);
        Bundle bundle = new Bundle();
        // 已去掉的股票不显示
        List<StockDetailBean> validStockList = new ArrayList<>();
        // cps is the tapped index translated into the filtered list: it drops by one for each
        // invalid item before position. For example, position 2 in [invalid, ok, ok, invalid]
        // makes index 0 lower cps to 1, and index 3 is ignored, so the tapped bean sits at index 1
        // of the two-item result.
        int cps = position;
        for (int i = 0; i < objectList.size(); i++) {
            StockDetailBean bean = objectList.get(i);
            // Only symbols containing a dot are looked up; any other symbol counts as invalid. A
            // found digest that has a market overwrites the bean's market and code, which changes
            // the caller's bean objects.
            if (!TextUtils.isEmpty(bean.symbol) && bean.symbol.contains(".")) {
                StockDigest stockDigest = StockDbManager.getStockBySymbol(bean.symbol);
                if (stockDigest != null) {
                    if (stockDigest.isHasMarket()) {
                        bean.market = Integer.parseInt(stockDigest.getMarket());
                        bean.code = stockDigest.dzCode;
                    }
                }
                // A bean is kept only if it ends up with a non-empty code and a market other than
                // -1, whether those came from the database or were already set.
                if (!TextUtils.isEmpty(bean.code) && bean.market != -1) {
                    validStockList.add(bean);
                } else {
                    if (i == position) { // 当前点击项被判定无效
                        ToastUtils.showToast("无法查询该股票数据");
                        return;
                    }
                    // Invalid items after the tapped one do not shift its index, so cps is left
                    // alone.
                    if (position <= i) {
                        continue;
                    }
                    cps--;
                }
            } else {
                if (i == position) { // 当前点击项被判定无效
                    ToastUtils.showToast("无法查询该股票数据");
                    return;
                }
                if (position <= i) {
                    continue;
                }
                cps--;
            }
        }
        if (StringUtils.isEmpty(validStockList)) {
            ToastUtils.showToast("无法查询该股票数据");
            return;
        }
        bundle.putString(BUNDLE_INDICATOR_NAME, indicatorName);
        bundle.putBoolean(BUNDLE_FROM_WEB, isFromWeb);
        bundle.putInt(BUNDLE_POSITION, cps);
        bundle.putLong(BUNDLE_PROVIDER_HASHCODE, providerHashCode);
        bundle.putParcelableArrayList(BUNDLE_STOCK_LIST, (ArrayList<? extends Parcelable>) validStockList);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    /**
     * Wraps a bare symbol in a new bean on which only symbol is set here. The main overload then
     * fills code and market from the stock database when it finds the symbol.
     */
    public static void startStockDetail(Context context, String stockCode) {
        StockDetailBean stockDetailBean = new StockDetailBean();
        stockDetailBean.symbol = stockCode;
        startStockDetail(context, stockDetailBean);
    }

    public static void startStockDetail(Context context, StockDetailBean stockDetailBean) {
        List<StockDetailBean> stockList = new ArrayList<>();
        stockList.add(stockDetailBean);
        StockIndexActivity.startStockDetail(context, "", stockList, 0, false, 0);
    }

    public static void startStockDetail(Context context, List<StockDetailBean> stockList, int position) {
        StockIndexActivity.startStockDetail(context, "", stockList, position, false, 0);
    }


    /**
     * The only overload here that passes a provider hash, which is what turns on load-more paging
     * in the started activity.
     */
    public static void startStockDetailCanLoadmore(Context context, List<StockDetailBean> stockList, int position, long providerHashCode) {
        StockIndexActivity.startStockDetail(context, "", stockList, position, false, providerHashCode);
    }

    public static void startStockDetail(Context context, StockDetailBean stockDetailBean, boolean isFromWeb) {
        List<StockDetailBean> stockList = new ArrayList<>();
        stockList.add(stockDetailBean);
        StockIndexActivity.startStockDetail(context, "", stockList, 0, isFromWeb, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_index_detail;
    }


    /**
     * The extras must be read before the list goes to the adapter and before position picks the
     * current symbol and the starting page.
     */
    @Override
    protected void initView(StockDetailBindingBase bind) {
        downloadPermission();
        setTitleBar(mbind.rlTitle);
        initListener();
        isFromWeb = getIntent().getBooleanExtra(BUNDLE_FROM_WEB, false);
        position = getIntent().getIntExtra(BUNDLE_POSITION, 0);
        indicatorName = getIntent().getStringExtra(BUNDLE_INDICATOR_NAME);
        stockList = getIntent().getParcelableArrayListExtra(BUNDLE_STOCK_LIST);
        providerHashCode = getIntent().getLongExtra(BUNDLE_PROVIDER_HASHCODE, 0);
        // A zero hash means no controller registration and no paging requests from onPageSelected.
        isLoadmore = providerHashCode != 0;
        if (isLoadmore) {
            QuickSwitchStockController.getInstance().registerDataReceiver(providerHashCode, this);
        }
        //存一个当前选中的symbol
        OptionalStockListUtil.getInstance().currentSymbol = stockList.get(position).symbol;
        stockDetailAdapter = new StockDetailAdapter(getSupportFragmentManager());
        stockDetailAdapter.setData(stockList);
        mbind.vpContent.setAdapter(stockDetailAdapter);
        // Replaces the pager's scroller, so programmatic page changes animate with a scroll
        // duration of 1000.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        viewPagerScroller.mScrollDuration = 1000;
        viewPagerScroller.attachToViewPager(mbind.vpContent);
        mbind.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (isLoadmore) {
                    // Asks for the next batch when the new page is within the last five and the
                    // move was forward or stayed put. For example, with 20 stocks, going from page
                    // 14 to 15 qualifies because 15 >= 15. lastTime limits requests to one per 10
                    // seconds; it starts at 0, so the first request always goes out.
                    if (i >= stockList.size() - 5 && position <= i) {
                        if (System.currentTimeMillis() - lastTime > 10 * 1000) {
                            lastTime = System.currentTimeMillis();
                            QuickSwitchStockController.getInstance().nextNotice(providerHashCode);
                        }
                    } else if (i == 0 && position >= i) {
                        if (System.currentTimeMillis() - lastTime > 10 * 1000) {

                        }
                    }
                }
                // position is updated only after the check above, and the title bar then shows the
                // selected bean's code and name.
                position = i;
                mbind.codeTv.setText(stockList.get(i).code);
                mbind.titleTv.setText(stockList.get(i).name);
                SensorsDataAPI.sharedInstance().trackViewScreen(StockIndexActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the translated tapped index.
        mbind.vpContent.setCurrentItem(position);
        // With a single stock there is nowhere to step, so both arrows are hidden.
        if (stockList.size() == 1) {
            mbind.btnLastStock.setVisibility(View.GONE);
            mbind.btnNextStock.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a ZyIndicatorRepository and asks it to load the canvas config and the favourite
     * indicators when the screen opens.
     */
    private void downloadPermission() {
        ZyIndicatorRepository indicatorRepository = new ZyIndicatorRepository();
        //判断行情权限
        indicatorRepository.loadCanvasConfig();
        indicatorRepository.loadFavorIndicators();
    }

    public List<StockDetailBean> getStockList() {
        return this.stockList;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLoadmore() {
        return isLoadmore;
    }

    /**
     * Runs on the UI thread. Name and code are written only when the bean with this symbol is the
     * current page, and the title bar is refreshed from the current page either way.
     */
    public void setStockNameByPosition(String name, String code, String symbol) {
        runOnUiThread(() -> {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).symbol.equals(symbol)) {
                    if (i == position) {
                        stockList.get(i).name = name;
                        stockList.get(i).code = code;
                        break;
                    }
                }
            }
            mbind.titleTv.setText(stockList.get(position).name);
            mbind.codeTv.setText(stockList.get(position).code);
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is reported on resume only once the title text is non-empty and the list
        // has items.
        if(!TextUtils.isEmpty(mbind.titleTv.getText().toString()) && stockList != null &&stockList.size() > 0) {
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
    }

    public void setCurrentPeriod(int currentPeriod) {
        this.periodPage = currentPeriod;
    }

    public int getPeriodPage() {
        return periodPage;
    }

    public int getStockNewPage() {
        return stockNewPage;
    }

    public void setStockNewPage(int stockNewPage) {
        this.stockNewPage = stockNewPage;
    }

    public int getIndexNewPage() {
        return indexNewPage;
    }

    public void setIndexNewPage(int indexNewPage) {
        this.indexNewPage = indexNewPage;
    }

    public int getFundNewPage() {
        return fundNewPage;
    }

    public void setFundNewPage(int fundNewPage) {
        this.fundNewPage = fundNewPage;
    }

    public long getProviderHashCode() {
        return providerHashCode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLoadmore) {
            QuickSwitchStockController.getInstance().unRegisterDataReceiver(providerHashCode, this);
        }
    }

    public boolean isFromWeb() {
        return isFromWeb;
    }

    public void initListener() {
        setOnClick(mbind.backRl);
        setOnClick(mbind.searchRl);
        setOnClick(mbind.btnLastStock);
        setOnClick(mbind.btnNextStock);
    }

    /**
     * Registers this activity as the click listener for a view of any type.
     */
    public <E extends View> void setOnClick(E e) {
        e.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            // In load-more mode the arrows stop at the ends with a smooth scroll. Otherwise they
            // wrap around: with 5 stocks, "last" on page 0 goes to page 4.
            case R.id.btn_last_stock:
                if (isLoadmore) {
                    if (position > 0) {
                        mbind.vpContent.setCurrentItem(position - 1, true);
                    }
                } else
                    mbind.vpContent.setCurrentItem((position == 0 ? stockList.size() : position) - 1);
                break;
            // Without load-more, "next" on the last page wraps to 0. With load-more it does
            // nothing on the last page.
            case R.id.btn_next_stock:
                if (isLoadmore) {
                    if (position < stockList.size() - 1) {
                        mbind.vpContent.setCurrentItem(position + 1, true);
                    }
                } else
                    mbind.vpContent.setCurrentItem(position == stockList.size() - 1 ? 0 : position + 1);
                break;
            case R.id.search_rl:
                NewSearchActivity.start(this);
                // The search click is tracked with the current stock's "name-code" text only when
                // both values are non-null.
                if (!StringUtils.isEmpty(stockList) && stockList.get(position).name != null && stockList.get(position).code != null) {
                    SensorsTracker.getInstance().trackClickWithTitle(view, stockList.get(position).name + "-" + stockList.get(position).code, "搜索");
                }
                break;
        }
        // Reports every click to the Sensors auto-track helper, after whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Both values default to 0 when absent, so a result without them resets the period and
        // jumps back to the first page without animation.
        periodPage = data.getIntExtra(BUNDLE_PAGE, 0);
        position = data.getIntExtra(BUNDLE_POSITION, 0);
        mbind.vpContent.setCurrentItem(position, false);
    }

    /**
     * Time in milliseconds of the last nextNotice request, used for the 10-second limit.
     */
    private long lastTime = 0;

    public String getIndicatorName() {
        return indicatorName;
    }

    @Override
    public void onBackPressed() {
        // If any StockIndexDetailsFragment reports that it handled back, the activity does not
        // close.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof StockIndexDetailsFragment) {
                if (((StockIndexDetailsFragment) fragment).interceptBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void nextPage(List<StockDetailBean> data) {
        // Appends a batch from the controller and tells the adapter to refresh.
        stockList.addAll(data);
        stockDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void newData(List<StockDetailBean> data) {
        // Replaces the whole list with a new batch; position is not reset here.
        stockList.clear();
        stockList.addAll(data);
        stockDetailAdapter.notifyDataSetChanged();
    }
}
