/*
 * Runs one landscape K-line chart page inside a parent KlineLandScapeFragment. It works out the
 * stock from the parent, asks a KlineLoader for candles, and hands the returned list to a
 * KChartCanvasView on the main thread. Indicators the user picks first pass a permission check.
 * Each is then drawn from data already cached in KChartDataManager, or fetched from a server
 * endpoint, from ZyIndicatorRepository, or by running a script in a V8 runtime over the candles
 * and finance data. Results come back through the IndicatorDataCallback methods, which decide
 * whether the indicator has data, adjust the parent's selection and redraw. Indicator lists that
 * arrive before any candles wait in indicatorNames, and getKLineData replays them.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.MemoryManager;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IndicatorDataCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.KLinePermissionBinding;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.chart.data.KlineLoader;
import com.telrerel.yxg.chart.data.ZyIndicatorRepository;
import com.telrerel.yxg.chart.data.ZyIndicatorRequestCallback;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartController;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.ZyIndicator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class KLineHorizontalBaseFragment extends KLineBaseFragment<KLinePermissionBinding> implements IndicatorDataCallback, KChartCanvasView.OnChartClickListener {

    /**
     * Numeric market id, paired with the stock code for the finance lookup and passed as a string
     * to the loader.
     */
    private int market;
    /**
     * Stock code of the page. Several methods take an indicator code as a parameter also named
     * code, which hides this field inside them; calculateJs reaches it through this.code.
     */
    private String code;
    /**
     * Key, together with the period and adjustment type, for the candles and indicator data cached
     * in KChartDataManager.
     */
    private String symbol;

    /**
     * Used for the first load, for reloads on an adjustment switch, and for paging in older
     * history when the oldest bar scrolls into view.
     */
    private KlineLoader lineChartDataPresenter;
    /**
     * Built with this fragment as its callback, so its loads come back through getZyIndicatorData
     * and getZyNativeIndicatorData; downloadIndicatorData also reads its callback field directly.
     */
    private ZyIndicatorRepository zyIndicatorPresenter;

    private KlineLandScapeFragment klineLandScapeFragment;
    /**
     * Uptime in milliseconds of the last history request, used to throttle onLastKlineShow.
     */
    private long lastTime = 0L;
    protected int page;
    KChartCanvasView kline_view;
    private String interval;
    View view_no_permission;
    TextView phone_tv;
    /**
     * Period shown by this page; candle responses for any other period (compared ignoring case)
     * are dropped.
     */
    protected String pagePeriod = "";
    private StockDigest digest;
    /**
     * Indicator list waiting for candles; null means nothing is waiting. getKLineData draws it and
     * clears it, and clickBottomCanvas reads it as the current selection.
     */
    private List<String> indicatorNames;

    public String getPagePeriod() {
        return pagePeriod;
    }

    /**
     * Looks up the views and resolves the stock. It prefers the parent's stock bean when that has
     * a non-empty code and a market id other than -1. Otherwise it looks the symbol up in
     * StockDbManager and parses the market string to an int. If the symbol is also empty, code
     * stays null and market stays 0. initData runs last because the loader it builds needs code
     * and market.
     */
    @Override
    protected void initView(KLinePermissionBinding binding) {
        kline_view = binding.getRoot().findViewById(R.id.kline_view);
        view_no_permission = binding.getRoot().findViewById(R.id.null_permission_layout);
        phone_tv = binding.getRoot().findViewById(R.id.phone_tv);
        phone_tv.setOnClickListener(view -> {
            Tool.callPhone(getContext(), phone_tv.getText().toString().trim());
        });
        // ARGB colour: 0xb4 is 180 of 255, so the overlay is about 71% opaque white and the chart
        // shows faintly beneath it.
        view_no_permission.setBackgroundColor(Color.parseColor("#b4ffffff"));

        // The cast ties this fragment to being hosted by KlineLandScapeFragment.
        klineLandScapeFragment = (KlineLandScapeFragment) getParentFragment();
        symbol = klineLandScapeFragment.getSymbol();
        if (klineLandScapeFragment.getStockBean() != null
                && !TextUtils.isEmpty(klineLandScapeFragment.getStockBean().getCode())
                && klineLandScapeFragment.getStockBean().getMarketId() != -1) {
            code = klineLandScapeFragment.getStockBean().getCode();
            market = klineLandScapeFragment.getStockBean().getMarketId();

        } else {
            if (!TextUtils.isEmpty(symbol)) {
                digest = StockDbManager.getStockBySymbol(symbol);
                code = digest.dzCode;
                market = Integer.parseInt(digest.getMarket());
            }
        }

        initData();
    }

    /**
     * initPeriodPage runs first, before pagePeriod is copied into the chart state and the loader.
     * The chart state is filled before loadKline so that the first response is compared against
     * the right adjustment type. The anonymous click listener passes bottom-canvas taps to the
     * parent's clickAdapterLogic and ignores showIndicatorNum.
     */
    public void initData() {
        initPeriodPage();

        zyIndicatorPresenter = new ZyIndicatorRepository(this);
        kline_view.setClickMapListener(new KChartCanvasView.OnChartClickListener() {
            @Override
            public void clickBottomCanvas(String code) {
                klineLandScapeFragment.clickAdapterLogic(code);
            }

            @Override
            public void showIndicatorNum(String code) {

            }
        });
        kline_view.setIndicatorControl(klineLandScapeFragment.getIndicatorControl());

        kline_view.getChartState().dayVolume = klineLandScapeFragment.getDayVolume();
        kline_view.getChartState().fqType = klineLandScapeFragment.getIndicatorControl().action;
        kline_view.getChartState().symbol = symbol;
        kline_view.getChartState().period = pagePeriod;

        // Registers this fragment for the presenter's chart events, such as the long-press and
        // last-bar callbacks handled below.
        kline_view.getChartPresenter().listener = this;
        lineChartDataPresenter = new KlineLoader(this, this,
                symbol, pagePeriod, String.valueOf(market), code);
        lineChartDataPresenter.loadKline(klineLandScapeFragment.getIndicatorControl().action);
    }

    /**
     * The parent is fetched again if needed because this can be called before initView has set it.
     * If candles for the symbol, period and current adjustment are already cached, drawing starts
     * at once. Otherwise the list is stored for getKLineData, and a later call replaces an earlier
     * waiting list.
     */
    public void drawIndicator(List<String> indicatorList) {
        if (klineLandScapeFragment == null) {
            klineLandScapeFragment = (KlineLandScapeFragment) getParentFragment();
        }
        if (klineLandScapeFragment == null) {
            return;
        }
        List<KlineBean> beans = KChartDataManager.Holder2.instance.getKlines(
                symbol, pagePeriod, klineLandScapeFragment.getIndicatorControl().action);
        if (!StringUtils2.isEmpty(beans)) {
            startDraw(indicatorList);
            return;
        }
        this.indicatorNames = indicatorList;
    }

    /**
     * Permission is all or nothing: one listed but ungranted indicator shows the overlay and
     * nothing is drawn. When all pass, each cached indicator triggers a redraw and each missing
     * one starts a download, whose result arrives through the callbacks below.
     */
    protected void startDraw(List<String> indicatorList) {
        if (judgePermission(indicatorList)) {
            showPermissionUI(true);
            for (String code : indicatorList) {
                if (judgeExistIndicatorData(symbol, code)) {
                    showIndicatorUI();
                } else {
                    downloadIndicatorData(symbol, code, pagePeriod);
                }
            }
        } else {
            showPermissionUI(false);
        }
    }

    /**
     * Codes absent from the IndicatorPermissions list count as present and never trigger a
     * download. For other codes, an entry counts as present when any of its eight drawing parts is
     * non-empty. For example, data with only curves counts, while data with all eight parts empty
     * does not and leads to a download.
     */
    public boolean judgeExistIndicatorData(String symbol, String code) {
        if (!IndicatorPermissions.SingletonHolder.instance.isListed(code)) {
            return true;
        }
        // Composite branch: the first compose entry with mode 1 and first target "stock" decides
        // the result through its own ind_code's cached data. If no entry qualifies, the result is
        // true. A missing config shows a toast and gives false.
        if ("i_ldjc".equals(code)) {
            // 加载复合指标配置
            new ZyIndicatorRepository();
            if (UserConfig.getInstance().getZyConfig() != null) {
                ZyIndicatorConfigEntity.ItemsBean stockItemsBean = IndicatorPermissions.SingletonHolder.instance.getIndicatorConfig(code);
                if (stockItemsBean != null) {
                    List<ZyIndicatorConfigEntity.ItemsBean.ComposeBean> compose = stockItemsBean.getCompose();
                    // The loop returns on the first qualifying entry, so later entries are never
                    // checked.
                    for (ZyIndicatorConfigEntity.ItemsBean.ComposeBean composeBean : compose) {
                        if (composeBean != null && composeBean.getMode() == 1 && !StringUtils2.isEmpty(composeBean.getTargets()) &&
                                "stock".equals(composeBean.getTargets().get(0))) {
                            ZyIndicatorData zyIndicatorData = KChartDataManager.Holder2.instance.getIndicatorData(
                                    symbol, composeBean.getInd_code(), pagePeriod);

                            if (zyIndicatorData == null) {
                                return false;
                            }
                            return !StringUtils2.isEmpty(zyIndicatorData.getRects()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getArrows()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getBars()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getCurves()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getIcons()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getTips()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getBands()) ||
                                    !StringUtils2.isEmpty(zyIndicatorData.getMultiIcons());
                        }
                    }
                    return true;
                }
            }
            ToastUtils.showToast("获取复合指标配置失败,请稍后再试");
            return false;

        } else {
            ZyIndicatorData zyIndicatorData = KChartDataManager.Holder2.instance.getIndicatorData(
                    symbol, code, pagePeriod);

            if (zyIndicatorData == null) {
                return false;
            }
            return !StringUtils2.isEmpty(zyIndicatorData.getRects()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getArrows()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getBars()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getCurves()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getIcons()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getTips()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getBands()) ||
                    !StringUtils2.isEmpty(zyIndicatorData.getMultiIcons());
        }
    }

    /**
     * An empty list passes, and codes not in the permissions list never block.
     */
    public boolean judgePermission(List<String> list) {
        // 只要其中存在其中一个未获取到权限数据，则返回未授权
        for (String code : list) {
            if (IndicatorPermissions.SingletonHolder.instance.isListed(code) && !IndicatorPermissions.SingletonHolder.instance.isGranted(code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ignores empty lists, empty periods and other pages' periods. On a worker thread it
     * recomputes every cached script indicator of this period. Those whose finance data is already
     * attached rerun executeJS without a callback and only refresh the cache; the rest fetch
     * finance first through calculateJs. The new candles are then set on the main thread.
     */
    @Override
    public void getMoreKLineData(final List<KlineBean> list, final String period) {
        if (StringUtils2.isEmpty(list)) {
            return;
        }
        if (StringUtils2.isEmpty(period)) {
            return;
        }
        if (!pagePeriod.equalsIgnoreCase(period)) {
            return;
        }
        if (!StringUtils2.isEmpty(list.get(0).getInterval())) {
            interval = list.get(0).getInterval();
        }
        if (kline_view != null) {
            // Set before the worker starts so that the chart state matches the adjustment type the
            // loader used.
            kline_view.getChartState().fqType = klineLandScapeFragment.getIndicatorControl().action;
            ExecutorHolder.getExecutor().execute(() -> {
                ArrayMap<String, Indicator2> indicator2ArrayMap =
                        IndicatorFactory.getIndicatorCache();
                for (String key : indicator2ArrayMap.keySet()) {
                    Indicator2 indicator2 = indicator2ArrayMap.get(key);
                    // executeJS reads candles from KChartDataManager, not from this list.
                    if (isJsIndicator(indicator2.getName())) {
                        ZyIndicator zyIndicator = (ZyIndicator) indicator2;
                        if (zyIndicator.getPeriod().equals(pagePeriod)) {
                            if (zyIndicator.indicatorData.getFinance() != null) {
                                executeJS(zyIndicator.indicatorData.getFinance(), indicator2.getName(),
                                        zyIndicator.getPeriod(), false);
                            } else {
                                calculateJs(indicator2.getName(), period);
                            }
                        }
                    }
                }

                // Cached indicator objects are recycled before the new candles are set, so that
                // they are rebuilt against the extended series.
                AppContext.getMainHandler().post(() -> {
                    KChartController.recycleIndicators();
                    kline_view.getChartPresenter().setKlineBeans(list);
                    kline_view.postInvalidate();
                });
            });
        }
    }

    /**
     * Complex indicators go through the script, except these two codes, which go through
     * loadIndicatorData and are judged by item count in getZyNativeIndicatorData.
     */
    private boolean isJsIndicator(String indicatorName) {
        return IndicatorPermissions.SingletonHolder.instance.isComplex(indicatorName) &&
                !indicatorName.equals("i_zxcp_c") &&
                !indicatorName.equals("i_dxcp_c");
    }

    private void getMoreHistoryData() {
        lineChartDataPresenter.loadMoreKline(klineLandScapeFragment.getIndicatorControl().action);
    }

    @Override
    public void onDestroyView() {
        // clearRendererCache is static, so it acts on the shared chart state and not only on this view.
        if (kline_view != null) KChartCanvasView.clearRendererCache();
        super.onDestroyView();
    }

    @Override
    public void onKLineIndicatorChanged(KChartState state, String indicator) {

    }

    /**
     * Passes the pressed and current bars to the parent for display; does nothing before the
     * parent is known.
     */
    @Override
    public void onKLineLongPressedMoving(KChartState state, KlineBean klineBeanPressed, String date, KlineBean klineBeanMoving) {
        if (klineLandScapeFragment != null) {
            klineLandScapeFragment.setKLineDotData(klineBeanPressed, klineBeanMoving);
        }
    }

    /**
     * Throttles history paging to one request per 7000 ms of uptime, which does not jump when the
     * wall clock changes. For example, a load at 10000 makes a call at 15000 do nothing, and the
     * next load happens at 17001 or later.
     */
    @Override
    public void onLastKlineShow() {
        long nowTime = SystemClock.uptimeMillis();
        if (nowTime - lastTime > 7000) {
            lastTime = nowTime;
            getMoreHistoryData();
        }
    }

    @Override
    public void showIndicatorNum(String indicatorName) {
    }

    /**
     * Reloads from the start with the newly selected adjustment type; getKLineData then resets the
     * scroll position because fqType differs.
     */
    public void switchFq() {
        lineChartDataPresenter.loadKline(klineLandScapeFragment.getIndicatorControl().action);
    }


    public KChartCanvasView getKline_view() {
        return kline_view;
    }

    /**
     * true means access is granted and hides the no-permission overlay; false shows it. It does
     * nothing before initView has found the view.
     */
    public void showPermissionUI(boolean isShow) {
        if (view_no_permission == null) {
            return;
        }
        if (isShow) {
            view_no_permission.setVisibility(View.GONE);
        } else {
            view_no_permission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the composite code, every qualifying compose entry is handled, not only the first one as
     * in judgeExistIndicatorData. Cached data goes straight to the callback; otherwise a GET
     * request names the entry's ind_code as the pattern and its strategy as a form parameter.
     * Script indicators are computed locally. All others are loaded by the repository with the
     * current adjustment type.
     */
    public void downloadIndicatorData(String symbol, String code, String period) {

        if ("i_ldjc".equals(code)) {

            // 加载复合指标配置
            ZyIndicatorConfigEntity.ItemsBean stockItemsBean = IndicatorPermissions.SingletonHolder.instance.getIndicatorConfig(code);
            if (stockItemsBean == null) {
                return;
            }
            List<ZyIndicatorConfigEntity.ItemsBean.ComposeBean> compose = stockItemsBean.getCompose();
            for (ZyIndicatorConfigEntity.ItemsBean.ComposeBean composeBean : compose) {
                if (composeBean != null && composeBean.getMode() == 1 && !StringUtils2.isEmpty(composeBean.getTargets()) &&
                        "stock".equals(composeBean.getTargets().get(0))) {

                    // 加载单个复合指标的历史数据
                    ZyIndicatorRepository zyRepository1 = this.zyIndicatorPresenter;
                    String zyIndicatorName = composeBean.getInd_code();
                    String zyStock = composeBean.getStrategy();
                    String zyPeriod = period;

                    // Only Min60 and Day1 are requested. Other periods report an empty native
                    // result for the composite code. If that code has a permissions entry,
                    // getZyNativeIndicatorData leaves isData false for it, so the panel just
                    // refreshes without a "no data" toast.
                    if (!"Min60".equals(zyPeriod) && !"Day1".equals(zyPeriod)) {
                        zyRepository1.callback.getZyNativeIndicatorData(code, new ArrayList<>());
                        continue;
                    }

                    ZyIndicatorData zyIndicatorData = KChartDataManager.Holder2.instance.getIndicatorData(
                            symbol, code, zyPeriod);

                    if (zyIndicatorData != null && zyRepository1.callback != null) {
                        zyRepository1.callback.getZyIndicatorData(code, zyIndicatorData);
                    } else {
                        RequestBuilder request = new RequestBuilder();
                        request.url = "/api/v2/sc/qm/comps/{symbol}/{pattern}";
                        request.addPathParam("symbol", symbol)
                                .addPathParam("pattern", zyIndicatorName)
                                .addFormParam("strategy", zyStock)
                                .addFormParam("period", zyPeriod)
                                .addFormParam("right", "re")
                                .build()
                                .get()
                                .enqueue(new ZyIndicatorRequestCallback(zyRepository1, symbol, zyIndicatorName, zyPeriod, code));
                    }

                }
            }


        } else {

            if (isJsIndicator(code)) {
                calculateJs(code, period);
            } else {
                this.zyIndicatorPresenter.loadIndicatorData(symbol, code,
                        period, klineLandScapeFragment.getIndicatorControl().action);
            }

        }

    }

    // 计算js组合指标
    private void executeJS(final Finance finance, String code, String period, boolean isCallBack) {

        // Computes one script indicator from the cached candles and the given finance data. With
        // no candles yet, the code is queued on the main thread for getKLineData to replay.
        // Otherwise the candles, finance data and permission entry go in as JSON, the result is
        // parsed on the main thread and cached under the given period, and the callback fires only
        // when isCallBack is set. On an exception, a callback run gets a null result, so the
        // no-data handling still runs.
        String jsKey = UserConfig.getInstance().getIndicatorJsKey();
        try {
            List<KlineBean> beans = KChartDataManager.Holder2.instance.getKlines(
                    symbol, pagePeriod, klineLandScapeFragment.getIndicatorControl().action
            );

            if (StringUtils2.isEmpty(beans)) {
                AppContext.getMainHandler().post(() -> {
                if (indicatorNames == null) {
                    indicatorNames = new ArrayList<>();
                    indicatorNames.add(code);
                } else {
                    // LinkedHashSet keeps first-seen order and drops repeats: [A, B] plus B stays
                    // [A, B], and [A, B] plus C becomes [A, B, C].
                    LinkedHashSet<String> strings = new LinkedHashSet<>();
                    for (String s : indicatorNames) {
                        strings.add(s);
                    }
                    strings.add(code);
                    indicatorNames = new ArrayList<>();
                    for (String s : strings) {
                        indicatorNames.add(s);
                    }
                }
                });
                return;
            }
            String dayJson = GsonUtil.getInstance().toJson(beans);
            String financeJson = GsonUtil.getInstance().toJson(finance);
            String indicatorJson = GsonUtil.getInstance().toJson(IndicatorPermissions.SingletonHolder.instance.getPermissions().get(code));

            // A fresh runtime is created and released for each run. The MemoryManager tracks the
            // handles made after it, so that they can be freed together.
            V8 engine = V8.createV8Runtime();
            MemoryManager memoryManager = new MemoryManager(engine);
            try {

            new V8Object(engine);
            // The script text comes from UserConfig, and it must define entrance.index before the
            // lookup below.
            engine.executeScript(jsKey);

            // Eight arguments, passed by position: indicator code, symbol, candles, finance, page
            // period, adjustment type, permission entry and the constant 1.
            V8Array parameters = new V8Array(engine).push(code).push(this.symbol).push(dayJson).push(financeJson)
                    .push(pagePeriod).push(klineLandScapeFragment.getIndicatorControl().action).push(indicatorJson).push(1);

            V8Object v8ObjectIndex = engine.getObject("entrance").getObject("index");

            long now = System.currentTimeMillis();
            String json = v8ObjectIndex.executeStringFunction("getChartsObj",
                    parameters);

            LogUtils.debug("执行js耗时:" + (System.currentTimeMillis() - now));

            // json is a plain Java String, so this posted task can still use it after the runtime
            // is released in the finally block.
            AppContext.getMainHandler().post(() -> {
                KChartDataManager dataManager = KChartDataManager.Holder2.instance;

                ZyIndicatorEntity entity = GsonUtil.getInstance().fromJson(json, ZyIndicatorEntity.class);

                if (entity.getData() == null) {
                    getZyIndicatorData(code, null);
                    return;
                }
                // Attaching the finance data lets getMoreKLineData rerun this indicator without
                // fetching finance again.
                entity.getData().setFinance(finance);
                dataManager.putIndicatorData(
                        symbol, code, period,
                        entity.getData()
                );
                if (isCallBack) {
                    getZyIndicatorData(code, entity.getData());
                }
            });

            } finally {
                // The handles are released before the runtime, because release(true) makes J2V8
                // report any handles still open.
                memoryManager.release();
                engine.release(true);
            }
        } catch (Exception e) {
            LogUtils.debug("js Exception:" + e.toString());
            if (isCallBack) {
                AppContext.getMainHandler().post(() -> getZyIndicatorData(code, null));
            }
        }

    }

    // 计算js指标
    private void calculateJs(final String code, final String period) {
        // Fetches finance data for the page's stock (the fields code and market, not the indicator
        // code) and runs the script with the first item, with the callback on. Errors and empty
        // results are ignored, so that indicator gets no callback.
        MarketDataRepository stockRepository = new MarketDataRepository(this);
        stockRepository.fetchFinance(new SimpleStock(market, this.code), new ListUpdateCallback<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> dataList, int totalSize, String msg) {
                if (dataList != null && dataList.size() > 0) {
                    final Finance finance = dataList.get(0);
                    executeJS(finance, code, period, true);
                }
            }

            @Override
            public void onUpdateError(int errCode, String msg) {
            }

            @Override
            public void onUpdateEmptyList(String msg) {
            }

        });
    }

    /**
     * Uses the same filters as getMoreKLineData. On the main thread, a change of adjustment type
     * resets startIndex to 0 so that the new series is shown from its start. Any waiting indicator
     * list is then drawn and cleared, so each waiting list is drawn only once.
     */
    @Override
    public void getKLineData(final List<KlineBean> list, final String period) {

        if (StringUtils2.isEmpty(list)) {
            return;
        }
        if (StringUtils2.isEmpty(period)) {
            return;
        }
        if (!pagePeriod.equalsIgnoreCase(period)) {
            return;
        }
        if (!StringUtils2.isEmpty(list.get(0).getInterval())) {
            interval = list.get(0).getInterval();
        }
        AppContext.getMainHandler().post(() -> {
            if (kline_view != null) {
                if (!kline_view.getChartState().fqType.equals(
                        klineLandScapeFragment.getIndicatorControl().action
                )) {
                    kline_view.getChartState().fqType = klineLandScapeFragment.getIndicatorControl().action;
                    kline_view.getChartState().startIndex = 0;
                }
                kline_view.getChartPresenter().setKlineBeans(list);
                kline_view.postInvalidate();
            }
            if (indicatorNames != null) {
                startDraw(indicatorNames);
                indicatorNames = null;
            }
        });
    }

    /**
     * On no data it shows a toast, removes a main-overlay indicator from the selection, and sends
     * a sub-panel indicator back to VOL. In every case it refreshes the parent's indicator list
     * and redraws. page is not read.
     */
    public void downloadIndicatorDataCallback(String code, boolean isNull, int page) {

        if (this.klineLandScapeFragment.getIndicatorControl() == null) {
            return;
        }
        if (isNull) {
            ToastUtils.showToast("当前指标无数据");
            if (IndicatorPermissions.isMainOverlayIndicator(code)) {
                klineLandScapeFragment.getIndicatorControl().selectedIndicators.remove(code);
            }

            if (IndicatorPermissions.isSubIndicator(code)) {
                klineLandScapeFragment.getIndicatorControl().handleAction("VOL", pagePeriod);
            }
        }
        klineLandScapeFragment.updateRightTwoAdapter(klineLandScapeFragment.getIndicatorControl().selectedIndicators);
        showIndicatorUI();
    }

    /**
     * Needs a permissions entry for the code. When the entry's complex flag is 1, the indicator
     * always counts as having data. Otherwise it has data only when the bean is non-null and any
     * of its eight drawing parts is non-empty.
     */
    @Override
    public void getZyIndicatorData(String code, ZyIndicatorData bean) {

        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = IndicatorPermissions.SingletonHolder.instance.getPermissions().get(code);
        if (zyInPermBean == null) {
            return;
        }
        int complex = zyInPermBean.getParams().getComplex();

        if (complex == 1) {
            downloadIndicatorDataCallback(code, false, page);
            return;
        }

        if (bean != null) {
            if ((!StringUtils2.isEmpty(bean.getRects())) || (!StringUtils2.isEmpty(bean.getArrows())) ||
                    (!StringUtils2.isEmpty(bean.getBars())) || (!StringUtils2.isEmpty(bean.getCurves())) ||
                    (!StringUtils2.isEmpty(bean.getIcons())) || (!StringUtils2.isEmpty(bean.getTips())) ||
                    (!StringUtils2.isEmpty(bean.getBands())) || (!StringUtils2.isEmpty(bean.getMultiIcons()))) {
                downloadIndicatorDataCallback(code, false, page);
            } else {
                downloadIndicatorDataCallback(code, true, page);
            }
        } else {
            downloadIndicatorDataCallback(code, true, page);
        }
    }

    /**
     * After the same permissions and complex checks, the two codes need a minimum item count:
     * i_zxcp_c needs 45 items and i_dxcp_c needs 10. For example, 44 items for i_zxcp_c count as
     * no data. A null or empty list counts as no data for both, and every other code counts as
     * having data.
     */
    @Override
    public void getZyNativeIndicatorData(String code, List data) {

        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = IndicatorPermissions.SingletonHolder.instance.getPermissions().get(code);
        if (zyInPermBean == null) {
            return;
        }
        int complex = zyInPermBean.getParams().getComplex();

        if (complex == 1) {
            downloadIndicatorDataCallback(code, false, page);
            return;
        }
        boolean isData = false;
        if (code.equals("i_zxcp_c")) {
            isData = true;
            if (!StringUtils2.isEmpty(data) && data.size() >= 45) {
                isData = false;
            }
        } else if (code.equals("i_dxcp_c")) {
            isData = true;
            if (!StringUtils2.isEmpty(data) && data.size() >= 10) {
                isData = false;
            }
        }
        downloadIndicatorDataCallback(code, isData, page);
    }


    /**
     * The parent applies the tapped indicator and refreshes its list. Then the waiting list in
     * indicatorNames is checked: if permission passes and every entry has data, the chart redraws,
     * and otherwise only the missing entries are downloaded.
     */
    @Override
    public void clickBottomCanvas(String code) {
        klineLandScapeFragment.getIndicatorControl().handleAction(code, pagePeriod);
        klineLandScapeFragment.updateRightTwoAdapter(klineLandScapeFragment.getIndicatorControl().selectedIndicators);
        if (judgePermission(indicatorNames)) {
            showPermissionUI(true);
            if (judgeIsExistAllData(indicatorNames, page)) {
                showIndicatorUI();
            } else {
                for (String code1 : indicatorNames) {
                    if (!judgeExistIndicatorData(symbol, code1)) {
                        downloadIndicatorData(symbol, code1, pagePeriod);
                    }
                }
            }
        } else {
            showPermissionUI(false);
        }
    }

    /**
     * Stops at the first indicator without data; an empty list passes. page is not read.
     */
    private boolean judgeIsExistAllData(List<String> list, int page) {
        // 只要其中存在其中一个未获取到数据，则返回未就绪
        for (String code : list) {
            if (!judgeExistIndicatorData(symbol, code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the current sub-panel indicator into the presenter. It lays the view out again only
     * when the indicator control reports a layout change, and redraws in every case.
     */
    public void showIndicatorUI() {
        if (klineLandScapeFragment.getIndicatorControl() == null) {
            return;
        }
        kline_view.getChartPresenter().loadIndicatorData(
                klineLandScapeFragment.getIndicatorControl().getSubIndicator()
        );
        if (!klineLandScapeFragment.getIndicatorControl().isLayoutUnchanged()) {
            kline_view.relayout();
        }
        kline_view.postInvalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_landscape;
    }

    /**
     * Runs at the start of initData, before pagePeriod is copied into the chart state and the
     * loader.
     */
    abstract void initPeriodPage();


}
