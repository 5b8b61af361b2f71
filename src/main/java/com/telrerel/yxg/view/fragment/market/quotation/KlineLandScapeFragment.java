/*
 * Shows one stock's K-line charts in landscape, with a header of live quote figures and side menus
 * for picking indicators. The stock comes from the fragment arguments. initData fetches its quote
 * through MarketDataRepository, fills the header, then subscribes to socket pushes that keep
 * quotationData and stockBean current. Chart pages are indexed 0 to 10 and live in child fragments
 * inside container_frame. switchPeriod and switchFragment swap these children; they are driven by
 * the tab navigator, by the minute-period dialog and by indicator clicks. The host
 * KlineLandscapeActivity holds the shared state: the current period page, the fold state, the
 * stock list and one IndicatorSelection per market. Every menu click edits that selection and asks
 * the visible child to redraw. While a long-press point is shown, isLongPressKline stops pushes
 * from overwriting the header.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import com.telrerel.yxg.config.UrlConfig;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.ThreeStepCallback;
import com.telrerel.yxg.databinding.FragmentKlineLandscapeBinding;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.MenuBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.IndexMenuAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.TabNavigatorAdapter;
import com.telrerel.yxg.view.widget.kchart.selection.IndicatorSelection;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Also acts as the quote push listener registered with QuoteSocketManager; only onQuoteListPush
 * does any work, and the other push callbacks are empty.
 */
public class KlineLandScapeFragment extends BaseFragment<FragmentKlineLandscapeBinding> implements View.OnClickListener, PushCallbacks.PushListener {

    /**
     * Argument key under which create() stores the StockDetailBean that initView reads back.
     */
    private static final String BUNDLE_STOCK_INFO = "BUNDLE_STOCK_INFO";
    /**
     * KeyValueStore key; any non-empty value stored under it means the chart guide overlay has
     * already been shown.
     */
    private static final String FLAG_FIRST_ZY = "FLAG_FIRST_ZY";
    /**
     * Path appended to the CMS base URL when the "use on PC" tip is tapped.
     */
    private static final String LOOK_MORE_INDEX_PATH = "/portal/extension/pc/index.html";
    /**
     * Quote from the first fetch, later mutated in place by copyPush; setStockInfo dereferences it
     * whenever stockBean is non-null, so the two are set together.
     */
    private Symbol quotationData;
    /**
     * Market, code and trade code of the fetched quote; this is the key the socket subscription
     * uses.
     */
    private BaseStock baseStock;
    /**
     * Header summary derived from quotationData; it stays null until the first quote arrives, and
     * setUserVisibleHint, setStockInfo and sendEvent all bail out while it is null.
     */
    private StockSummaryBean stockBean;
    private StockDetailBean stockDetailBean;
    /**
     * Symbol string from the arguments; pushes are matched against it and symbol2StockSummaryBean
     * falls back to it.
     */
    private String symbol;

    RelativeLayout rl_fold;
    ImageView iv_fold;
    LinearLayout ll_tips_use_pc;
    TextView tv_height;
    TextView tv_low;
    TextView tv_open;
    TextView tv_traderate;
    TextView tv_volume;
    TextView tv_amount;
    ImageView btn_last_stock;
    ImageView btn_next_stock;
    /**
     * Name of the last indicator passed to clickAdapterLogic.
     */
    String clickName;
    @Nullable
    private MarketDataRepository mQuotationPresenter;
    TextView fq_tv;
    RecyclerView leftRecyclerView;
    RecyclerView rightRecyclerView;
    private IndexMenuAdapter indexNewLeftChooseAdapter;
    private IndexMenuAdapter indexNewRightChooseAdapter;
    View ll_fuquan_time_container;

    View ll_right_container;


    View view_mask;
    TextView stock_name_tv;

    View viewGroup_stock_guide;

    TextView btn_know;
    TextView stock_code_tv;
    TextView current_price_tv;
    TextView range_tv;
    TextView current_time_tv;
    FrameLayout close_frame;
    MagicIndicator magic_indicator;
    FrameLayout container_frame;
    RelativeLayout root_linear;
    TextView high_price_tv;
    TextView open_price_tv;
    TextView low_price_tv;
    FrameLayout btn_to_vertical;
    LinearLayout qfq_linear;
    View container_right_choose;
    StatusView statusView;
    /**
     * Host flag that decides whether the "back to portrait" button is shown.
     */
    private boolean isShowCanBackBtn;

    private KlineLandscapeActivity klineLandscapeActivity;

    /**
     * Only the chart children for pages 2 to 10 are added here; switchFq iterates this list to
     * change their price-adjustment mode.
     */
    private List<Fragment> kFragmentList = new ArrayList<>();
    /**
     * Chart child per period page, filled by switchFragment for pages 2 to 10 only, so get() for
     * page 0 or 1 returns null.
     */
    private ArrayMap<Integer, KLineHorizontalBaseFragment> childFragmentMap = new ArrayMap<>();
    private TabNavigatorAdapter kLineLandscapeIndicatorAdapter;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Six tab titles for the navigator; slot 5 is the single tab shared by all minute periods,
     * pages 5 to 10, and its text is rewritten when the minute period changes.
     */
    private String[] kTitle = {"", "", "", "",
            "", ""};
    /**
     * Local fold state toggled by clickFoldBtn and copied to the activity; other fold refreshes
     * read the activity's value instead.
     */
    private boolean isUnFold = true;
    /**
     * True while a long-pressed chart point is shown in the header; pushes then update data but
     * skip setStockInfo.
     */
    private boolean isLongPressKline = false;

    /**
     * Packs the stock into arguments so that initView can read it back after the fragment is
     * recreated.
     */
    public static KlineLandScapeFragment create(StockDetailBean stockInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_STOCK_INFO, stockInfo);
        KlineLandScapeFragment kLineLandscapeFragment = new KlineLandScapeFragment();
        kLineLandscapeFragment.setArguments(bundle);
        return kLineLandscapeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kline_landscape;
    }

    @Override
    protected void initView(FragmentKlineLandscapeBinding mbind) {
        klineLandscapeActivity = (KlineLandscapeActivity) getActivity();
        findView();
        stockDetailBean = getArguments().getParcelable(BUNDLE_STOCK_INFO);
        symbol = stockDetailBean.symbol;
        isShowCanBackBtn = klineLandscapeActivity.isShowCanBackBtn();
        btn_to_vertical.setVisibility(isShowCanBackBtn ? View.VISIBLE : View.GONE);
        mFragmentContainerHelper = new FragmentContainerHelper();
        // With exactly one stock there is nothing to page through, so the prev and next arrows are
        // hidden; any other size leaves them visible.
        if (klineLandscapeActivity.getStockList().size() == 1) {
            btn_last_stock.setVisibility(View.GONE);
            btn_next_stock.setVisibility(View.GONE);
        }
        initMagicIndicator();
        initRightTwoRecyclerView();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (klineLandscapeActivity == null) return;
        if (getStockBean() == null) return;
        if (isVisibleToUser) {
            AppContext.getHandler().postDelayed(refreshPeriodRunnable, 500);
            AppContext.getHandler().postDelayed(showSuccessRunnable, 600);
        } else {
            AppContext.getHandler().removeCallbacks(refreshPeriodRunnable);
            AppContext.getHandler().removeCallbacks(showSuccessRunnable);
        }
        foldOrUnFoldRight(klineLandscapeActivity.isUnFold());
    }

    /**
     * Tab index is clamped to 5 because pages 5 to 10 all share the minute tab; for example, page
     * 8 selects tab 5.
     */
    Runnable refreshPeriodRunnable = new Runnable() {
        @Override
        public void run() {
            mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
            switchPeriod(klineLandscapeActivity.getPeriodPage());
        }
    };

    Runnable showSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.showSuccess();
        }
    };


    @Override
    public void lazyload() {
        AppContext.getHandler().postDelayed(() -> {
            if (getContext() == null) return;
            mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
            initData();
        }, 500);

    }



    public void initData() {
        // Loading stays visible until mQuotationListener reports success, empty or error.
        mbind.statusView.showLoading();
        mQuotationPresenter = new MarketDataRepository(this);
        getQuotation();
    }

    /**
     * Requests a single-item list built from the argument's market and code, so the listener only
     * ever needs the first result.
     */
    private void getQuotation() {
        List<SimpleStock> simpleStockList = new ArrayList<>();
        simpleStockList.add(new SimpleStock(stockDetailBean.market, stockDetailBean.code));
        mQuotationPresenter.fetchSymbolsInternal(simpleStockList, true, mQuotationListener);
    }

    private final ListUpdateCallback<Symbol> mQuotationListener = new ListUpdateCallback<Symbol>() {
        @Override
        public void onUpdateDataList(List<Symbol> symbols, int page, String sortBy) {
            // A null context means the fragment has detached, so the result is dropped.
            if (getContext() == null) return;
            mbind.statusView.showSuccess();
            // One stock was requested, so only index 0 is read.
            quotationData = symbols.get(0);
            stockBean = symbol2StockSummaryBean(quotationData);

            baseStock = new BaseStock();
            baseStock.marketId = quotationData.market;
            baseStock.code = quotationData.code;
            baseStock.tradeCode = quotationData.tradeCode;

            // Subscribing only after quotationData and baseStock are set matters, because
            // onQuoteListPush calls quotationData.copyPush.
            QuoteSocketManager.SingletonHolder.getInstance().subscribe(baseStock, KlineLandScapeFragment.this);

            // Layout work is deferred by 500 ms; applyStockData checks the context again because
            // the fragment may be gone by then.
            AppContext.getHandler().postDelayed(this::applyStockData, 500);
        }

        // switchPeriod runs first because it creates the current page's child and registers it in
        // childFragmentMap; initLogic then reaches joinLandscape, which calls drawIndicator on
        // that map entry. Pages 0 and 1 skip the drawing step.
        private void applyStockData() {
            if (getContext() == null) return;
            switchPeriod(klineLandscapeActivity.getPeriodPage());
            initLogic();
            setStockInfo(stockBean);
        }

        @Override
        public void onUpdateEmptyList(String info) {
            mbind.statusView.showSuccess();
            ToastUtils.showToast("查询不到该股票行情");
        }

        @Override
        public void onUpdateError(int page, String error) {
            // Shows the API error state and a toast with the server message; no retry is started
            // here.
            mbind.statusView.showApiExceptionView();
            ToastUtils.showToast(error);
        }
    };

    /**
     * Builds the header model from a quote and copies the trade code across. When the conversion
     * yields no symbol, the argument symbol is used so that later symbol lookups still work. Both
     * the first fetch and every push go through here.
     */
    private StockSummaryBean symbol2StockSummaryBean(Symbol symbol) {
        StockSummaryBean stockBean = symbol.toStockSummaryBean();
        stockBean.setTradeCode(symbol.tradeCode);
        if (TextUtils.isEmpty(stockBean.getSymbol())) {
            stockBean.setSymbol(this.symbol);
        }
        return stockBean;
    }


    /**
     * Every view is looked up from the binding root; statusView uses the R class of another
     * package. Must run before initMagicIndicator and initRightTwoRecyclerView, which use these
     * fields.
     */
    public void findView() {
        view_mask = mbind.getRoot().findViewById(R.id.view_mask);
        stock_name_tv = mbind.getRoot().findViewById(R.id.stock_name_tv);
        viewGroup_stock_guide = mbind.getRoot().findViewById(R.id.viewGroup_stock_guide);
        btn_know = mbind.getRoot().findViewById(R.id.btn_know);
        stock_code_tv = mbind.getRoot().findViewById(R.id.stock_code_tv);
        current_price_tv = mbind.getRoot().findViewById(R.id.current_price_tv);
        range_tv = mbind.getRoot().findViewById(R.id.range_tv);
        current_time_tv = mbind.getRoot().findViewById(R.id.current_time_tv);
        close_frame = mbind.getRoot().findViewById(R.id.close_frame);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        container_frame = mbind.getRoot().findViewById(R.id.container_frame);
        root_linear = mbind.getRoot().findViewById(R.id.root_linear);
        high_price_tv = mbind.getRoot().findViewById(R.id.high_price_tv);
        open_price_tv = mbind.getRoot().findViewById(R.id.open_price_tv);
        low_price_tv = mbind.getRoot().findViewById(R.id.low_price_tv);
        btn_to_vertical = mbind.getRoot().findViewById(R.id.btn_to_vertical);
        qfq_linear = mbind.getRoot().findViewById(R.id.qfq_linear);
        fq_tv = mbind.getRoot().findViewById(R.id.fq_tv);
        leftRecyclerView = mbind.getRoot().findViewById(R.id.leftRecyclerView);
        rightRecyclerView = mbind.getRoot().findViewById(R.id.rightRecyclerView);
        container_right_choose = mbind.getRoot().findViewById(R.id.container_right_choose);
        ll_right_container = mbind.getRoot().findViewById(R.id.ll_right_container);
        ll_fuquan_time_container = mbind.getRoot().findViewById(R.id.ll_fuquan_time_container);
        rl_fold = mbind.getRoot().findViewById(R.id.rl_fold);
        iv_fold = mbind.getRoot().findViewById(R.id.iv_fold);
        ll_tips_use_pc = mbind.getRoot().findViewById(R.id.ll_tips_use_pc);
        tv_height = mbind.getRoot().findViewById(R.id.tv_height);
        tv_low = mbind.getRoot().findViewById(R.id.tv_low);
        tv_open = mbind.getRoot().findViewById(R.id.tv_open);
        tv_traderate = mbind.getRoot().findViewById(R.id.tv_traderate);
        tv_volume = mbind.getRoot().findViewById(R.id.tv_volume);
        tv_amount = mbind.getRoot().findViewById(R.id.tv_amount);
        btn_last_stock = mbind.getRoot().findViewById(R.id.btn_last_stock);
        btn_next_stock = mbind.getRoot().findViewById(R.id.btn_next_stock);
        statusView = mbind.getRoot().findViewById(com.yxg.zms.prod.R.id.status_view);
    }


    /**
     * One selection object per market, held by the activity. It may be null; clickAdapterLogic and
     * switchPeriod check for that, other callers do not.
     */
    public IndicatorSelection getIndicatorControl() {
        return klineLandscapeActivity.getIndicatorControl(stockDetailBean.market);
    }

    /**
     * Only writes slot 5, the shared minute tab title, according to the page; switchFragment calls
     * it just before notifyDataSetChanged so the navigator redraws the new title.
     */
    void initKTitle(int type) {
        switch (type) {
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
     * Both menus share clickAdapterLogic as their click handler. Their contents are added later by
     * addRecyclerItemNames, once the quote is known.
     */
    private void initRightTwoRecyclerView() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexNewRightChooseAdapter = new IndexMenuAdapter(getActivity());
        indexNewLeftChooseAdapter = new IndexMenuAdapter(getActivity());
        indexNewLeftChooseAdapter.indicatorSelectListener = this::clickAdapterLogic;
        indexNewRightChooseAdapter.indicatorSelectListener = this::clickAdapterLogic;

        leftRecyclerView.setAdapter(indexNewLeftChooseAdapter);
        rightRecyclerView.setAdapter(indexNewRightChooseAdapter);
    }

    /**
     * Maps a period code to its page index, for example "Min15" gives 7; any other code falls back
     * to page 2. Pages 0 and 1 have no code here.
     */
    private int period2Page(String period) {
        switch (period) {
            case "Day1":
                return 2;
            case "Day7":
                return 3;
            case "Day30":
                return 4;
            case "Min1":
                return 5;
            case "Min5":
                return 6;
            case "Min15":
                return 7;
            case "Min30":
                return 8;
            case "Min60":
                return 9;
            case "Min120":
                return 10;
        }
        return 2;
    }

    /**
     * Picks the page an indicator should be drawn on. An unlisted indicator, or one with no period
     * configuration, keeps the current page. If the configured periods include the current page's
     * period, the page stays. Otherwise the first configured period wins: with periods Day7 then
     * Day1, the result is period2Page("Day7") = 3. In that last case the list must not be empty,
     * since get(0) on an empty list throws.
     */
    private int judgeClickedPeriod(String indicatorName) {
        if (!IndicatorPermissions.SingletonHolder.instance.isListed(indicatorName)) {
            return klineLandscapeActivity.getPeriodPage();
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = IndicatorPermissions.SingletonHolder.instance.getPermissions().get(indicatorName);
        if (zyInPermBean == null || zyInPermBean.getParams() == null || zyInPermBean.getParams().getPeriods() == null) {
            return klineLandscapeActivity.getPeriodPage();
        }
        List<String> periodsList = zyInPermBean.getParams().getPeriods();
        int currentPage = klineLandscapeActivity.getPeriodPage();
        boolean containCurrentPage = false;
        for (String period : periodsList) {
            if (period.equals(page2Period(currentPage))) {
                containCurrentPage = true;
                currentPage = period2Page(period);
                break;
            }
        }

        if (!containCurrentPage) {
            String period = periodsList.get(0);
            currentPage = period2Page(period);
        }
        return currentPage;
    }

    /**
     * Flow: check the price-adjustment gate, then the permission gate, then pass the click to
     * IndicatorSelection, move to a period the indicator supports, refresh highlights, sync the
     * tab and redraw. The menus are hidden on pages 0 and 1, so clicks only arrive while a page 2
     * to 10 child exists in childFragmentMap.
     */
    public void clickAdapterLogic(String clickName) {
        if (getIndicatorControl() == null)
            return;


        this.clickName = clickName;

        //判断复权指标是否支持当前 复权模式
        if (!"".equals(getIndicatorControl().action) && (!IndicatorPermissions.SingletonHolder.instance.isNative(clickName) && (!IndicatorPermissions.isMainOverlayIndicator(clickName) && !IndicatorPermissions.isSubIndicator(clickName)))) {
            ToastUtils.showToast("当前指标支持复权：前复权");
            return;
        }

        // Listed but not granted: the selection is cut down to the current sub-indicator alone,
        // and the visible child shows its permission UI instead of drawing the clicked indicator.
        if (IndicatorPermissions.SingletonHolder.instance.isListed(clickName) && !IndicatorPermissions.SingletonHolder.instance.isGranted(clickName)) {
            // Records a screen-view event with the analytics SDK when a locked indicator is
            // tapped.
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
            CopyOnWriteArrayList<String> mainIndicators = new CopyOnWriteArrayList<>();
            mainIndicators.add(getIndicatorControl().getSubIndicator());
            getIndicatorControl().setIndicators(mainIndicators);
            updateRightTwoAdapter(getIndicatorControl().selectedIndicators);
            childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).showPermissionUI(false);
            return;
        }

        // The selection applies the click with the current page's period before any period change,
        // so a later period switch works with the already updated selection.
        getIndicatorControl().handleAction(clickName, page2Period(klineLandscapeActivity.getPeriodPage()));

        // If the indicator needs another period, the activity's page is moved and switchPeriod
        // swaps the child. Both calls to judgeClickedPeriod give the same page because nothing
        // changes between them.
        if (klineLandscapeActivity.getPeriodPage() != judgeClickedPeriod(clickName)) {
            klineLandscapeActivity.setCurrentPeriod(judgeClickedPeriod(clickName));
            switchPeriod(klineLandscapeActivity.getPeriodPage());
        }

        updateRightTwoAdapter(getIndicatorControl().selectedIndicators);
        // Keeps the tab bar in step with the page that may have just changed, clamped to the
        // shared minute tab 5.
        mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
        // Redraws at once on the now current page; switchPeriod may also queue its own delayed
        // redraw.
        childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).drawIndicator(getIndicatorControl().selectedIndicators);
    }

    /**
     * First every chart child created so far switches its adjustment mode. When action equals the
     * empty string, the selection is rebuilt: it keeps the main indicators that are native or
     * main-overlay, then appends the sub-indicator if it is native or a sub indicator, otherwise
     * an empty entry. The list is then pushed to the menus and the current child.
     */
    public void switchFq(String action) {
        for (Fragment fragment : kFragmentList) {
            if (fragment instanceof KLineHorizontalBaseFragment) {
                ((KLineHorizontalBaseFragment) fragment).switchFq();
            }
        }
        if (action.equals("")) {
            CopyOnWriteArrayList<String> mainIndicators = new CopyOnWriteArrayList<>();
            for (String indicator : getIndicatorControl().getMainIndicators()) {
                if (IndicatorPermissions.SingletonHolder.instance.isNative(indicator)) {
                    mainIndicators.add(indicator);
                }
                if (IndicatorPermissions.isMainOverlayIndicator(indicator)) {
                    mainIndicators.add(indicator);
                }
            }

            if (IndicatorPermissions.SingletonHolder.instance.isNative(getIndicatorControl().getSubIndicator()) || IndicatorPermissions.isSubIndicator(getIndicatorControl().getSubIndicator())) {
                mainIndicators.add(getIndicatorControl().getSubIndicator());
            } else {
                mainIndicators.add("");
            }

            getIndicatorControl().setIndicators(mainIndicators);
            updateRightTwoAdapter(getIndicatorControl().selectedIndicators);
            childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).drawIndicator(getIndicatorControl().selectedIndicators);
        }
    }

    /**
     * One-time guide: any stored flag hides the overlay. Otherwise the overlay is shown and "true"
     * is stored, so every later call hides it. It is only called for chart pages, not pages 0 and
     * 1.
     */
    void showGuidePage() {
        String flagHasSaid = KeyValueStore.StoreHolder.instance.getString(FLAG_FIRST_ZY, "");
        if (!StringUtils.isEmpty(flagHasSaid)) {
            viewGroup_stock_guide.setVisibility(View.GONE);
            return;
        }
        viewGroup_stock_guide.setVisibility(View.VISIBLE);
        KeyValueStore.StoreHolder.instance.putString(FLAG_FIRST_ZY, "true");
    }

    /**
     * Called by a minute chart with the long-pressed point, or with null when the press ends. Null
     * clears the flag and restores the quote header. Otherwise the point's price, change, balance
     * and volume replace the header values until the press ends.
     */
    public void setMinuteDotData(MinuteBean minuteBean) {
        if (minuteBean == null) {
            isLongPressKline = false;
            setStockInfo(stockBean);
            return;
        }

        isLongPressKline = true;
        if (!(Float.valueOf(minuteBean.getCurrent()) == null || Float.valueOf(minuteBean.getLast_close()) == null)) {
            // Change is current minus last close, and the ratio is that over last close times 100.
            // For example, 10.5 against 10 gives 0.5 and 5. A last close of 0 or less leaves the
            // ratio at 0.
            float to_contact = minuteBean.getCurrent() - minuteBean.getLast_close();
            float contact_ratio = 0;
            if (minuteBean.getLast_close() > 0) {
                contact_ratio = to_contact / minuteBean.getLast_close() * 100;
            }

            if (contact_ratio > 0) {
                range_tv.setText(QuoteUtils.getWithSign(to_contact, getDec()) + " +" + DataHandleUtils.formatTwo(String.valueOf(contact_ratio)) + "%");
            } else {
                range_tv.setText(QuoteUtils.getWithSign(to_contact, getDec()) + " -" + DataHandleUtils.formatTwo(String.valueOf(contact_ratio)) + "%");
            }
            DataHandleUtils.setDayChangePercentColor(range_tv, contact_ratio);
        }
        if (!(Float.valueOf(minuteBean.getCurrent()) == null)) {
            current_price_tv.setText(QuoteUtils.getPrice(minuteBean.getCurrent(), getDec()));
            if (!(Float.valueOf(minuteBean.getLast_close()) == null)) {
                DataHandleUtils.setPriceColor(current_price_tv, minuteBean.getCurrent(), minuteBean.getLast_close());
            }
        }
        // Unit strings from resources, passed to the amount and volume formatters.
        String[] numberUnit = AppContext.getContext().getResources().getStringArray(R.array.number_unit);
        // Balance and volume arrive as strings and are parsed with Double.parseDouble, so a
        // non-numeric value throws NumberFormatException.
        if (!StringUtils.isEmpty(minuteBean.getBalance())) {
            tv_amount.setText(QuoteUtils.getAmount(Double.parseDouble(minuteBean.getBalance()), getDec(), false, numberUnit));
        }

        if (!StringUtils.isEmpty(minuteBean.getVolume())) {
            tv_volume.setText(QuoteUtils.getVolume(Double.parseDouble(minuteBean.getVolume()), getDec(),false, numberUnit));
        }
    }

    public StockSummaryBean getStockBean() {
        return stockBean;
    }

    public StockDetailBean getStockDetailBean() {
        return stockDetailBean;
    }

    /**
     * Called by a K-line chart with the long-pressed candle and the candle before it, or with null
     * when the press ends. The earlier candle's close is the reference for colors and for the
     * change. Without it, lastCurrentStock stays 0, so colors compare against 0 and the change
     * label is left untouched.
     */
    public void setKLineDotData(KlineBean klineBean, KlineBean upKlineBean) {
        if (klineBean == null) {
            isLongPressKline = false;
            this.setStockInfo(stockBean);
            return;
        }

        isLongPressKline = true;
        String[] numberUnit = AppContext.getContext().getResources().getStringArray(R.array.number_unit);
        float currentStock = 0, lastCurrentStock = 0;

        if (!(upKlineBean == null || StringUtils.isEmpty(klineBean.getClose()) || StringUtils.isEmpty(upKlineBean.getClose()))) {
            currentStock = Float.parseFloat(klineBean.getClose());
            lastCurrentStock = Float.parseFloat(upKlineBean.getClose());
        }

        if (!StringUtils.isEmpty(klineBean.getBalance())) {
            tv_amount.setText(QuoteUtils.getAmount(Double.parseDouble(klineBean.getBalance()), getDec(), false, numberUnit));
        }

        if (!StringUtils.isEmpty(klineBean.getVolume())) {
            // Raw volume first goes through the two-argument getVolume with 100L, then through the
            // formatting overload with the unit strings.
            tv_volume.setText(QuoteUtils.getVolume(QuoteUtils.getVolume(Double.parseDouble(klineBean.getVolume()), 100L),getDec(), false, numberUnit));
        }

        // The emptiness checks use the string getters, but the labels show highFloat, openFloat,
        // lowFloat and closeFloat, so both forms must be filled by the bean.
        if (!StringUtils.isEmpty(klineBean.getHigh())) {
            tv_height.setText(QuoteUtils.getPrice(klineBean.highFloat, getDec()));
            DataHandleUtils.setPriceColor(tv_height, klineBean.highFloat, lastCurrentStock);
        }

        if (!StringUtils.isEmpty(klineBean.getOpen())) {
            tv_open.setText(QuoteUtils.getPrice(klineBean.openFloat, getDec()));
            DataHandleUtils.setPriceColor(tv_open, klineBean.openFloat, lastCurrentStock);
        }

        if (!StringUtils.isEmpty(klineBean.getLow())) {
            tv_low.setText(QuoteUtils.getPrice(klineBean.lowFloat, getDec()));
            DataHandleUtils.setPriceColor(tv_low, klineBean.lowFloat, lastCurrentStock);
        }

        if (!StringUtils.isEmpty(klineBean.getClose())) {
            current_price_tv.setText(QuoteUtils.getPrice(klineBean.closeFloat, getDec()));
            DataHandleUtils.setPriceColor(current_price_tv, currentStock, lastCurrentStock);
        }

        // Same change rule as the minute version, done in Double: close 12 against 10 gives 2 and
        // a ratio of 20. A previous close of 0 or less leaves the ratio at 0.
        if (!(upKlineBean == null || StringUtils.isEmpty(klineBean.getClose()) || StringUtils.isEmpty(upKlineBean.getClose()))) {
            Double subtract_result = Double.valueOf(klineBean.getClose()) - Double.valueOf(upKlineBean.getClose());
            Double contact_ratio = 0d;
            if (Double.valueOf(upKlineBean.getClose()) > 0) {
                contact_ratio = subtract_result / Double.valueOf(upKlineBean.getClose()) * 100;
            }

            if (contact_ratio > 0) {
                range_tv.setText(QuoteUtils.getWithSign(subtract_result.doubleValue(), getDec()) + " +" + DataHandleUtils.formatTwo(contact_ratio.toString()) + "%");
            } else {
                range_tv.setText(QuoteUtils.getWithSign(subtract_result.doubleValue(), getDec()) + " -" + DataHandleUtils.formatTwo(contact_ratio.toString()) + "%");
            }
            DataHandleUtils.setDayChangePercentColor(range_tv, contact_ratio.doubleValue());
        }
    }

    /**
     * Fills the header from the argument for names and prices, but takes change, percent, last
     * close, high, open and low from quotationData. It needs quotationData to be set whenever
     * stockBean is non-null. Prices equal to "0.0" and volume equal to "0" show "--". Pushes and
     * the end of a long press both come back here.
     */
    private void setStockInfo(StockSummaryBean stockBean) {
        if (getContext() == null) return;
        if (stockBean == null) return;
        String changeText = QuoteUtils.getWithSign(quotationData.getChange(getContext()), getDec());
        // Scaled by 100 before display; a NaN result becomes "0.00" so that the Double.parseDouble
        // below cannot fail on it.
        double contact_ratio = QuoteUtils.getChangPercent(quotationData.price, quotationData.lastClose) * 100;
        String changePercentText = String.valueOf(Double.isNaN(contact_ratio) ? "0.00" : contact_ratio);

        this.stockBean = stockBean;
        if (!StringUtils.isEmpty(stockBean.getName()))
            stock_name_tv.setText(stockBean.getName());
        if (!StringUtils.isEmpty(stockBean.getSymbol()))
            stock_code_tv.setText(DataHandleUtils.getSymbol(stockBean.getSymbol()));
        if (!StringUtils.isEmpty(stockBean.getCurrent())) {
            if (stockBean.getCurrent().equals("0.0")) {
                current_price_tv.setText("--");
            } else {
                current_price_tv.setText(stockBean.getCurrent());
            }
            // Color is only applied when a previous close exists and the price is not the "--"
            // placeholder; otherwise parseFloat would get a non-number.
            if (!StringUtils.isEmpty(stockBean.getPre_close()) && !current_price_tv.getText().toString().equals("--"))
                DataHandleUtils.setPriceColor(current_price_tv, Float.parseFloat(stockBean.getCurrent()), Float.parseFloat(stockBean.getPre_close()));
        }

        // A positive percent gets an explicit " +"; a negative one keeps the minus sign that
        // String.valueOf already put into changePercentText, so only a space is added.
        if (!StringUtils.isEmpty(changeText) && !StringUtils.isEmpty(changePercentText)) {
            if (Double.parseDouble(changePercentText) > 0) {
                changeText = changeText + " +" + ValueUtil.formatPrice(changePercentText) + "%";
                range_tv.setText(changeText);
            } else {
                changeText = changeText + " " + ValueUtil.formatPrice(changePercentText) + "%";
                range_tv.setText(changeText);
            }
            DataHandleUtils.setTextColor(range_tv, Double.parseDouble(changePercentText));
        }

        if (stockBean.getTime() != null) {
            current_time_tv.setText(DateTimeUtils.getLocalTime(stockBean.getTime(), ""));
        }
        if (!StringUtils.isEmpty(stockBean.getTurnover_ratio()))
            tv_traderate.setText(stockBean.getTurnover_ratio());

        if (!StringUtils.isEmpty(stockBean.getVolume())) {
            if (stockBean.getVolume().equals("0")) {
                tv_volume.setText("--");
            } else {
                tv_volume.setText(stockBean.getVolume());
            }
        }

        // Last close is formatted at getDec precision and parsed back, so the high, open and low
        // colors compare against the rounded value.
        String last_close = QuoteUtils.getPrice(quotationData.lastClose, getDec());
        if (!StringUtils.isEmpty(stockBean.getHigh())) {
            if (stockBean.getHigh().equals("0.0")) {
                tv_height.setText("--");
            } else {
                tv_height.setText(stockBean.getHigh());
            }
            DataHandleUtils.setPriceColor(tv_height, (float) quotationData.high, Float.parseFloat(last_close));
        }

        if (!StringUtils.isEmpty(stockBean.getOpen())) {
            if (stockBean.getOpen().equals("0.0")) {
                tv_open.setText("--");
            } else {
                tv_open.setText(stockBean.getOpen());
            }
            DataHandleUtils.setPriceColor(tv_open, (float) quotationData.open, Float.parseFloat(last_close));
        }

        if (!StringUtils.isEmpty(stockBean.getLow())) {
            if (stockBean.getLow().equals("0.0")) {
                tv_low.setText("--");
            } else {
                tv_low.setText(stockBean.getLow());
            }
            DataHandleUtils.setPriceColor(tv_low, (float) quotationData.low, Float.parseFloat(last_close));
        }

        if (!StringUtils.isEmpty(stockBean.getBalance()))
            tv_amount.setText(stockBean.getBalance());
    }

    /**
     * Defaults to 2 decimals until the first quote is known; after that the quote decides.
     */
    public int getDec() {
        if (quotationData == null) {
            return 2;
        }
        return quotationData.getDec();
    }

    /**
     * Pages 0 and 1 hide the indicator menu container and return false; every other page shows it
     * and returns true.
     */
    private boolean isShowRightRecycler(int type) {
        switch (type) {
            case 0:
            case 1:
                container_right_choose.setVisibility(View.GONE);
                return false;
            default:
                container_right_choose.setVisibility(View.VISIBLE);
                return true;
        }

    }

    /**
     * Must run after the first quote: addRecyclerItemNames reads stockBean, and joinLandscape
     * needs the current page's child to exist.
     */
    private void initLogic() {
        addRecyclerItemNames(symbol);
        joinLandscape();
    }

    /**
     * Re-applies host state to a freshly loaded stock: fold, tab, menu visibility and highlights.
     * For chart pages it also draws the selected indicators on the child that switchPeriod has
     * just registered.
     */
    private void joinLandscape() {
        foldOrUnFoldRight(klineLandscapeActivity.isUnFold());
        mFragmentContainerHelper.handlePageSelected(Math.min(klineLandscapeActivity.getPeriodPage(), 5), false);
        boolean showListFlag = judgePeriodAndShowRecycler(klineLandscapeActivity.getPeriodPage());
        if (showListFlag) {
            if (indexNewLeftChooseAdapter != null) {
                indexNewLeftChooseAdapter.updateLightState(getIndicatorControl().selectedIndicators);
            }
            if (indexNewRightChooseAdapter != null) {
                indexNewRightChooseAdapter.updateLightState(getIndicatorControl().selectedIndicators);
            }
            ll_fuquan_time_container.setVisibility(View.VISIBLE);
            childFragmentMap.get(klineLandscapeActivity.getPeriodPage()).drawIndicator(getIndicatorControl().selectedIndicators);
        } else {
            ll_fuquan_time_container.setVisibility(View.GONE);
        }
    }

    /**
     * Same page rule as isShowRightRecycler: pages 0 and 1 hide the menu container, other pages
     * show it.
     */
    private boolean judgePeriodAndShowRecycler(int type) {
        switch (type) {
            case 0:
            case 1:
                container_right_choose.setVisibility(View.GONE);
                return false;
            default:
                container_right_choose.setVisibility(View.VISIBLE);
                return true;
        }

    }

    /**
     * The left menu gets a fixed list of eight built-in entries. The right menu lists
     * permission-configured indicators that apply to this stock. Entries without params are
     * skipped. A symbol list takes precedence over a market list, and an entry with neither is
     * always added. The right menu's order follows HashMap iteration order, not the configured
     * order.
     */
    private void addRecyclerItemNames(String symbol) {
        ArrayList<MenuBean> leftN = new ArrayList<>();
        leftN.add(new MenuBean("", "KLINE_MA"));
        leftN.add(new MenuBean("", ""));
        leftN.add(new MenuBean("", ""));
        leftN.add(new MenuBean("MACD", "MACD"));
        leftN.add(new MenuBean("", ""));
        leftN.add(new MenuBean("", ""));
        leftN.add(new MenuBean("BOLL", "BOLL"));
        leftN.add(new MenuBean("", ""));
        indexNewLeftChooseAdapter.addItems(leftN);

        // When the local stock database knows the symbol, its market and the fragment's symbol are
        // used; otherwise both fall back to stockBean, whose market id is turned into a string.
        StockDigest stockDigest = StockDbManager.getStockBySymbol(symbol);

        ArrayList<MenuBean> rightN = new ArrayList<>();
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = IndicatorPermissions.SingletonHolder.instance.getPermissions();
        for (String key : permissions.keySet()) {
            ZyIndicatorListEntity.ZyInPermBean zyInPermBean = permissions.get(key);
            ZyIndicatorListEntity.ParamsBean params = zyInPermBean.getParams();
            if (params == null) {
                continue;
            }
            String stockSymbol = null, stockMarket = null;
            if (stockDigest != null) {
                stockSymbol = getSymbol();
                stockMarket = stockDigest.getMarket();
            }
            if (TextUtils.isEmpty(stockSymbol)) {
                stockSymbol = stockBean.getSymbol();
            }
            if (TextUtils.isEmpty(stockMarket)) {
                stockMarket = stockBean.getMarketId() + "";
            }
            if (!TextUtils.isEmpty(stockSymbol) && !TextUtils.isEmpty(stockMarket)) {

                if (params.getSymbols() != null) {
                    for (String item : params.getSymbols()) {
                        if (stockSymbol.equals(item)) {
                            rightN.add(new MenuBean(zyInPermBean.getItem_name(), zyInPermBean.getItem_code()));
                            break;
                        }
                    }
                } else if (params.getMarkets() != null) {
                    // Markets are untyped, so each one is compared through String.valueOf against
                    // the market string.
                    for (Object item : params.getMarkets()) {
                        if (stockMarket.equals(String.valueOf(item))) {
                            rightN.add(new MenuBean(zyInPermBean.getItem_name(), zyInPermBean.getItem_code()));
                            break;
                        }
                    }
                } else {
                    //参数中没有symbol和market就正常加入
                    rightN.add(new MenuBean(zyInPermBean.getItem_name(), zyInPermBean.getItem_code()));
                }

            }
        }
        indexNewRightChooseAdapter.addItems(rightN);
    }

    /**
     * Returns "--" before the first quote arrives, otherwise the unformatted volume string.
     */
    public String getDayVolume() {
        if (stockBean == null) {
            return "--";
        } else {
            return stockBean.getVolume();
        }
    }

    /**
     * Adjust mode spreads the six tabs across the width. Tapping tab 5 only opens the
     * minute-period dialog, which then picks page 5 to 10. Tabs 0 to 4 map straight to pages 0 to
     * 4: they record an analytics event, select the tab and switch the period.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);

        kLineLandscapeIndicatorAdapter = new TabNavigatorAdapter(kTitle);
        kLineLandscapeIndicatorAdapter.tabSelectListener = (position) -> {
            if (position == 5) {
                showSelectMinuteKDialog(false, klineLandscapeActivity.getPeriodPage());
                return;
            }

            if (commonNavigator.getPagerTitleView(position) != null)
                sendEvent(position, (View) commonNavigator.getPagerTitleView(position));
            mFragmentContainerHelper.handlePageSelected(position < 5 ? position : 5, false);
            switchPeriod(position);
        };
        commonNavigator.setAdapter(kLineLandscapeIndicatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
    }

    /**
     * Chart children are created on first visit by switchFragment and then kept for the fragment's
     * life; switching only hides and shows them.
     */
    @Nullable
    private Fragment dayKLandscapeFragment;
    @Nullable
    private Fragment weekKLandscapeFragment;
    @Nullable
    private Fragment monthKLandscapeFragment;
    @Nullable
    private Fragment oneMinuteKLandscapeFragment;
    @Nullable
    private Fragment fiveMinuteKLandscapeFragment;
    @Nullable
    private Fragment fifteenMinuteKLandscapeFragment;
    @Nullable
    private Fragment thirtyMinuteKLandscapeFragment;
    @Nullable
    private Fragment sixtyMinuteKLandscapeFragment;
    @Nullable
    private Fragment minute120KLandscapeFragment;

    @Nullable
    private Fragment minuteKLandscapeFragment;
    @Nullable
    private Fragment fiveDayKLandscapeFragment;

    /**
     * Hides every existing child, then creates the requested page's child on first visit and shows
     * it. Pages 2 to 10 are also registered in kFragmentList and childFragmentMap. Since this can
     * run from delayed callbacks after state is saved, the commit allows state loss. The commit is
     * not immediate, so the new child may not have a view yet when this returns. An index outside
     * 0 to 10 hides everything and shows nothing, yet it is still recorded as the current period.
     */
    public void switchFragment(int position) {
        initKTitle(position);
        kLineLandscapeIndicatorAdapter.notifyDataSetChanged();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (minuteKLandscapeFragment == null) {
                    minuteKLandscapeFragment = new MinuteKLandscapeFragment();

                    transaction.add(R.id.container_frame, minuteKLandscapeFragment);
                }
                transaction.show(minuteKLandscapeFragment);
                break;
            case 1:
                if (fiveDayKLandscapeFragment == null) {
                    fiveDayKLandscapeFragment = new FiveDayKLandscapeFragment();
                    transaction.add(R.id.container_frame, fiveDayKLandscapeFragment);
                }
                transaction.show(fiveDayKLandscapeFragment);
                break;
            case 2:
                if (dayKLandscapeFragment == null) {
                    dayKLandscapeFragment = new DayKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) dayKLandscapeFragment));
                    transaction.add(R.id.container_frame, dayKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) dayKLandscapeFragment);
                }
                transaction.show(dayKLandscapeFragment);
                break;
            case 3:
                if (weekKLandscapeFragment == null) {
                    weekKLandscapeFragment = new WeekKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) weekKLandscapeFragment));
                    transaction.add(R.id.container_frame, weekKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) weekKLandscapeFragment);
                }
                transaction.show(weekKLandscapeFragment);
                break;
            case 4:
                if (monthKLandscapeFragment == null) {
                    monthKLandscapeFragment = new MonthKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) monthKLandscapeFragment));
                    transaction.add(R.id.container_frame, monthKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) monthKLandscapeFragment);
                }
                transaction.show(monthKLandscapeFragment);
                break;
            case 5:
                if (oneMinuteKLandscapeFragment == null) {
                    oneMinuteKLandscapeFragment = new OneMinuteKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) oneMinuteKLandscapeFragment));
                    transaction.add(R.id.container_frame, oneMinuteKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) oneMinuteKLandscapeFragment);
                }
                transaction.show(oneMinuteKLandscapeFragment);
                break;
            case 6:
                if (fiveMinuteKLandscapeFragment == null) {
                    fiveMinuteKLandscapeFragment = new FiveMinuteKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) fiveMinuteKLandscapeFragment));
                    transaction.add(R.id.container_frame, fiveMinuteKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) fiveMinuteKLandscapeFragment);
                }
                transaction.show(fiveMinuteKLandscapeFragment);
                break;
            case 7:
                if (fifteenMinuteKLandscapeFragment == null) {
                    fifteenMinuteKLandscapeFragment = new FifteenMinuteKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) fifteenMinuteKLandscapeFragment));
                    transaction.add(R.id.container_frame, fifteenMinuteKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) fifteenMinuteKLandscapeFragment);
                }
                transaction.show(fifteenMinuteKLandscapeFragment);
                break;
            case 8:
                if (thirtyMinuteKLandscapeFragment == null) {
                    thirtyMinuteKLandscapeFragment = new ThirtyMinuteKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) thirtyMinuteKLandscapeFragment));
                    transaction.add(R.id.container_frame, thirtyMinuteKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) thirtyMinuteKLandscapeFragment);
                }
                transaction.show(thirtyMinuteKLandscapeFragment);
                break;
            case 9:
                if (sixtyMinuteKLandscapeFragment == null) {
                    sixtyMinuteKLandscapeFragment = new SixtyMinuteKLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) sixtyMinuteKLandscapeFragment));
                    transaction.add(R.id.container_frame, sixtyMinuteKLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) sixtyMinuteKLandscapeFragment);
                }
                transaction.show(sixtyMinuteKLandscapeFragment);
                break;
            case 10:
                if (minute120KLandscapeFragment == null) {
                    minute120KLandscapeFragment = new Minute120KLandscapeFragment();
                    kFragmentList.add(((KLineHorizontalBaseFragment) minute120KLandscapeFragment));
                    transaction.add(R.id.container_frame, minute120KLandscapeFragment);
                    childFragmentMap.put(position, (KLineHorizontalBaseFragment) minute120KLandscapeFragment);
                }
                transaction.show(minute120KLandscapeFragment);
                break;
        }
        transaction.commitAllowingStateLoss();
        if (!(position == 0 || position == 1)) {
            showGuidePage();
        }
        klineLandscapeActivity.setCurrentPeriod(position);
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Adds a hide for every child created so far to the caller's transaction, so that exactly one
     * child is visible after the show.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (minuteKLandscapeFragment != null)
            transaction.hide(minuteKLandscapeFragment);
        if (fiveDayKLandscapeFragment != null)
            transaction.hide(fiveDayKLandscapeFragment);
        if (dayKLandscapeFragment != null)
            transaction.hide(dayKLandscapeFragment);
        if (weekKLandscapeFragment != null)
            transaction.hide(weekKLandscapeFragment);
        if (monthKLandscapeFragment != null)
            transaction.hide(monthKLandscapeFragment);
        if (oneMinuteKLandscapeFragment != null)
            transaction.hide(oneMinuteKLandscapeFragment);
        if (fiveMinuteKLandscapeFragment != null)
            transaction.hide(fiveMinuteKLandscapeFragment);
        if (fifteenMinuteKLandscapeFragment != null)
            transaction.hide(fifteenMinuteKLandscapeFragment);
        if (thirtyMinuteKLandscapeFragment != null)
            transaction.hide(thirtyMinuteKLandscapeFragment);
        if (sixtyMinuteKLandscapeFragment != null)
            transaction.hide(sixtyMinuteKLandscapeFragment);
        if (minute120KLandscapeFragment != null)
            transaction.hide(minute120KLandscapeFragment);
    }


    /**
     * All listed views route to onClick below.
     */
    public void initListener() {
        setOnClick(rl_fold);
        setOnClick(qfq_linear);
        setOnClick(close_frame);
        setOnClick(btn_know);
        setOnClick(ll_tips_use_pc);
        setOnClick(btn_to_vertical);
        setOnClick(btn_next_stock);
        setOnClick(btn_last_stock);
    }


    /**
     * Every click, whatever its target, is also reported to the analytics auto-tracker after the
     * switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fold:
                clickFoldBtn();
                break;
            case R.id.qfq_linear:
                showFQDialog();
                break;
            case R.id.close_frame:
                getActivity().finish();
                break;
            case R.id.btn_know:
                viewGroup_stock_guide.setVisibility(View.GONE);
                break;
            case R.id.ll_tips_use_pc:
                WebActivity.start(getActivity(), UrlConfig.getCmsUrl() + LOOK_MORE_INDEX_PATH, "", "");
                break;
            case R.id.btn_to_vertical:
                // With more than one stock, the portrait screen gets the whole list, the current
                // position and the host's source flags. Otherwise it opens by symbol alone. Either
                // way this landscape screen finishes.
                int position = klineLandscapeActivity.getPosition();
                List<StockDetailBean> stockList = klineLandscapeActivity.getStockList();
                if (StringUtils.isEmpty(stockList) || stockList.size() <= 1) {
                    StockIndexActivity.startStockDetail(getActivity(), symbol);
                } else {
                    StockIndexActivity.startStockDetail(getActivity(), "", stockList, position, klineLandscapeActivity.isFromWeb(), klineLandscapeActivity.getProviderHashCode());
                }
                getActivity().finish();
                break;
            case R.id.btn_next_stock:
                klineLandscapeActivity.nextPage();
                break;
            case R.id.btn_last_stock:
                klineLandscapeActivity.lastPage();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The new fold state is stored in the activity so that other instances pick it up in
     * setUserVisibleHint.
     */
    public void clickFoldBtn() {
        isUnFold = !isUnFold;
        foldOrUnFoldRight(isUnFold);
        klineLandscapeActivity.setUnFold(isUnFold);
    }

    /**
     * Unfolded shows the right-hand panel with the fold arrow; folded hides it and swaps the icon.
     */
    void foldOrUnFoldRight(boolean isUnFold) {
        if (isUnFold) {
            iv_fold.setImageResource(R.mipmap.arrow_fold);
            ll_right_container.setVisibility(View.VISIBLE);
        } else {
            iv_fold.setImageResource(R.mipmap.arrow_unfold);
            ll_right_container.setVisibility(View.GONE);
        }
    }


    /**
     * The dialog gets the current adjustment action and the fold state. Each of its three
     * callbacks stands for one adjustment mode. Each returns without change when action already
     * equals the empty string; otherwise it sets action, updates the label and calls switchFq.
     */
    private void showFQDialog() {

        DialogUtils.showFuQuanDialog(getContext(), getIndicatorControl().action, isUnFold, new ThreeStepCallback() {
            @Override
            public void onInit() {
                if (getIndicatorControl().action.equals("")) {
                    return;
                }
                getIndicatorControl().action = "";
                fq_tv.setText(R.string.no_fq);
                switchFq(getIndicatorControl().action);
            }

            @Override
            public void onShow() {
                if (getIndicatorControl().action.equals("")) {
                    return;
                }
                getIndicatorControl().action = "";
                fq_tv.setText(R.string.front_fq);
                switchFq(getIndicatorControl().action);
            }

            @Override
            public void onHide() {
                if (getIndicatorControl().action.equals("")) {
                    return;
                }
                getIndicatorControl().action = "";
                fq_tv.setText(R.string.behind_fq);
                switchFq(getIndicatorControl().action);
            }
        });
    }

    /**
     * Generic helper that registers this fragment as the click listener of any view.
     */
    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }


    /**
     * Does nothing when there is no selection for the market. Otherwise it records the page, swaps
     * the child and sets menu visibility. On chart pages, a listed sub-indicator that does not
     * support the new period is reset through handleAction. The draw is delayed 100 ms so the
     * child from the new transaction can be ready.
     */
    private void switchPeriod(int type) {
        if (getIndicatorControl() == null)
            return;

        klineLandscapeActivity.setCurrentPeriod(type);

        switchFragment(type);

        boolean showListFlag = isShowRightRecycler(type);
        if (showListFlag) {
            ll_fuquan_time_container.setVisibility(View.VISIBLE);

            if (IndicatorPermissions.SingletonHolder.instance.isListed(getIndicatorControl().getSubIndicator()) && !IndicatorPermissions.SingletonHolder.instance.hasPeriod(getIndicatorControl().getSubIndicator(), page2Period(type))) {
                getIndicatorControl().handleAction("", page2Period(type));
            }

            updateRightTwoAdapter(getIndicatorControl().selectedIndicators);

            KLineHorizontalBaseFragment kLineBaseFragment = childFragmentMap.get(type);
            if (kLineBaseFragment != null) {
                AppContext.getHandler().postDelayed(() -> kLineBaseFragment.drawIndicator(getIndicatorControl().selectedIndicators), 100L);
            }
        } else {
            ll_fuquan_time_container.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a page to the period code used by the permission checks and by handleAction; pages
     * outside 3 to 10 keep the initial value.
     */
    public String page2Period(int currentPage) {
        String period = "";
        switch (currentPage) {
            case 3:
                period = "";
                break;
            case 4:
                period = "";
                break;
            case 5:
                period = "";
                break;
            case 6:
                period = "";
                break;
            case 7:
                period = "";
                break;
            case 8:
                period = "";
                break;
            case 9:
                period = "";
                break;
            case 10:
                period = "";
                break;
        }
        return period;
    }

    /**
     * Pushes the same selection to both menus so their highlights stay in step; null adapters,
     * before initRightTwoRecyclerView, are skipped.
     */
    public void updateRightTwoAdapter(List<String> selectedIndicators) {
        if (indexNewLeftChooseAdapter != null) {
            indexNewLeftChooseAdapter.updateLightState(selectedIndicators);
        }
        if (indexNewRightChooseAdapter != null) {
            indexNewRightChooseAdapter.updateLightState(selectedIndicators);
        }
    }


    /**
     * Passed back into the dialog helper on each call and replaced by what it returns, so the same
     * dialog can be reused.
     */
    @Nullable
    private Dialog selectMinuteKDialog;


    /**
     * The callback maps the chosen minute code to page 5 to 10, for example "Min30" to 8. An
     * unrecognised code leaves tempType at 0 and switches to page 0. The analytics event uses the
     * page from before the switch, and the minute tab 5 is selected.
     */
    private void showSelectMinuteKDialog(boolean isAnimation, int type) {
        selectMinuteKDialog = DialogUtils.showSelectMinuteKLineDialog(getContext(), selectMinuteKDialog, view_mask, type, isAnimation, (mType, view) -> {
            int tempType = 0;
            switch (mType) {
                case "Min1":
                    kTitle[5] = "";
                    tempType = 5;
                    break;
                case "Min5":
                    tempType = 6;
                    kTitle[5] = "";
                    break;
                case "Min15":
                    tempType = 7;
                    kTitle[5] = "";
                    break;
                case "Min30":
                    tempType = 8;
                    kTitle[5] = "";
                    break;
                case "Min60":
                    tempType = 9;
                    kTitle[5] = "";
                    break;
                case "Min120":
                    tempType = 10;
                    kTitle[5] = "";
                    break;
                default:
                    kTitle[5] = "";
                    break;
            }
            sendEvent(klineLandscapeActivity.getPeriodPage(), view);
            mFragmentContainerHelper.handlePageSelected(5);
            switchPeriod(tempType);
        });
    }

    /**
     * Pages 5 to 10 share one event name. No event is sent until the quote has a name and a code;
     * the title has the form name-code.
     */
    private void sendEvent(int type, View view) {
        String kTypeName = "";
        switch (type) {
            case 0:
                kTypeName = "";
                break;
            case 1:
                kTypeName = "";
                break;
            case 2:
                kTypeName = "";
                break;
            case 3:
                kTypeName = "";
                break;
            case 4:
                kTypeName = "";
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                kTypeName = "";
                break;
        }
        if (this.stockBean == null || StringUtils.isEmpty(stockBean.getName()) || StringUtils.isEmpty(stockBean.getCode())) {
            return;
        }

        String title = stockBean.getName() + "-" + stockBean.getCode();
        SensorsTracker.getInstance().trackClickWithTitle(view, title, kTypeName);
    }


    /**
     * Unsubscribes pushes and cancels the visibility runnables. Other posted work, from lazyload
     * and from the quote listener, is not cancelled, but it checks getContext before touching
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
        AppContext.getHandler().removeCallbacks(refreshPeriodRunnable);
        AppContext.getHandler().removeCallbacks(showSuccessRunnable);
    }

    /**
     * Tick pushes are not used on this screen.
     */
    @Override
    public void onTickListPush(List<TickPush> ticks) {

    }

    /**
     * Matches each pushed quote by code plus market suffix, ignoring case, and applies only the
     * first match. The data fields are updated on the calling thread; the header refresh is posted
     * to the app handler and skipped while a long-press point is shown.
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        if (StringUtils.isEmpty(symbol)) {
            return;
        }
        for (Symbol symbol1 : symbols) {
            //筛选出需要的推送信息进行修改
            if (!symbol.equalsIgnoreCase(symbol1.code + Stocks.getMarkSuffix(symbol1.market)))
                continue;

            // quotationData is non-null here because the subscription is only made after it is
            // set.
            quotationData.copyPush(symbol1);
            stockBean = symbol2StockSummaryBean(quotationData);
            if (baseStock != null) {
                baseStock.copyPush(symbol1);
            }

            AppContext.getHandler().post(() -> {
                if (!isLongPressKline) {
                    setStockInfo(stockBean);
                }
            });
            break;
        }
    }

    /**
     * Server time pushes are not used here.
     */
    @Override
    public void onServerTimePush(String serverTime) {

    }

    /**
     * Broker set pushes are not used here.
     */
    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }
}
