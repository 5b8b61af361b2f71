/*
 * Shows stocks one per page in a full-screen landscape K-line pager and reports the last shown
 * page and chart period back to the launching activity. The static start methods shrink the
 * caller's list to stocks whose market and code can be resolved, recompute the requested index for
 * the shorter list, and pass everything as intent extras. initView reads those extras, fills the
 * adapter, applies an initial indicator and jumps to the requested page, while page and period
 * changes are written into one shared result intent. When a nonzero provider hash is given, the
 * activity stays registered with QuickSwitchStockController from initView until onDestroy, and
 * that controller appends to or replaces the list.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.databinding.NoScrollPagerBinding;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.KlineLandscapeAdapter;
import com.telrerel.yxg.view.widget.kchart.selection.IndicatorSelection;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;
import com.telrerel.yxg.view.widget.viewpage.ViewPagerScroller;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏横屏页面
 */
@SensorsDataFragmentTitle(title = "K线-横屏")
public class KlineLandscapeActivity extends BaseActivity<NoScrollPagerBinding> implements QuickSwitchStockController.IDataReceiver {
    /**
     * Key under which QuickSwitchStockController knows the list provider; 0, the default when the
     * extra is absent, turns load-more mode off.
     */
    private long providerHashCode;
    private List<StockDetailBean> stockList;
    private KlineLandscapeAdapter klineLandscapeAdapter;
    /**
     * Index of the current page in stockList; onPageSelected keeps it in step with the pager, and
     * nextPage, lastPage and getSymbol read it.
     */
    private int position = 0;
    private boolean isFromWeb = false, isLoadmore = false, isShowCanBackBtn = false;
    private int periodPage = 0;
    /**
     * Result intent reused by every setResult call, so the position and the period page both stay
     * in it and the caller receives whichever were set last.
     */
    private Intent intent;
    private IndicatorSelection stockIndicatorControl;
    private IndicatorSelection indexIndicatorControl;
    private String indicatorName;
    private static final String BUNDLE_SYMBOL = "BUNDLE_SYMBOL";
    private static final String BUNDLE_PAGE = "BUNDLE_PAGE";
    private static final String BUNDLE_INDICATOR = "BUNDLE_INDICATOR";
    private static final String BUNDLE_MARKET_DATA = "BUNDLE_MARKET_DATA";
    private static final String BUNDLE_IS_SHOW_CAN_BACK_BTN = "BUNDLE_IS_SHOW_CAN_BACK_BTN";
    private static final String BUNDLE_PROVIDER_HASHCODE = "BUNDLE_PROVIDER_HASHCODE";
    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    private static final String BUNDLE_FROM_WEB = "BUNDLE_FROM_WEB";
    private static final String BUNDLE_STOCK_LIST = "BUNDLE_STOCK_LIST";
    /**
     * Time of the last load-more request in milliseconds, used to allow at most one request every
     * 10 seconds.
     */
    private long lastTime = 0;

    public static void start(Activity activity, int page, String indicatorName, List<StockDetailBean> stockDetails, int position, boolean isFromWeb, long keyHash) {
        // Shorter form that passes no Symbol and shows the back button.
        start(activity, page, indicatorName, null, true, stockDetails, position, isFromWeb, keyHash);
    }

    public static void start(Activity activity, int page, String indicatorName, Symbol item, boolean isShowCanBackBtn, List<StockDetailBean> stockDetails, int position, boolean isFromWeb, long keyHash) {
        // A negative position is rejected before the list is read.
        if (position < 0) {
            ToastUtils.showToast("无法查询该股票数据");
            return;
        }
        // With the switch off, the method returns without a toast.
        if (!FeatureSwitch.isFxMarketEnabled()) {
            return;
        }
        if (activity == null
                || StringUtils.isEmpty(stockDetails)
                || StringUtils.isEmpty(stockDetails.get(position).symbol)) {
            ToastUtils.showToast("无法查询该股票数据");
            return;
        }
        final Intent intent = new Intent(activity, KlineLandscapeActivity.class);
        final Bundle bundle = new Bundle();
        //计算正确的position
        List<StockDetailBean> stockDetailBeans = new ArrayList<>();
        int newPosition = position;
        int index = 0;
        int originIndex = -1;
        // Each item is kept or dropped, and each dropped item before the requested index lowers
        // newPosition by one so it still points at the same stock. Example: [A.x kept, B with no
        // dot, C.y kept] with position 2 drops B at originIndex 1, so newPosition becomes 1, C.y's
        // index in the kept list.
        for (StockDetailBean item1 : stockDetails) {
            originIndex++;
            if (TextUtils.isEmpty(item1.symbol) || !item1.symbol.contains(".")) {
                //非法numid, 不展示k线横屏页面股票
                if (position > originIndex) {
                    newPosition--;
                }
                continue;
            }
                // Market and code from the stock database are written into the caller's own bean
                // objects, so the caller's list also sees them.
                StockDigest digest = StockDbManager.getStockBySymbol(item1.symbol);
                if (null != digest && digest.isHasMarket()) {
                    item1.market = Integer.parseInt(digest.getMarket());
                    item1.code = digest.dzCode;
                }

                // An item is kept only when it has a code and a market other than -1, from the
                // database or already set by the caller.
                if (!TextUtils.isEmpty(item1.code) && item1.market != -1) {
                    stockDetailBeans.add(item1);
                    index++;
                    continue;
                }
                // When the unresolved item is at the requested position, it is the requested
                // stock and the launch is aborted.
                if (originIndex == position) {
                    ToastUtils.showToast("无法查询该股票数据");
                    return;
                } else if (originIndex < position) {
                    newPosition--;
                }
        }

        // The symbol is read from the unfiltered list at the original position, not from the
        // filtered list.
        bundle.putString(BUNDLE_SYMBOL, stockDetails.get(position).symbol);
        bundle.putInt(BUNDLE_PAGE, page);
        bundle.putString(BUNDLE_INDICATOR, indicatorName);
        bundle.putSerializable(BUNDLE_MARKET_DATA, item);
        bundle.putBoolean(BUNDLE_IS_SHOW_CAN_BACK_BTN, isShowCanBackBtn);
        bundle.putInt(BUNDLE_POSITION, newPosition);
        bundle.putLong(BUNDLE_PROVIDER_HASHCODE, keyHash);
        bundle.putBoolean(BUNDLE_FROM_WEB, isFromWeb);
        bundle.putParcelableArrayList(KlineLandscapeActivity.BUNDLE_STOCK_LIST, (ArrayList<? extends Parcelable>) stockDetailBeans);
        // Request code 0; the caller gets back BUNDLE_POSITION and BUNDLE_PAGE as set by
        // onPageSelected and setCurrentPeriod.
        activity.startActivityForResult(intent.putExtras(bundle), 0);
    }

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_kline_landscape;
    }

    @Override
    protected void initView(NoScrollPagerBinding binding) {
        intent = new Intent();
        isFromWeb = getIntent().getBooleanExtra(BUNDLE_FROM_WEB, false);
        providerHashCode = getIntent().getLongExtra(BUNDLE_PROVIDER_HASHCODE, 0L);
        // Load-more paging is on only when the launcher passed a nonzero provider hash.
        isLoadmore = providerHashCode != 0;
        isShowCanBackBtn = getIntent().getBooleanExtra(BUNDLE_IS_SHOW_CAN_BACK_BTN, false);
        position = getIntent().getIntExtra(BUNDLE_POSITION, 0);
        indicatorName = getIntent().getStringExtra(BUNDLE_INDICATOR);
        stockList = getIntent().getParcelableArrayListExtra(BUNDLE_STOCK_LIST);
        periodPage = getIntent().getIntExtra(BUNDLE_PAGE, 0);

        if (isLoadmore) {
            // Registration is matched by unRegisterDataReceiver in onDestroy under the same hash
            // and condition.
            QuickSwitchStockController.getInstance().registerDataReceiver(providerHashCode, this);
        }
        klineLandscapeAdapter = new KlineLandscapeAdapter(getSupportFragmentManager());
        klineLandscapeAdapter.setData(stockList);
        mbind.viewPager.setAdapter(klineLandscapeAdapter);

        stockIndicatorControl = new IndicatorSelection();
        indexIndicatorControl = new IndicatorSelection();
        //接收初始指标
        if (!TextUtils.isEmpty(indicatorName)) {
            // The initial indicator is applied when it is available, a sub-indicator or a simple
            // one.
            boolean canHandle = IndicatorPermissions.SingletonHolder.instance.isAvailable(indicatorName)
                    || ((IndicatorPermissions.isSubIndicator(indicatorName) || IndicatorPermissions.SingletonHolder.instance.isSimple(indicatorName)) ? true : false);
            if (canHandle) {
                // The starting stock's market picks the index or stock selection, and the saved
                // period page is turned into a period name by page2Period.
                getIndicatorControl(stockList.get(position).market)
                        .handleAction(indicatorName, page2Period(periodPage));
            }
        }
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        // Page changes animate over 1000 ms.
        scroller.mScrollDuration = 1000;
        scroller.attachToViewPager(mbind.viewPager);
        mbind.viewPager.setOffscreenPageLimit(3);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (isLoadmore) {
                    // A new batch is requested when the selected page is among the last five, the
                    // move was not backward and 10 seconds have passed. Example with 20 stocks:
                    // moving from 14 to 15 qualifies, since 15 >= 15 and 14 <= 15, but moving from
                    // 16 to 15 does not.
                    if (i >= (stockList.size() - 5) && position <= i && System.currentTimeMillis() - lastTime > 10 * 1000) {
                        lastTime = System.currentTimeMillis();
                        QuickSwitchStockController.getInstance().nextNotice(providerHashCode);
                    } else if (i == 0 && position >= i) {
                        if (System.currentTimeMillis() - lastTime > 10 * 1000) {
                            //向前加载暂不处理
                        }
                    }

                }
                position = i;

                // Each page change rewrites the result, so the caller learns the final page
                // whenever this activity closes.
                intent.putExtra(BUNDLE_POSITION, position);
                setResult(0, intent);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });

        mbind.viewPager.setCurrentItem(position);
    }

    public List<StockDetailBean> getStockList() {
        return this.stockList;
    }

    public boolean isShowCanBackBtn() {
        return this.isShowCanBackBtn;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * The item is found by symbol and only the first match is changed; the change runs on the UI
     * thread, the same thread the adapter and pager use.
     */
    public void setStockNameByPosition(final String name, final String code, final String symbol) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (StockDetailBean item : stockList) {
                    if (item.symbol.equals(symbol)) {
                        item.name = name;
                        item.code = code;
                        break;
                    }

                }

            }
        });
    }

    public long getProviderHashCode() {
        return this.providerHashCode;
    }

    /**
     * Stores the chosen period page and puts it into the shared result intent next to the
     * position.
     */
    public void setCurrentPeriod(int periodPage) {
        this.periodPage = periodPage;
        intent.putExtra(BUNDLE_PAGE, periodPage);
        setResult(0, intent);
    }

    public int getPeriodPage() {
        return periodPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLoadmore) {
            QuickSwitchStockController.getInstance().unRegisterDataReceiver(providerHashCode, this);
        }
    }

    public boolean isFromWeb() {
        return this.isFromWeb;
    }

    private boolean isUnFold = true;

    public boolean isUnFold() {
        return isUnFold;
    }

    public void setUnFold(boolean unFold) {
        isUnFold = unFold;
    }

    public String getSymbol() {
        // Symbol of the current page; relies on position lying inside stockList.
        return stockList.get(position).symbol;
    }

    public void nextPage() {
        // In load-more mode it animates forward and stops at the last item; otherwise it wraps, so
        // with 5 stocks page 4 goes to 0.
        if (isLoadmore) {
            if (position < stockList.size() - 1) {
                mbind.viewPager.setCurrentItem(position + 1, true);
            }
        } else {
            int position1 = position == stockList.size() - 1 ? 0 : position + 1;
            mbind.viewPager.setCurrentItem(position1);
        }
    }

    public void lastPage() {
        // In load-more mode it animates back and stops at 0; otherwise it wraps, so with 5 stocks
        // page 0 becomes 5 and then 4.
        if (isLoadmore) {
            if (position > 0) {
                mbind.viewPager.setCurrentItem(position - 1, true);
            }
        } else {
            int position1 = position == 0 ? stockList.size() : position;
            mbind.viewPager.setCurrentItem(position1 - 1);
        }
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public IndicatorSelection getIndicatorControl(int market) {
        // Index and stock markets keep separate selections, so an indicator chosen for one kind
        // does not carry over to the other.
        if (Stocks.isIndex(market)) {
            return indexIndicatorControl;
        } else {
            return stockIndicatorControl;
        }

    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void nextPage(List<StockDetailBean> datas) {
        // Appends the controller's next batch at the end, so existing page indices and the current
        // page stay the same.
        stockList.addAll(datas);
        klineLandscapeAdapter.notifyDataSetChanged();
    }
    @Override
    public void newData(List<StockDetailBean> datas) {
        // Replaces the whole list in place; position is not reset, so it refers to the new list.
        stockList.clear();
        stockList.addAll(datas);
        klineLandscapeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a period page to a period name: pages 3 to 10 map to Day7 through Min120, and any other
     * page, including 0 to 2, gives Day1.
     */
    public String page2Period(int page) {
        String period = "Day1";
        switch (page) {
            case 3:
                period = "Day7";
                break;
            case 4:
                period = "Day30";
                break;
            case 5:
                period = "Min1";
                break;
            case 6:
                period = "Min5";
                break;
            case 7:
                period = "Min15";
                break;
            case 8:
                period = "Min30";
                break;
            case 9:
                period = "Min60";
                break;
            case 10:
                period = "Min120";
                break;
            default:
                break;
        }
        return period;
    }
}
