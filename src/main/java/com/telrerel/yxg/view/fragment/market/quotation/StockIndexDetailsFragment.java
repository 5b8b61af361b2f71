/*
 * Shows the quote screen for one security (stock, index, fund or block market) inside
 * StockIndexActivity: a price header, a chart area that swaps between period fragments, and a
 * bottom tab pager. create() packs the symbol and BaseStock into the arguments; initView wires the
 * views and the chart tab bar; lazyload restores the activity's saved period and calls initData,
 * which requests the quote. The quote callback fills quotationData and stockBean, subscribes to
 * socket pushes, builds the bottom tabs and, for non-index securities, loads finance figures and
 * watchlist state. Later pushes update quotationData in place and redraw the header, except while
 * a chart long-press is showing one point's values through setMinuteDotData or setKLineDotData.
 * stockBean stays null until the first quote arrives, so the click and dialog paths test it first.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.config.ConfigAccess;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.AttachCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.callback.ViewClickCallback;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.databinding.StockDetailBinding2;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.search.MyGroupsRepository;
import com.telrerel.yxg.search.UserStockRepository;
import com.telrerel.yxg.chart.data.ReportDataLoader;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.adapter.market.StockTabTitleAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.SummaryTabAdapter;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.widget.statusview.RetryCallback;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StockIndexDetailsFragment extends BaseFragment<StockDetailBinding2> implements View.OnClickListener, MyStockListCallback, PushCallbacks.PushListener {
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_SYMBOL = "BUNDLE_SYMBOL";
    private static final String BUNDLE_STOCK_INFO = "BUNDLE_STOCK_INFO";

    TextView add_optional_tv;
    ImageView add_optional_img;

    TextView open_price_tv, current_price_tv;
    TextView range_tv;
    TextView yesterday_price_tv, yesterday_price_tv_stock, high_price_tv;
    TextView total_amount_tv;
    TextView low_price_tv, transaction_num_tv;
    AppBarLayout appBarLayout;
    MagicIndicator magic_indicator, bottom_indicator;
    ImageView btn_index;


    FrameLayout fragment_container;
    /**
     * Labels for the six chart-period tabs. The adapter built in initKLineIndicator receives this
     * array. Only index 5 is ever rewritten, by initKTitle and the minute-period dialog, because
     * the six minute periods (pages 5 to 10) share that last tab.
     */
    private String[] kTitle = new String[]{"", "", "", "", "", ""};
    //下方页面标题
    private List<String> bottomTitle = new ArrayList<>();
    /**
     * Loads report data into statusView; its retry callback calls loadReports again with the same
     * arguments.
     */
    private ReportDataLoader mStockIndexPresenter;
    private MarketDataRepository mQuotationPresenter;
    private String symbol;
    private StockSummaryBean stockBean;
    /**
     * Each chart fragment below is created on the first visit to its page in switchPages and then
     * kept for the life of this fragment. Later switches show or hide it rather than replace it,
     * so its loaded data survives period changes.
     */
    private MinuteKFragment minuteKFragment;
    Fragment oneMinuteKFragment;
    Fragment fiveMinuteKFragment;
    Fragment fifteenMinuteKFragment;
    Fragment thirtyMinuteKFragment;
    Fragment sixtyMinuteKFragment;
    Fragment minute120KFragment;
    private FiveDayKFragment fiveDayKFragment;
    Fragment dayKFragment;
    Fragment weekKFragment;
    Fragment monthKFragment;
    NoScrollViewPager viewpager;
    //股票
    RelativeLayout index_head_linear;
    LinearLayout stock_details_linear, index_details_linear;
    LinearLayout stock_info_head_layout;
    TextView limit_up_tv, limit_down_tv, price_earnings_tv, total_value_tv,
            circulation_value_tv, turnover_tv, inner_disc_tv, outer_disc_tv, amount_ratio_tv, wei_ratio_tv, amplitude_tv;
    TextView limit_up_title_tv, limit_down_title_tv;
    //指数
    TextView index_amount_ratio_tv, index_wei_ratio_tv, total_amount_title_tv, index_amplitude_tv, index_change_hands_tv;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Last period passed to switchPages, from 0 to 10. showSelectMinuteKDialog passes it on so the
     * dialog knows the current period.
     */
    private int page = 0;
    private Dialog selectMinuteKDialog;
    private CommonNavigator KLineCommonNavigatior;
    StockTabTitleAdapter kLineIndicatorAdapter;
    private PublicFragmentPageAdapter<BaseFragment> newPageAdapter;
    TextView buy_in_tv, sell_out_tv;
    LinearLayout add_optional_linear;
    /**
     * Reused holder for the one group id passed to addStockToGroup when the user has exactly one
     * watchlist group.
     */
    private List<Integer> defaultGroup = new ArrayList<>();
    /**
     * Reused one-element list holding the stock to remove from watchlist groups; it is cleared
     * before each use.
     */
    private List<StockSummaryBean> deleteStocks = new ArrayList<>();
    View view_mask, top_space, viewpager_top_view, cutting_line_view;
    RelativeLayout stock_index_root_relative, more_relative;
    LinearLayout llMore;
    /**
     *自选功能
     */
    private boolean isAlreadyAdd;
    private UserStockRepository optionalStockPresenter;
    /**
     * Header price views handled as a set: setStockInfo blanks them together when the price is
     * zero and resizes them together otherwise. The list is built in initData.
     */
    private List<TextView> stockTexts;
    private OptionalGroupDialog resetOptionalDialog, optionalGroupDialog;
    private StockIndexActivity stockIndexActivity;
    private MyGroupsRepository mOptionalGroupPresenter;
    private StatusView statusView;
    private StatusViewManager statusViewManager;
    private boolean isFromWeb = false;
    private String indicatorName;
    private BaseStock baseStock;
    /**
     * True while a chart long-press shows a single point's values in the header. onQuoteListPush
     * skips its header redraw while this is set, so a push cannot overwrite the touched values.
     */
    private boolean isLongPressKline = false;

    /**
     * Decimal places used by every price and amount format in this class. It falls back to 2 while
     * no quote has arrived.
     */
    public int getDec() {
        return quotationData == null ? 2 : quotationData.getDec();
    }

    /**
     * The market id from the local stock database, when a record is found and it is an index,
     * stock or block market, overwrites stock.marketId before the BaseStock is serialized into the
     * arguments. Otherwise the caller's marketId is kept. A non-numeric market string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static StockIndexDetailsFragment create(String symbol, BaseStock stock) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_SYMBOL, symbol);
        StockDigest stockDigest = StockDbManager.getStockBySymbol(symbol);
        if (stockDigest != null) {
            int stockMarketId = Integer.parseInt(stockDigest.getMarket());
            if (Stocks.isIndex(stockMarketId)) {
                bundle.putString(BUNDLE_TITLE, "");
                stock.marketId = Integer.parseInt(stockDigest.getMarket());
            } else if (Stocks.isStock(stockMarketId)) {
                bundle.putString(BUNDLE_TITLE, "");
                stock.marketId = Integer.parseInt(stockDigest.getMarket());
            } else if (Stocks.isBlockMarket(stockMarketId)) {
                bundle.putString(BUNDLE_TITLE, "");
                stock.marketId = Integer.parseInt(stockDigest.getMarket());
            }
        }
        bundle.putSerializable(BUNDLE_STOCK_INFO, stock);
        StockIndexDetailsFragment fragment = new StockIndexDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Converts a quote into the summary bean used by charts, tabs and watchlist calls. It copies
     * tradeCode and, when the converted bean has an empty symbol, falls back to this fragment's
     * own symbol, so later matching by symbol still works.
     */
    private StockSummaryBean symbol2StockSummaryBean(Symbol symbol) {
        StockSummaryBean bean = symbol.toStockSummaryBean();
        bean.setTradeCode(symbol.tradeCode);
        if (TextUtils.isEmpty(bean.getSymbol())) {
            bean.setSymbol(this.symbol);
        }
        return bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_index_detail;
    }

    /**
     * Latest quote for this security. It is null until the first quote response; onQuoteListPush
     * then updates it in place with copyPush rather than replacing it.
     */
    private Symbol quotationData;

    public Symbol getQuotationData() {
        return quotationData;
    }

    /**
     * The host activity is cast to StockIndexActivity, so any other host throws
     * ClassCastException. findView must run before initListener because setOnClick dereferences
     * each view. mFragmentContainerHelper must exist before initKLineIndicator attaches the tab
     * bar to it.
     */
    @Override
    protected void initView(StockDetailBinding2 binding) {
        stockIndexActivity = (StockIndexActivity) getActivity();
        findView();
        initListener();
        symbol = getArguments().getString(BUNDLE_SYMBOL);
        isFromWeb = stockIndexActivity.isFromWeb();
        indicatorName = stockIndexActivity.getIndicatorName();
        baseStock = (BaseStock) getArguments().getSerializable(BUNDLE_STOCK_INFO);
        mFragmentContainerHelper = new FragmentContainerHelper();
        initKLineIndicator();
        statusViewManager = new StatusViewManager(getContext(), stock_details_linear);

        // The behavior on the app bar's CoordinatorLayout params is read in a posted runnable,
        // after the view has been laid out. A drag callback that always returns true lets the user
        // drag the bar directly.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior == null) return;
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });

            }
        });
        // With no outline provider the app bar casts no elevation shadow.
        appBarLayout.setOutlineProvider(null);
    }

    /**
     * 懒加载
     */
    @Override
    public void lazyload() {
        // Restores the period the activity last used. The tab highlight is clamped to 5 because
        // the bar has six tabs and pages 5 to 10 all map to the last one. For example, page 8
        // highlights tab 5 and shows ThirtyMinuteKFragment. initData runs last, so the chart
        // fragments exist before the quote callback asks them to load.
        switchPages(stockIndexActivity.getPeriodPage());
        mFragmentContainerHelper.handlePageSelected(Math.min(stockIndexActivity.getPeriodPage(), 5), false);
        initData();
    }

    private void findView() {
        view_mask = mbind.getRoot().findViewById(R.id.view_mask);
        range_tv = mbind.getRoot().findViewById(R.id.range_tv);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        btn_index = mbind.getRoot().findViewById(R.id.btn_index);
        open_price_tv = mbind.getRoot().findViewById(R.id.open_price_tv);
        current_price_tv = mbind.getRoot().findViewById(R.id.current_price_tv);
        fragment_container = mbind.getRoot().findViewById(R.id.fragment_container);
        bottom_indicator = mbind.getRoot().findViewById(R.id.bottom_indicator);
        yesterday_price_tv = mbind.getRoot().findViewById(R.id.yesterday_price_tv);
        yesterday_price_tv_stock = mbind.getRoot().findViewById(R.id.yesterday_price_tv_stock);
        high_price_tv = mbind.getRoot().findViewById(R.id.high_price_tv);
        total_amount_tv = mbind.getRoot().findViewById(R.id.total_amount_tv);
        low_price_tv = mbind.getRoot().findViewById(R.id.low_price_tv);
        transaction_num_tv = mbind.getRoot().findViewById(R.id.transaction_num_tv);
        // This id comes from a different R class than the other views.
        viewpager = mbind.getRoot().findViewById(com.yxg.zms.prod.R.id.viewpager);
        index_head_linear = mbind.getRoot().findViewById(R.id.index_head_linear);
        viewpager_top_view = mbind.getRoot().findViewById(R.id.viewpager_top_view);
        cutting_line_view = mbind.getRoot().findViewById(R.id.cutting_line_view);
        stock_details_linear = mbind.getRoot().findViewById(R.id.stock_details_linear);
        stock_info_head_layout = mbind.getRoot().findViewById(R.id.stock_info_head_layout);
        limit_up_tv = mbind.getRoot().findViewById(R.id.limit_up_tv);
        limit_down_tv = mbind.getRoot().findViewById(R.id.limit_down_tv);
        price_earnings_tv = mbind.getRoot().findViewById(R.id.price_earnings_tv);
        total_value_tv = mbind.getRoot().findViewById(R.id.total_value_tv);
        circulation_value_tv = mbind.getRoot().findViewById(R.id.circulation_value_tv);
        inner_disc_tv = mbind.getRoot().findViewById(R.id.inner_disc_tv);
        outer_disc_tv = mbind.getRoot().findViewById(R.id.outer_disc_tv);
        amount_ratio_tv = mbind.getRoot().findViewById(R.id.amount_ratio_tv);
        wei_ratio_tv = mbind.getRoot().findViewById(R.id.wei_ratio_tv);
        amplitude_tv = mbind.getRoot().findViewById(R.id.amplitude_tv);
        turnover_tv = mbind.getRoot().findViewById(R.id.turnover_tv);
        limit_up_title_tv = mbind.getRoot().findViewById(R.id.limit_up_title_tv);
        limit_down_title_tv = mbind.getRoot().findViewById(R.id.limit_down_title_tv);
        add_optional_img = mbind.getRoot().findViewById(R.id.add_optional_img);
        add_optional_tv = mbind.getRoot().findViewById(R.id.add_optional_tv);
        top_space = mbind.getRoot().findViewById(R.id.top_space);
        index_details_linear = mbind.getRoot().findViewById(R.id.index_details_linear);
        index_amount_ratio_tv = mbind.getRoot().findViewById(R.id.index_amount_ratio_tv);
        index_wei_ratio_tv = mbind.getRoot().findViewById(R.id.index_wei_ratio_tv);
        total_amount_title_tv = mbind.getRoot().findViewById(R.id.total_amount_title_tv);
        index_amplitude_tv = mbind.getRoot().findViewById(R.id.index_amplitude_tv);
        index_change_hands_tv = mbind.getRoot().findViewById(R.id.index_change_hands_tv);
        buy_in_tv = mbind.getRoot().findViewById(R.id.buy_in_tv);
        sell_out_tv = mbind.getRoot().findViewById(R.id.sell_out_tv);
        add_optional_linear = mbind.getRoot().findViewById(R.id.add_optional_linear);
        stock_index_root_relative = mbind.getRoot().findViewById(R.id.stock_index_root_relative);
        more_relative = mbind.getRoot().findViewById(R.id.more_relative);
        appBarLayout = mbind.getRoot().findViewById(R.id.app_bar_detail);
        llMore = mbind.getRoot().findViewById(R.id.ll_more);
        statusView = mbind.getRoot().findViewById(R.id.statusView);
        // The buy and sell buttons are hidden when the sale feature switch is off.
        if (!FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_sale)) {
            buy_in_tv.setVisibility(View.GONE);
            sell_out_tv.setVisibility(View.GONE);
        }

    }

    /**
     * 订阅
     */
    private void initPush(BaseStock stock) {
        // Registers this fragment as a push listener for the stock; pushes then arrive in
        // onQuoteListPush and onTickListPush.
        QuoteSocketManager.SingletonHolder.getInstance().subscribe(stock, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statusViewManager.onDestroy();
        unSubscribeStock();
    }

    /**
     * Public so the host activity can pause and resume pushes; subscribeStock re-registers with
     * the same BaseStock from the arguments.
     */
    public void unSubscribeStock() {
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    public void subscribeStock() {
        QuoteSocketManager.SingletonHolder.getInstance().subscribe(baseStock, this);
    }

    /**
     * Called from the minute chart on long-press. A null point means the touch ended: the flag is
     * cleared and the header is redrawn from quotationData. Otherwise the change is measured
     * against the point's last close. For example, current 10.5 and last close 10 give a change of
     * 0.5 and a ratio of 5. The ratio stays 0 when last close is 0 or less, which avoids dividing
     * by zero.
     */
    public void setMinuteDotData(MinuteBean data) {
        if (data == null) {
            isLongPressKline = false;
            setStockInfo();
            return;
        }
        isLongPressKline = true;
        if (Float.valueOf(data.getCurrent()) != null && Float.valueOf(data.getLast_close()) != null) {
            float cha = data.getCurrent() - data.getLast_close();
            float ratio = 0;
            if (data.getLast_close() > 0) {
                ratio = cha / data.getLast_close() * 100;
            }
            // The sign of the ratio picks the " +" or " -" text placed before the percent.
            if (ratio > 0) {
                range_tv.setText(QuoteUtils.getWithSign(cha, getDec()) + " +" + DataHandleUtils.formatTwo(String.valueOf(ratio)) + "%");
            } else {
                range_tv.setText(QuoteUtils.getWithSign(cha, getDec()) + " -" + DataHandleUtils.formatTwo(String.valueOf(ratio)) + "%");
            }
            DataHandleUtils.setDayChangePercentColor(range_tv, ratio);
        }
        if (Float.valueOf(data.getCurrent()) != null) {
            current_price_tv.setText(QuoteUtils.getPrice(data.getCurrent(), getDec()));
            if (Float.valueOf(data.getLast_close()) != null) {
                DataHandleUtils.setPriceColor(current_price_tv, data.getCurrent(), data.getLast_close());
            }
        }
        // Unit labels from resources, passed to every amount and volume formatter here.
        String[] unit = AppContext.getApplication().getResources().getStringArray(R.array.number_unit);
        //总成交
        if (!StringUtils.isEmpty(data.getBalance()))
            total_amount_tv.setText(QuoteUtils.getAmount(Double.parseDouble(data.getBalance()), getDec(), false, unit));
        //总手
        if (!StringUtils.isEmpty(data.getVolume()))
            transaction_num_tv.setText(QuoteUtils.getVolume(Double.parseDouble(data.getVolume()), getDec(), false, unit));
    }

    /*
     * K线IndicatorName
     * */
    public String getIndicatorName() {
        return indicatorName;
    }

    /**
     * Called from K-line charts on long-press. The touched bar is compared with the previous bar's
     * close, not with the day's last close. When the previous bar or either close is missing,
     * current and last_close stay 0, so the price colours are judged against zero. A null bar ends
     * the long-press and restores the live header.
     */
    public void setKLineDotData(KlineBean data, KlineBean lastKlineData) {
        if (data == null) {
            isLongPressKline = false;
            setStockInfo();
            return;
        }
        isLongPressKline = true;
        float current = 0.0f;
        float last_close = 0.0f;
        String[] unit = AppContext.getApplication().getResources().getStringArray(R.array.number_unit);
        if (lastKlineData != null && !StringUtils.isEmpty(data.getClose()) && !StringUtils.isEmpty(lastKlineData.getClose())) {
            current = Float.valueOf(data.getClose());
            last_close = Float.valueOf(lastKlineData.getClose());
        }
        //总成交
        if (!StringUtils.isEmpty(data.getBalance())) {
            total_amount_tv.setText(QuoteUtils.getAmount(Double.parseDouble(data.getBalance()), getDec(), false, unit));
        }
        //总量
        if (!StringUtils.isEmpty(data.getVolume())) {
            // The raw volume goes through QuoteUtils.getVolume with 100L before formatting, the
            // same conversion setStockInfo uses for the live volume.
            transaction_num_tv.setText(QuoteUtils.getVolume(QuoteUtils.getVolume(Double.parseDouble(data.getVolume()), 100L), getDec(), false, unit));
        }
        if (!StringUtils.isEmpty(data.getHigh())) {
            high_price_tv.setText(QuoteUtils.getPrice(data.highFloat, getDec()));
            DataHandleUtils.setPriceColor(high_price_tv, data.highFloat, last_close);
        }
        if (!StringUtils.isEmpty(data.getOpen())) {
            open_price_tv.setText(QuoteUtils.getPrice(data.openFloat, getDec()));
            DataHandleUtils.setPriceColor(open_price_tv, data.openFloat, last_close);
        }
        if (!StringUtils.isEmpty(data.getLow())) {
            low_price_tv.setText(QuoteUtils.getPrice(data.lowFloat, getDec()));
            DataHandleUtils.setPriceColor(low_price_tv, data.lowFloat, last_close);
        }
        if (!StringUtils.isEmpty(data.getClose())) {
            // A close of zero is shown as "--", but the colour still uses the previous-bar
            // comparison.
            current_price_tv.setText(data.closeFloat == 0 ? "--" : QuoteUtils.getPrice(data.closeFloat, getDec()));
            DataHandleUtils.setPriceColor(current_price_tv, current, last_close);
        }
        // Percent change from the previous bar. For example, close 12 after a close of 10 gives
        // price 2 and proportion 20. The proportion stays 0 when the previous close is not
        // positive.
        if (lastKlineData != null && !StringUtils.isEmpty(data.getClose()) && !StringUtils.isEmpty(lastKlineData.getClose())) {
            Double price = Double.valueOf(data.getClose()) - Double.valueOf(lastKlineData.getClose());
            Double proportion = 0.00;
            if (Double.valueOf(lastKlineData.getClose()) > 0) {
                proportion = (price / Double.valueOf(lastKlineData.getClose())) * 100;
            }
            if (proportion > 0) {
                range_tv.setText(QuoteUtils.getWithSign(price, getDec()) + " +" + DataHandleUtils.formatTwo(proportion.toString()) + "%");
            } else {
                range_tv.setText(QuoteUtils.getWithSign(price, getDec()) + " -" + DataHandleUtils.formatTwo(proportion.toString()) + "%");
            }
            DataHandleUtils.setDayChangePercentColor(range_tv, proportion);
        }
        // Turnover is written only for a positive rate, so a bar without it keeps the last value
        // shown.
        if (data.tradeRateFloat > 0.0f) {
            String shuoshou = QuoteUtils.getHslPercent(data.tradeRateFloat, getDec());
            if (!StringUtils.isEmpty(shuoshou)) {
                index_change_hands_tv.setText(shuoshou);
            }
        }
    }

    /**
     * The indicator is built before the pager adapter is set; ViewPagerHelper.bind only links the
     * two, so this order works. Both steps read stockBean, so this runs only after the first
     * quote.
     */
    private void initBottomLayout() {
        initRangeIndicator();
        initRangeViewPager();
    }

    /**
     * Makes one fragment per bottom title, passing the position i. Stocks and funds get news and
     * notice pages; every other market gets ElementPriceFragment pages.
     */
    private void initRangeViewPager() {
        List fragments = new ArrayList<>();
        for (int i = 0; i < bottomTitle.size(); i++) {
            if (Stocks.isStock(stockBean.getMarketId()) || Stocks.isFund(stockBean.getMarketId())) {
                fragments.add(StockNewsNoticeFragment.create(baseStock.name, baseStock.code, symbol, bottomTitle.get(i), i));
            } else {
                fragments.add(ElementPriceFragment.create(symbol, bottomTitle.get(i), i));
            }
        }
        // With the news feature off, the first title and the first fragment are dropped together
        // so titles and pages stay aligned. For example, four stock titles become three pages.
        // Only the stock and fund path removes, which matters because the index list is
        // fixed-size.
        if ((Stocks.isStock(stockBean.getMarketId()) || Stocks.isFund(stockBean.getMarketId()))
                && !FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_stock_news)) {
            bottomTitle.remove(0);
            fragments.remove(0);
        }
        newPageAdapter = new PublicFragmentPageAdapter(getChildFragmentManager(), fragments, bottomTitle);
        viewpager.setAdapter(newPageAdapter);
        // The offscreen limit equals the page count, so every bottom page is kept alive once it is
        // created.
        viewpager.setOffscreenPageLimit(bottomTitle.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                // The selected bottom page is saved in the activity under the market kind (index,
                // fund, or anything else as stock). Another detail fragment for the same kind
                // therefore opens on the same tab.
                if (Stocks.isIndex(baseStock.marketId)) {
                    stockIndexActivity.setIndexNewPage(i);
                } else if (Stocks.isFund(baseStock.marketId)) {
                    stockIndexActivity.setFundNewPage(i);
                } else {
                    stockIndexActivity.setStockNewPage(i);
                }
                // Tracking runs only when the title at i is non-empty and stockBean has a name and
                // code.
                if (bottom_indicator != null && !StringUtils.isEmpty(bottomTitle) && !"".equals(bottomTitle.get(i))
                        && stockBean != null && !StringUtils.isEmpty(stockBean.getName())
                        && !StringUtils.isEmpty(stockBean.getCode())) {
                    SensorsTracker.getInstance().trackClickWithScreen(bottom_indicator, stockBean.getName() + "-" + stockBean.getCode(), bottomTitle.get(i), "个股详情（A股）");
                }
            }
        });
        // Restores the bottom tab saved for this market kind; it pairs with the save in
        // onPageSelected.
        if (Stocks.isIndex(baseStock.marketId))
            viewpager.setCurrentItem(stockIndexActivity.getIndexNewPage());
        else if (Stocks.isFund(baseStock.marketId)) {
            viewpager.setCurrentItem(stockIndexActivity.getFundNewPage());
        } else {
            viewpager.setCurrentItem(stockIndexActivity.getStockNewPage());
        }
    }

    /**
     * Adjust mode spreads the tabs across the full width. The adapter gets the pager so a tab tap
     * can change pages.
     */
    private void initRangeIndicator() {
        CommonNavigator bottomCommonNavigator = new CommonNavigator(ConfigAccess.getContext());
        bottomCommonNavigator.setAdjustMode(true);
        SummaryTabAdapter adapter = new SummaryTabAdapter(viewpager, bottomTitle, stockBean);
        bottomCommonNavigator.setAdapter(adapter);
        bottom_indicator.setNavigator(bottomCommonNavigator);
        ViewPagerHelper.bind(bottom_indicator, viewpager);
        // Records a tracking event for the first bottom tab and the first chart tab, each only
        // when its title view exists and stockBean has a name and code.
        if (!StringUtils.isEmpty(bottomTitle) && bottomCommonNavigator.getPagerTitleView(0) != null && !StringUtils.isEmpty(stockBean.getName())
                && !StringUtils.isEmpty(stockBean.getCode())) {
            SensorsTracker.getInstance().trackClickWithTitle((View) bottomCommonNavigator.getPagerTitleView(0), stockBean.getName() + "-" + stockBean.getCode(), bottomTitle.get(0));
        }

        if (!StringUtils.isEmpty(kTitle) && KLineCommonNavigatior.getPagerTitleView(0) != null && stockBean != null
                && !StringUtils.isEmpty(stockBean.getName()) && !StringUtils.isEmpty(stockBean.getCode())) {
            SensorsTracker.getInstance().trackClickWithTitle((View) KLineCommonNavigatior.getPagerTitleView(0), stockBean.getName() + "-" + stockBean.getCode(), kTitle[0]);
        }
    }

    public String getSymbol() {
        return this.symbol;
    }

    public BaseStock getBaseStock() {
        return this.baseStock;
    }


    /**
     * switchPages rewrites kTitle[5] and then calls notifyDataSetChanged on this adapter so the
     * last tab redraws. The adapter also receives this fragment and mFragmentContainerHelper.
     */
    private void initKLineIndicator() {
        KLineCommonNavigatior = new CommonNavigator(ConfigAccess.getContext());
        KLineCommonNavigatior.setAdjustMode(true);
        kLineIndicatorAdapter = new StockTabTitleAdapter(kTitle, this, mFragmentContainerHelper);
        KLineCommonNavigatior.setAdapter(kLineIndicatorAdapter);
        magic_indicator.setNavigator(KLineCommonNavigatior);
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
    }

    /**
     * Shows the chart fragment for the period page, 0 to 10. Every created fragment is hidden
     * first; the target is added to fragment_container on its first visit only, then shown. For
     * example, going from 2 to 7 hides DayKFragment and adds and shows FifteenMinuteKFragment. A
     * page outside 0 to 10 leaves all of them hidden. The page is then saved in the activity,
     * which lazyload, onResume and setUserVisibleHint read back.
     */
    public void switchPages(int page) {
        this.page = page;
        initKTitle(page);
        kLineIndicatorAdapter.notifyDataSetChanged();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (page) {
            case 0:
                if (minuteKFragment == null) {
                    minuteKFragment = new MinuteKFragment();
                    transaction.add(R.id.fragment_container, minuteKFragment);
                }
                transaction.show(minuteKFragment);
                break;
            case 1:
                if (fiveDayKFragment == null) {
                    fiveDayKFragment = new FiveDayKFragment();
                    transaction.add(R.id.fragment_container, fiveDayKFragment);
                }
                transaction.show(fiveDayKFragment);
                break;
            case 2:
                if (dayKFragment == null) {
                    dayKFragment = new DayKFragment();
                    transaction.add(R.id.fragment_container, dayKFragment);
                }
                transaction.show(dayKFragment);
                break;
            case 3:
                if (weekKFragment == null) {
                    weekKFragment = new WeekKFragment();
                    transaction.add(R.id.fragment_container, weekKFragment);
                }
                transaction.show(weekKFragment);
                break;
            case 4:
                if (monthKFragment == null) {
                    monthKFragment = new MonthKFragment();
                    transaction.add(R.id.fragment_container, monthKFragment);
                }
                transaction.show(monthKFragment);
                break;
            case 5:
                if (oneMinuteKFragment == null) {
                    oneMinuteKFragment = new OneMinuteKFragment();
                    transaction.add(R.id.fragment_container, oneMinuteKFragment);
                }
                transaction.show(oneMinuteKFragment);
                break;
            case 6:
                if (fiveMinuteKFragment == null) {
                    fiveMinuteKFragment = new FiveMinuteKFragment();
                    transaction.add(R.id.fragment_container, fiveMinuteKFragment);
                }
                transaction.show(fiveMinuteKFragment);
                break;
            case 7:
                if (fifteenMinuteKFragment == null) {
                    fifteenMinuteKFragment = new FifteenMinuteKFragment();
                    transaction.add(R.id.fragment_container, fifteenMinuteKFragment);
                }
                transaction.show(fifteenMinuteKFragment);
                break;
            case 8:
                if (thirtyMinuteKFragment == null) {
                    thirtyMinuteKFragment = new ThirtyMinuteKFragment();
                    transaction.add(R.id.fragment_container, thirtyMinuteKFragment);
                }
                transaction.show(thirtyMinuteKFragment);
                break;
            case 9:
                if (sixtyMinuteKFragment == null) {
                    sixtyMinuteKFragment = new SixtyMinuteKFragment();
                    transaction.add(R.id.fragment_container, sixtyMinuteKFragment);
                }
                transaction.show(sixtyMinuteKFragment);
                break;
            case 10:
                if (minute120KFragment == null) {
                    minute120KFragment = new Minute120KFragment();
                    transaction.add(R.id.fragment_container, minute120KFragment);
                }
                transaction.show(minute120KFragment);
                break;
        }
        transaction.commit();
        stockIndexActivity.setCurrentPeriod(page);
    }

    /**
     * Sets the sixth tab's label for the given period, with a default branch for pages outside 0
     * to 10.
     */
    void initKTitle(int page) {
        switch (page) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                kTitle[5] = "";
                break;
            case 5:
                kTitle[5] = "";
                break;
            case 6:
                kTitle[5] = "";
                break;
            case 7:
                kTitle[5] = "";
                break;
            case 8:
                kTitle[5] = "";
                break;
            case 9:
                kTitle[5] = "";
                break;
            case 10:
                kTitle[5] = "";
                break;
            default:
                kTitle[5] = "";
                break;
        }
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Null fields are skipped because those fragments were never added to the transaction's
        // manager.
        if (minuteKFragment != null) {
            transaction.hide(minuteKFragment);
        }
        if (fiveDayKFragment != null) {
            transaction.hide(fiveDayKFragment);
        }
        if (dayKFragment != null) {
            transaction.hide(dayKFragment);
        }
        if (weekKFragment != null) {
            transaction.hide(weekKFragment);
        }
        if (monthKFragment != null) {
            transaction.hide(monthKFragment);
        }
        if (oneMinuteKFragment != null) {
            transaction.hide(oneMinuteKFragment);
        }
        if (fiveMinuteKFragment != null) {
            transaction.hide(fiveMinuteKFragment);
        }
        if (fifteenMinuteKFragment != null) {
            transaction.hide(fifteenMinuteKFragment);
        }
        if (thirtyMinuteKFragment != null) {
            transaction.hide(thirtyMinuteKFragment);
        }
        if (sixtyMinuteKFragment != null) {
            transaction.hide(sixtyMinuteKFragment);
        }
        if (minute120KFragment != null) {
            transaction.hide(minute120KFragment);
        }
    }

    /**
     * Every listed view routes to onClick, which switches on the view id.
     */
    public void initListener() {
        setOnClick(stock_info_head_layout);
        setOnClick(stock_details_linear);
        setOnClick(index_details_linear);
        setOnClick(add_optional_linear);
        setOnClick(btn_index);
        setOnClick(top_space);
        setOnClick(buy_in_tv);
        setOnClick(sell_out_tv);
        setOnClick(more_relative);
        setOnClick(llMore);

    }

    /**
     * Generic helper that assigns this fragment as the click listener; a null view throws
     * NullPointerException.
     */
    public <E extends View> void setOnClick(E v) {
        v.setOnClickListener(this);
    }

    /**
     * mQuotationPresenter is created first because getQuotation uses it at once; the quote result
     * arrives later in mQuotationListener. The watchlist repositories are created here, so the
     * finance callback and the click handlers can use them. The current symbol is also written
     * into the shared OptionalStockListUtil singleton.
     */
    public void initData() {
        mQuotationPresenter = new MarketDataRepository(this);
        getQuotation();
        mStockIndexPresenter = new ReportDataLoader(getActivity());
        optionalStockPresenter = new UserStockRepository(getActivity(), this);
        mOptionalGroupPresenter = new MyGroupsRepository(getActivity(), null);
        statusView.setOnRetryGetDataListener(new RetryCallback() {
            @Override
            public void refresh() {
                // The retry reloads the reports with the same arguments as the first load below.
                mStockIndexPresenter.loadReports(symbol, "", "", "2", statusView, getActivity());
            }
        });
        mStockIndexPresenter.loadReports(symbol, "", "", "2", statusView, this);
        stockTexts = Arrays.asList(
                current_price_tv, range_tv,
                open_price_tv, yesterday_price_tv,
                high_price_tv, low_price_tv,
                transaction_num_tv, total_amount_tv);
        OptionalStockListUtil.getInstance().currentSymbol = symbol;
    }


    /**
     * Creates the repository if it does not exist yet, then observes the select-status LiveData
     * for this fragment's lifecycle. An empty group-id list removes the symbol from the local
     * cache and shows the not-added state. Otherwise the stock counts as added, and stockBean is
     * appended to each cached group whose id appears in the list. The inner break appends at most
     * once per group per call.
     */
    private void getStockStatus() {
        if (optionalStockPresenter == null)
            optionalStockPresenter = new UserStockRepository(getContext(), this);
        optionalStockPresenter.fetchSelectStatus(baseStock.marketId, baseStock.symbol, this).observe(this, new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> integers) {
                if (StringUtils.isEmpty(integers)) {
                    OptionalStockListUtil.getInstance().removeStockBySymbol(symbol);
                    setAddOptionalState(false);
                } else {
                    setAddOptionalState(true);
                    List<MyGroupsBean> localGroup = OptionalStockListUtil.getInstance().getList();
                    if (!StringUtils.isEmpty(localGroup)) {
                        for (int i = 0; i < localGroup.size(); i++) {
                            for (int j = 0; j < integers.size(); j++) {
                                if (localGroup.get(i).getGroupId() == integers.get(j)) {
                                    localGroup.get(i).getStocks().add(stockBean);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取行情
     */
    private void getQuotation() {
        // Requests a quote for this one security, so the listener reads only index 0.
        List<SimpleStock> symbols = new ArrayList<>();
        symbols.add(new SimpleStock(baseStock.marketId, baseStock.code));
        mQuotationPresenter.fetchSymbolsInternal(symbols, true, mQuotationListener);
    }

    /**
     * Expects a non-empty list; symbols.get(0) throws on an empty one. It stores the quote,
     * rebuilds stockBean, subscribes to pushes, updates the activity title, and posts the view
     * work through AppContext's handler. Indexes stop here; every other market also loads finance
     * figures and then the watchlist state.
     */
    private final ListUpdateCallback<Symbol> mQuotationListener = new ListUpdateCallback<Symbol>() {
        @Override
        public void onUpdateDataList(List<Symbol> symbols, int code, String message) {
            quotationData = symbols.get(0);
            stockBean = symbol2StockSummaryBean(quotationData);
            initPush(baseStock);
            AppContext.getHandler().post(() -> refreshChartsAndBottomTabs());
            stockIndexActivity.setStockNameByPosition(quotationData.name, quotationData.code, symbol);

            if (!Stocks.isIndex(baseStock.marketId)) {
                // The market value, circulating value and PB are computed from the first quote's
                // price and this finance record's capital and per-share asset figures, formatted
                // with 2 decimals. They are written into stockBean before the views are updated.
                mQuotationPresenter.fetchFinance(new SimpleStock(baseStock.marketId, baseStock.code), new ListUpdateCallback<Finance>() {
                    @Override
                    public void onUpdateDataList(List<Finance> list, int code, String message) {
                        if (!(list == null || list.size() <= 0)) {
                            Finance data = list.get(0);
                            double mv = QuoteUtils.getMv(symbols.get(0).price, data.allCapital);
                            String[] unit = getResources().getStringArray(R.array.number_unit);
                            stockBean.setMarket_value(QuoteUtils.getAmount(mv, 2, false, unit));
                            stockBean.setCirculation_value(QuoteUtils.getAmount(QuoteUtils.getCmv(symbols.get(0).price, data.circCapital), 2, false, unit));
                            stockBean.setPb(QuoteUtils.getPbString(symbols.get(0).price, data.perPureAsset, 2));
                            AppContext.getHandler().post(() -> updateValuationViews());
                            // When no groups are cached yet, the groups are loaded and the result
                            // arrives in getMyStockList. Otherwise the cached state is shown at
                            // once and then confirmed by getStockStatus.
                            if (StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                                // 查询自选分组
                                optionalStockPresenter.loadMyGroups(true, null, StockIndexDetailsFragment.this);
                            } else {
                                isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
                                setAddOptionalState(isAlreadyAdd);
                                getStockStatus();
                            }
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                    }

                    // The PE value is read from stockBean. The other three views are written only
                    // when their strings are non-empty; the PB string goes into turnover_tv.
                    private void updateValuationViews() {
                        price_earnings_tv.setText(QuoteUtils.getPePrice(NumberUtils.toDouble(stockBean.getPe()), 2));
                        if (!StringUtils.isEmpty(stockBean.getMarket_value()))
                            total_value_tv.setText(stockBean.getMarket_value());
                        if (!StringUtils.isEmpty(stockBean.getCirculation_value()))
                            circulation_value_tv.setText(stockBean.getCirculation_value());
                        if (!StringUtils.isEmpty(stockBean.getPb()))
                            turnover_tv.setText(stockBean.getPb().toString());
                    }
                });

            }
        }

        // Starts chart loads only on chart fragments that already exist. For stocks it appends
        // four bottom titles and enables the buy and sell buttons with their colours. For indexes
        // it replaces the list with a fixed two-entry list. For funds it appends three titles and
        // hides the more section. Any other market adds no titles, so its bottom pager has no
        // pages. The header and bottom layout are built last because they read these titles.
        private void refreshChartsAndBottomTabs() {
            if (fiveDayKFragment != null)
                fiveDayKFragment.beginRequestFiveDayMinuteChartData(stockBean);
            if (minuteKFragment != null) {
                minuteKFragment.setKind();
                minuteKFragment.beginRequestMinuteChartData(stockBean);
            }
            if (Stocks.isStock(stockBean.getMarketId())) {
                bottomTitle.add("");
                bottomTitle.add("");
                bottomTitle.add("");
                bottomTitle.add("");
                buy_in_tv.setBackgroundColor(ConfigAccess.getContext().getResources().getColor(R.color.color_ff2828));
                sell_out_tv.setBackgroundColor(ConfigAccess.getContext().getResources().getColor(R.color.find_blue_clor));
                buy_in_tv.setEnabled(true);
                sell_out_tv.setEnabled(true);
            } else if (Stocks.isIndex(stockBean.getMarketId())) {
                bottomTitle = Arrays.asList("", "");
            } else if (Stocks.isFund(stockBean.getMarketId())) {
                bottomTitle.add("");
                bottomTitle.add("");
                bottomTitle.add("");
                llMore.setVisibility(View.GONE);
            }
            setStockInfo();
            initBottomLayout();
        }

        // The toast says no quote could be found for this security.
        @Override
        public void onUpdateEmptyList(String message) {
            ToastUtils.showToast("查询不到该股票行情");
        }

        @Override
        public void onUpdateError(int code, String message) {
            ToastUtils.showToast(message);
        }
    };

    /**
     * Reapplies the saved period on resume, so a period chosen elsewhere (for example in the
     * landscape chart) shows here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFragmentContainerHelper.handlePageSelected(Math.min(stockIndexActivity.getPeriodPage(), 5), false);
        switchPages(stockIndexActivity.getPeriodPage());
    }

    /**
     * btn_index opens the landscape chart with request code 2. The header, top space and more area
     * toggle a detail panel, but only when a quote is loaded, the app bar is fully expanded (top
     * 0), and the formatted price is non-zero. Each early return calls trackViewOnClick itself,
     * because the call at the end would be skipped. Tapping an open panel closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_index:
                toKlineLandscape(2);
                if (stockBean != null && stockBean.getName() != null && stockBean.getCode() != null) {
                    SensorsTracker.getInstance().trackClickWithScreen(view, stockBean.getName() + "-" + stockBean.getCode(), "", "");
                }
                break;
            case R.id.stock_info_head_layout:
            case R.id.top_space:
            case R.id.more_relative:
                if (quotationData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (appBarLayout.getTop() != 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String price = QuoteUtils.getPrice(quotationData.price, getDec());
                if (stockBean == null || StringUtils.isEmpty(price) || Double.parseDouble(price) == 0.0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Stocks and funds use the stock panel; indexes and every other market use the
                // index panel. The panel is filled just before it is toggled, so it opens with
                // current numbers.
                if (Stocks.isStock(getBaseStock().marketId) || Stocks.isFund(getBaseStock().marketId)) {
                    setStockDetails();
                    showStockDetails(stock_details_linear);
                } else {
                    setIndexDetails();
                    showStockDetails(index_details_linear);
                }
                break;
            case R.id.index_details_linear:
                index_details_linear.setVisibility(View.GONE);
                break;
            case R.id.stock_details_linear:
                stock_details_linear.setVisibility(View.GONE);
                break;
            // An already added stock opens the regroup or remove dialog; otherwise the add flow
            // runs.
            case R.id.add_optional_linear:
                if (isAlreadyAdd) {
                    showSetOptional();
                } else {
                    showChooseGroup(view);
                }

                break;
            // Row 2 means sell and row 1 means buy throughout clickBuyOrSell.
            case R.id.sell_out_tv:
                clickBuyOrSell(stockBean, 2, view);
                break;
            case R.id.buy_in_tv:
                clickBuyOrSell(stockBean, 1, view);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hands the activity's stock list, position, web flag and provider hash to the landscape
     * screen along with the current quote.
     */
    public void toKlineLandscape(int landscapeRequestCode) {
        KlineLandscapeActivity.start(getActivity(), landscapeRequestCode, indicatorName, quotationData, false,
                stockIndexActivity.getStockList(), stockIndexActivity.getPosition(),
                stockIndexActivity.isFromWeb(), stockIndexActivity.getProviderHashCode());
    }

    /**
     * Only a logged-in user whose database record has isHasMarket false and isHSGT true goes
     * straight to the order screen, with "B" for row 1 and "S" otherwise. Every other case, logged
     * in or not, opens the vendor chooser with the same row. Nothing happens without a BaseStock.
     */
    void clickBuyOrSell(StockSummaryBean bean, int row, View view) {
        if (baseStock == null) return;
        if (bean != null && !StringUtils.isEmpty(bean.getName()) && !StringUtils.isEmpty(bean.getCode())) {
            SensorsTracker.getInstance().trackClickWithScreen(view, bean.getName() + "-" + bean.getCode(), row == 1 ? "" : "", "");
        }
        if (TradeAccountCache.isLoggedIn()) {
            StockDigest stock = StockDbManager.getStockBySymbol(symbol);
            if (stock != null && !stock.isHasMarket() && stock.isHSGT()) {
// 跳转下单
                TradeBaseActivity.start(getActivity(), baseStock, row == 1 ? "B" : "S", 0, TradeOrderActivity.class);
                return;
            }
            VendorChooseActivity.start(getActivity(), row, baseStock, symbol);
        } else {
            VendorChooseActivity.start(getActivity(), row, baseStock, symbol);
        }
    }


    /**
     * 重新设置自选组
     */
    private void showSetOptional() {
        // The dialog has two paths. onAttach loads this symbol's group names and shows the reused
        // reset dialog, whose choice is saved with isReset true. onDetach asks for confirmation
        // and removes the stock from its groups through optionalStockPresenter. A null stockBean
        // means no quote yet, so nothing opens.
        if (stockBean == null) return;
        DialogUtils.showSetOptionalDialog(getActivity(), new AttachCallback() {
            @Override
            public void onAttach() {
                if (mOptionalGroupPresenter != null && !StringUtils.isEmpty(symbol)) {
                    mOptionalGroupPresenter.loadGroupNames(symbol, getActivity(), new MyGroupsRepository.GroupNamesListener() {
                        @Override
                        public void onGroupNamesLoaded(List<MyGroupsBean> result) {
                            // An empty group-name result leaves the reset dialog closed.
                            if (StringUtils.isEmpty(result)) return;
                            if (resetOptionalDialog == null) {
                                resetOptionalDialog = new OptionalGroupDialog(getActivity(), false);
                            }
                            resetOptionalDialog.show();
                            resetOptionalDialog.updateGroups(result, stockBean);
                            resetOptionalDialog.listener = (groupIds, stock) -> addStockToGroup(groupIds, stock, true);
                        }
                    });
                }
            }

            @Override
            public void onDetach() {
                DialogUtils.showSimpleDialog(getContext(), getActivity().getString(R.string.delete_stock_group), new TwoStepCallback() {
                    @Override
                    public void onPrepare() {
                        if (stockBean != null) {
                            deleteStocks.clear();
                            deleteStocks.add(stockBean);
                            optionalStockPresenter.removeStocksFromGroup(deleteStocks, null, getActivity());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
    }

    /**
     * 添加自选
     */
    private void showChooseGroup(View view) {
        // With exactly one cached watchlist group the stock is added to it directly, with no
        // dialog. Otherwise the reused group dialog opens and the chosen ids go to addStockToGroup
        // with isReset false.
        if (stockBean == null) return;
        if (!StringUtils.isEmpty(stockBean.getName()) && !StringUtils.isEmpty(stockBean.getCode())) {
            SensorsTracker.getInstance().trackClickWithScreen(view, stockBean.getName() + "-" + stockBean.getCode(), "", "");
        }
        if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) && OptionalStockListUtil.getInstance().getList().size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(OptionalStockListUtil.getInstance().getList().get(0).getGroupId());
            addStockToGroup(defaultGroup, stockBean, false);
            return;
        }
        if (optionalGroupDialog == null) {
            optionalGroupDialog = new OptionalGroupDialog(getContext(), true);
        }
        if (optionalGroupDialog != null) {
            optionalGroupDialog.show();
            optionalGroupDialog.updateGroups(OptionalStockListUtil.getInstance().getList(), stockBean);
            optionalGroupDialog.listener = (groupIds, stock) -> addStockToGroup(groupIds, stock, false);
        }
    }

    /**
     * On success in reset mode, an empty groupIds means the stock is now in no group, so the
     * button returns to not-added. In add mode the stock is appended to the cached all-stocks list
     * when that list exists, and the button shows added with a toast. A null saved stock changes
     * nothing.
     */
    private void addStockToGroup(List<Integer> groupIds, StockSummaryBean stockBean, boolean isReset) {
        if (optionalStockPresenter != null) {
            optionalStockPresenter.saveStockToGroup(stockBean, groupIds, this, new UserStockRepository.StockSavedListener() {
                @Override
                public void onStockSaved(StockSummaryBean stock) {
                    if (stock == null) return;
                    if (isReset) {
                        if (StringUtils.isEmpty(groupIds)) {
                            setAddOptionalState(false);
                            deleteStocks.clear();
                            deleteStocks.add(stock);
                        }
                    } else {
                        if (OptionalStockListUtil.getInstance().getAllStocks() != null) {
                            OptionalStockListUtil.getInstance().getAllStocks().add(stock);
                        }
                        setAddOptionalState(true);
                        ToastUtils.showToast("添加自选股成功");
                    }
                }
            });
        }
    }


    /**
     * Toggles each view between GONE and VISIBLE; a view that is INVISIBLE becomes GONE.
     */
    private void showStockDetails(View... views) {
        for (View v : views) {
            if (v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置自选状态
     */
    private void setAddOptionalState(boolean isAlreadyAdd) {
        // The image and text colour follow the flag, and the flag is stored so the next tap on
        // add_optional_linear picks the right flow.
        if (isAlreadyAdd) {
            add_optional_tv.setText("");
            add_optional_img.setImageResource(R.mipmap.stock_img_set);
            add_optional_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
        } else {
            add_optional_tv.setText("");
            add_optional_img.setImageResource(R.mipmap.stock_img_add);
            add_optional_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_title_text));
        }
        this.isAlreadyAdd = isAlreadyAdd;
    }

    /**
     * Returns null before the first quote arrives.
     */
    public StockSummaryBean getStockInfo() {
        return this.stockBean;
    }

    /**
     * Redraws the header from quotationData and returns early while detached or before the first
     * quote. zf is the fraction from getChangPercent times 100; for example a fraction of 0.05
     * gives 5.0. A formatted price of exactly zero counts as no trading: all header texts become
     * grey "--", the range is cleared, and the method returns before any other value or text size
     * is set.
     */
    public void setStockInfo() {
        if (getContext() == null || quotationData == null) return;
        String[] unit = getContext().getResources().getStringArray(R.array.number_unit);
        String strCur = QuoteUtils.getPrice(quotationData.price, getDec());//现价
        String lastClose = QuoteUtils.getPrice(quotationData.lastClose, getDec());//昨日收盘
        String cha = QuoteUtils.getWithSign(quotationData.getChange(getContext()), getDec());//涨跌额
        String zf = String.valueOf(QuoteUtils.getChangPercent(quotationData.price, quotationData.lastClose) * 100);//涨跌幅
        String strOpen = QuoteUtils.getPrice(quotationData.open, getDec());//开盘
        String strVolume = QuoteUtils.getVolume(QuoteUtils.getVolume(quotationData.volume, 100L), getDec(), false, unit);//总手
        String strHigh = QuoteUtils.getPrice(quotationData.high, getDec());//最高
        String strLow = QuoteUtils.getPrice(quotationData.low, getDec());//最低
        /**
         * 停牌判断
         */
        if (!StringUtils.isEmpty(strCur) && Double.parseDouble(strCur) == 0.0) {
            for (TextView textView : stockTexts) {
                textView.setText("--");
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black6));
            }
            range_tv.setText("");
            return;
        }
        if (!StringUtils.isEmpty(strCur)) {
            // A formatted price of "0.0" is shown as "--", as with open, high and low below.
            current_price_tv.setText(strCur.equals("0.0") ? "--" : strCur);
            if (!StringUtils.isEmpty(lastClose))
                DataHandleUtils.setPriceColor(current_price_tv, Float.parseFloat(strCur), Float.parseFloat(lastClose));
        }
        if (!StringUtils.isEmpty(cha) && !StringUtils.isEmpty(zf)) {
            // Only a positive percent gets an explicit " +"; a negative value already carries its
            // own minus sign.
            if (Double.parseDouble(zf) > 0) {
                String ran = cha + " +" + ValueUtil.formatPrice(zf) + "%";
                range_tv.setText(ran);
            } else {
                String ran = cha + " " + ValueUtil.formatPrice(zf) + "%";
                range_tv.setText(ran);
            }
            DataHandleUtils.setTextColor(range_tv, Double.parseDouble(zf));
        }
        if (!StringUtils.isEmpty(strOpen) && !StringUtils.isEmpty(lastClose)) {
            open_price_tv.setText(strOpen.equals("0.0") ? "--" : strOpen);
            // The open colour depends on the high price, so it stays uncoloured while the high is
            // "0.0".
            if (!strHigh.equals("0.0"))
                DataHandleUtils.setPriceColor(open_price_tv, Float.parseFloat(strOpen), Float.parseFloat(lastClose));
        }
        if (!StringUtils.isEmpty(strHigh)) {
            high_price_tv.setText(strHigh.equals("0.0") ? "--" : strHigh);
            if (!StringUtils.isEmpty(lastClose) && !strHigh.equals("0.0"))
                DataHandleUtils.setPriceColor(high_price_tv, Float.parseFloat(strHigh), Float.parseFloat(lastClose));
        }
        // A formatted volume of "0" is shown as "--".
        if (!StringUtils.isEmpty(strVolume))
            transaction_num_tv.setText(strVolume.equals("0") ? "--" : strVolume);
        if (!StringUtils.isEmpty(strLow)) {
            low_price_tv.setText(strLow.equals("0.0") ? "--" : strLow);
            if (!StringUtils.isEmpty(lastClose) && !strLow.equals("0.0"))
                DataHandleUtils.setPriceColor(low_price_tv, Float.parseFloat(strLow), Float.parseFloat(lastClose));
        }
        //换手率
        String huanShou = QuoteUtils.getHslPercent(quotationData.tradeRate, getDec());
        if (!StringUtils.isEmpty(huanShou))
            index_change_hands_tv.setText(huanShou);
        String strTotalAmount = QuoteUtils.getAmount(quotationData.amount, getDec(), false, unit);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the header texts are 10sp and the current price
        // 23sp.
        for (TextView textView : stockTexts) {
            textView.setTextSize(2, 10);
        }
        current_price_tv.setTextSize(2, 23);
        if (!StringUtils.isEmpty(strTotalAmount))
            total_amount_tv.setText(strTotalAmount);

    }

    /**
     * Runs when the activity's pager changes which detail page is visible, and may run before
     * initView. The helper and adapter checks skip work until those exist. The chart period and
     * bottom tab are then re-synced from the activity's saved values.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mFragmentContainerHelper != null) {
                mFragmentContainerHelper.handlePageSelected(Math.min(stockIndexActivity.getPeriodPage(), 5), false);
                switchPages(stockIndexActivity.getPeriodPage());
            }
            if (newPageAdapter != null) {
                if (Stocks.isIndex(baseStock.marketId)) {
                    viewpager.setCurrentItem(stockIndexActivity.getIndexNewPage());
                } else if (Stocks.isFund(baseStock.marketId)) {
                    viewpager.setCurrentItem(stockIndexActivity.getFundNewPage());
                } else {
                    viewpager.setCurrentItem(stockIndexActivity.getStockNewPage());
                }
            }
        }
    }

    /**
     * Fills the index panel: amplitude from high, low and last close; turnover rate; volume ratio;
     * and the order ratio from five-level buy and sell volumes. Each empty string leaves its
     * previous text.
     */
    private void setIndexDetails() {
        if (quotationData == null) return;
        String strZf = QuoteUtils.getAmplitudeString(quotationData.high, quotationData.low, quotationData.lastClose, getDec());//振幅
        String strShou = QuoteUtils.getHslPercent(quotationData.tradeRate, getDec());//换手率
        String strLiang = QuoteUtils.getPrice(quotationData.volumeRate, getDec());//量比
        String strZb = QuoteUtils.getWbPctString(quotationData.getFiveBuyVolume(), quotationData.getFiveSellVolume(), getDec());//委比 fiveBuyVol：买总量，fiveSellVol：卖总量
        if (!StringUtils.isEmpty(strZf))
            index_amplitude_tv.setText(strZf);
        if (!StringUtils.isEmpty(strShou))
            index_change_hands_tv.setText(strShou);
        if (!StringUtils.isEmpty(strLiang))
            index_amount_ratio_tv.setText(strLiang);
        if (!StringUtils.isEmpty(strZb))
            index_wei_ratio_tv.setText(strZb);
        String lastClose = QuoteUtils.getPrice(quotationData.lastClose, getDec());
        if (!StringUtils.isEmpty(lastClose))
            yesterday_price_tv.setText(lastClose);
    }

    /**
     * Fills the stock panel. Limit-up and limit-down prices of zero show "--". Inner and outer
     * volumes go through getVolume with 100L before formatting as amounts. PE is written even when
     * empty, while the other values are skipped when their strings are empty. Returns early while
     * detached or before the first quote.
     */
    public void setStockDetails() {
        if (quotationData == null || getContext() == null) return;
        String[] unit = getContext().getResources().getStringArray(R.array.number_unit);
        String strHigh = QuoteUtils.getPrice(quotationData.riseLimit, getDec());//涨停
        String strLow = QuoteUtils.getPrice(quotationData.fallLimit, getDec());//跌停
        String strTotalAmount = QuoteUtils.getAmount(quotationData.amount, getDec(), false, unit);
        double innerVol = QuoteUtils.getVolume(quotationData.buyVolume, 100L);
        double outerVol = QuoteUtils.getVolume(quotationData.sellVolume, 100L);
        String strInner = QuoteUtils.getAmount(innerVol, getDec(), false, unit);//内盘
        String strOuter = QuoteUtils.getAmount(outerVol, getDec(), false, unit);//外盘
        String strLiang = QuoteUtils.getPrice(quotationData.volumeRate, getDec());//量比
        String strZb = QuoteUtils.getWbPctString(quotationData.getFiveBuyVolume(), quotationData.getFiveSellVolume(), getDec());//委比 fiveBuyVol：买总量，fiveSellVol：卖总量
        String strZF = QuoteUtils.getAmplitudeString(quotationData.high, quotationData.low, quotationData.lastClose, getDec());//振幅
        if (!StringUtils.isEmpty(strHigh)) {
            if (Double.parseDouble(strHigh) == 0.0) {
                limit_up_tv.setText("--");
            } else {
                limit_up_tv.setText(strHigh);
            }
        }
        if (!StringUtils.isEmpty(strLow)) {
            if (Double.parseDouble(strLow) == 0.0) {
                limit_down_tv.setText("--");
            } else {
                limit_down_tv.setText(strLow);
            }
        }
        String pe = QuoteUtils.getPePrice(quotationData.pe, getDec());
        price_earnings_tv.setText(pe);
        String lastClose = QuoteUtils.getPrice(quotationData.lastClose, getDec());
        if (!StringUtils.isEmpty(lastClose))
            yesterday_price_tv_stock.setText(lastClose);
        if (!StringUtils.isEmpty(strInner))
            inner_disc_tv.setText(strInner);
        if (!StringUtils.isEmpty(strOuter))
            outer_disc_tv.setText(strOuter);
        if (!StringUtils.isEmpty(strLiang))
            amount_ratio_tv.setText(strLiang);
        if (!StringUtils.isEmpty(strZb))
            wei_ratio_tv.setText(strZb);
        if (!StringUtils.isEmpty(strZF))
            amplitude_tv.setText(strZF);
    }


    /**
     * 选择K线时间周期dialog
     */
    public void showSelectMinuteKDialog(boolean upDown) {
        // The dialog instance is passed back in and the result stored, so one dialog is reused.
        // view_mask and the current page go to the dialog. Each action maps to a page: Min1 to 5,
        // Min5 to 6, Min15 to 7, Min30 to 8, Min60 to 9, Min120 to 10. An action not listed leaves
        // i at 0. The last tab is highlighted before switchPages runs.
        selectMinuteKDialog = DialogUtils.showSelectMinuteKLineDialog(getActivity(), selectMinuteKDialog,
                view_mask, page, upDown, new ViewClickCallback() {
                    @Override
                    public void onViewAction(String action, View view) {
                        int i = 0;
                        switch (action) {
                            case "Min120":
                                kTitle[5] = "";
                                i = 10;
                                break;
                            case "Min1":
                                kTitle[5] = "";
                                i = 5;
                                break;
                            case "Min5":
                                kTitle[5] = "";
                                i = 6;
                                break;
                            case "Min15":
                                kTitle[5] = "";
                                i = 7;
                                break;
                            case "Min30":
                                kTitle[5] = "";
                                i = 8;
                                break;
                            case "Min60":
                                kTitle[5] = "";
                                i = 9;
                                break;
                        }
                        if (stockBean != null && stockBean.getName() != null && stockBean.getCode() != null) {
                            SensorsTracker.getInstance().trackClickWithTitle(view, stockBean.getName() + "-" + stockBean.getCode(), kTitle[5]);
                        }

                        mFragmentContainerHelper.handlePageSelected(5);
                        switchPages(i);
                    }
                });
    }

    /**
     * 成交明细
     */
    @Override
    public void onTickListPush(List<TickPush> data) {
        // Converts each pushed tick into a display bean. Volume is divided by 100.0 before
        // formatting. The tick time is shifted by the market's time zone in milliseconds, so a
        // zone of 8 adds 8 * 3600 * 1000 = 28,800,000 ms before the date is formatted. stockBean
        // must already be set, because its market id is read for each tick.
        if (StringUtils.isEmpty(data) || getContext() == null) return;
        List<KTickSeriesBean> tickList = new ArrayList<>();
        String[] unit = getContext().getResources().getStringArray(R.array.number_unit);
        for (Tick tick : data) {
            KTickSeriesBean tickSeriesBean = new KTickSeriesBean();
            tickSeriesBean.setVolume(QuoteUtils.getVolume(tick.volume / 100.0, getDec(), false, unit));
            tickSeriesBean.setBalance(QuoteUtils.getAmount(tick.amount, getDec(), false, unit));
            tickSeriesBean.setDirection(tick.flag);
            tickSeriesBean.setPrice(QuoteUtils.getPrice(tick.price, getDec()));
            tickSeriesBean.setSymbol(symbol);
            int timeZone = MarketUtils.getTimeZone(getContext(), stockBean.getMarketId());
            long time = DateTimeUtils.getTime(tick.time, timeZone * 3600 * 1000);
            tickSeriesBean.setTime(DateTimeUtils.convertToDate(time, ""));
            tickList.add(tickSeriesBean);
        }
    }

    /**
     * Matches a push by comparing this symbol case-insensitively with code plus the market suffix.
     * The first match updates quotationData in place, rebuilds stockBean, copies the push into
     * baseStock, and returns. The redraw is posted to the handler and skipped while a long-press
     * shows chart values. An open detail panel is refreshed along with the header.
     */
    @Override
    public void onQuoteListPush(List<Symbol> data) {
        if (StringUtils.isEmpty(symbol) || getContext() == null) return;
        for (Symbol d : data) {
            if (symbol.equalsIgnoreCase(d.code + Stocks.getMarkSuffix(d.market))) {
                this.quotationData.copyPush(d);
                stockBean = symbol2StockSummaryBean(this.quotationData);
                if (baseStock != null)
                    baseStock.copyPush(d);

                AppContext.getHandler().post(() -> {
                    if (isLongPressKline) {
                        return;
                    }
                    setStockInfo();
                    if (stock_details_linear.getVisibility() == View.VISIBLE) {
                        setStockDetails();
                    }
                    if (index_details_linear.getVisibility() == View.VISIBLE) {
                        setIndexDetails();
                    }
                });
                return;
            }
        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    /**
     * 自选股回调
     */
    public void getStockList(List<StockSummaryBean> data, boolean isLocal, int totalNum) {

    }

    /**
     * Caches the loaded groups in the singleton and derives the added state from them. An empty
     * result changes nothing, so the button keeps its state.
     */
    @Override
    public void getMyStockList(List<MyGroupsBean> data, boolean isLocal, int totalNum) {
        if (StringUtils.isEmpty(data)) return;
        OptionalStockListUtil.getInstance().setList(data);
        isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
        setAddOptionalState(isAlreadyAdd);
    }

    /**
     * Removes this fragment's own symbol from the cache whatever list is passed in, then shows the
     * not-added state.
     */
    @Override
    public void removeStock(List<StockSummaryBean> data) {
        OptionalStockListUtil.getInstance().removeStockBySymbol(getSymbol());
        setAddOptionalState(false);
        ToastUtils.showToast("删除自选股成功");
    }

    public void addStock(StockSummaryBean data) {

    }

    public void clearHistory() {

    }

    /**
     * Closes the index panel first, then the stock panel, one per call. Returns true when a panel
     * was closed and false when neither was open.
     */
    public boolean interceptBackPressed() {
        if (index_details_linear.getVisibility() == View.VISIBLE) {
            index_details_linear.setVisibility(View.GONE);
            return true;
        }
        if (stock_details_linear.getVisibility() == View.VISIBLE) {
            stock_details_linear.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

}
