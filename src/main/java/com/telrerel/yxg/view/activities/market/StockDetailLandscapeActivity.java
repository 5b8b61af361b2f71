/*
 * Shows one stock from a caller-supplied list in a full-screen landscape view, with a quote panel
 * fragment tagged TAXIS and a chart fragment tagged CHART. The stock list travels through the
 * static holder TouchInterceptState.secondaryStockList: start fills it, initBundleFromActivity
 * reads and clears it, and onDestroy clears it again. Quote data arrives from the presenter's
 * update callbacks and from socket pushes, and each piece is handed to whichever tagged fragment
 * is present, looked up again on every call. Picking another stock from the popup list in
 * onLocalSearchClicked swaps mStock and mSymbol, rebuilds both fragments and re-requests quotes. A
 * background handler thread helper is created and started in initView and quit in onDestroy.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.QuotePresenter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.FragmentFactory;
import com.telrerel.yxg.utils.market.HandlerThread;
import com.telrerel.yxg.utils.market.HandlerThreadHelper;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.StockListAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, keeps the chart type chosen through nextStep, receives socket
 * pushes, and gives out its handler thread to callers that ask for one.
 */
public class StockDetailLandscapeActivity extends BaseActivity implements QuoteContract.MarketView, IntStepCallback, PushCallbacks.PushListener, HandlerThread.Creator {
    /**
     * Fragment tags; every fragment access here goes through findFragmentByTag with one of these
     * two values.
     */
    private static final String TAXIS = "taxis";
    private static final String CHART = "chart";
    /**
     * The stock on screen; never null once initBundleFromActivity has run, because that method
     * falls back to an empty BaseStock.
     */
    private BaseStock mStock;
    private TextView mNameView;
    private TextView mCodeView;
    /**
     * Quote snapshot for mStock, rebuilt from marketId and code whenever mStock changes; pushed
     * symbols merge into it only when isSameAs matches.
     */
    private Symbol mSymbol;
    private ImageView mAddOptionalView;
    private QuoteContract.StockListener mPresenter;
    /**
     * List taken from the static holder; null when the intent had no extras or the holder was
     * empty.
     */
    private List<BaseStock> mStocks;
    private View mArrowLayout;
    private HandlerThreadHelper mCyvivioIndexHelper;
    private String mMainSkill;
    private String mSubSkill;
    private int mWeight;
    private boolean isClearData = false;
    /**
     * Chart type id, first from the "type" extra (default R.id.chart_one_day), then overwritten by
     * nextStep; it is put into each new chart fragment's arguments, so a stock switch keeps the
     * chosen chart type.
     */
    private int mCurrentId;
    /**
     * The list is not put in the bundle but in a static holder that keeps one list at a time, so a
     * second call made before the first screen reads it replaces the list. currentBtnIndex must be
     * a valid index into list, or the screen falls back to an empty stock.
     */
    public static void start(Context context, List<BaseStock> list, int currentBtnIndex, int type, boolean isClearData,
                             String mainSkill, String subSkill, int weight) {
        TouchInterceptState.secondaryStockList.set(list);
        Bundle bundle = new Bundle();
        bundle.putInt("currentBtnIndex", currentBtnIndex);
        bundle.putInt("type", type);
        bundle.putBoolean("isClearData", isClearData);
        bundle.putString("mainSkill", mainSkill);
        bundle.putString("subSkill", subSkill);
        bundle.putInt("weight", weight);
        start(context, false, bundle, StockDetailLandscapeActivity.class);
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void start(Context context, boolean isStartForResult, Bundle bundle, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_big_chart;
    }

    public Context getViewContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the no-title, full-screen
        // and landscape settings come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the stock list is not held after this screen closes.
        TouchInterceptState.secondaryStockList.set(null);
        //反订阅
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
        quit();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        // Must run first: mStock feeds the name views, the noMoreDialog check, the fragment
        // factory and the first quote request below.
        initBundleFromActivity();
        mCyvivioIndexHelper = new HandlerThreadHelper("CyvivioIndex.HandlerThread.Landscape");
        mCyvivioIndexHelper.startHandlerThread();
        mNameView = findViewById(R.id.stock_name_id);
        mCodeView = findViewById(R.id.stock_code_id);
        mAddOptionalView = findViewById(R.id.add_optional_icon_id);
        ImageView localSearch = findViewById(R.id.local_search_id);
        localSearch.setOnClickListener(v -> {
            onLocalSearchClicked();
        });
        findViewById(R.id.close_id).setOnClickListener(v -> {
            // Only on SDK level 27 is the orientation reset to portrait before finishing; other
            // levels just finish.
            if (Build.VERSION.SDK_INT == 27) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            finish();
        });
        // True for stock types 3 and 11; then the arrow is hidden and its clicks do nothing, so
        // the panel's performClick is never reached.
        final boolean noMore = noMoreDialog();
        mArrowLayout = findViewById(R.id.activity_arrow_layout_id);
        mArrowLayout.setOnClickListener(v -> {
            AbsHandicapFragment fragment = getHandicapFragment();
            if (fragment != null && !noMore) {
                fragment.performClick();
            }
        });
        if (noMore) {
            mArrowLayout.setVisibility(View.INVISIBLE);
        }
        initFragments();
        // setPresenter stores the presenter and at once calls requestSymbolQuotation, which
        // dereferences mPresenter, so no quote request may run before this call.
        setPresenter(new QuotePresenter(this, this));
        initData();
    }

    /**
     * Any failure here, such as a null list or an out-of-range index, is caught and leaves mStock
     * null, which then becomes an empty BaseStock. Example: a list of 5 and currentBtnIndex 2
     * selects the third stock. The holder is cleared right after reading, so only this screen
     * consumes the list.
     */
    private void initBundleFromActivity() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mStocks = TouchInterceptState.secondaryStockList.get();
                TouchInterceptState.secondaryStockList.set(null);
                int currentBtnIndex = bundle.getInt("currentBtnIndex");
                isClearData = bundle.getBoolean("isClearData", false);
                mMainSkill = bundle.getString("mainSkill", "MA");
                mSubSkill = bundle.getString("subSkill", "VOL");
                mWeight = bundle.getInt("weight", 1);
                mCurrentId = bundle.getInt("type", R.id.chart_one_day);
                mStock = mStocks.get(currentBtnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mStock == null) {
            mStock = new BaseStock();
        }
        mSymbol = new Symbol();
        mSymbol.market = mStock.marketId;
        mSymbol.code = mStock.code;
    }

    /**
     * Clears every selection flag, then moves mStock to the middle and marks it. Example: 5 stocks
     * with mStock first; removing it leaves 4, and it goes back in at 4 / 2 = 2. If remove finds
     * no equal element, nothing is removed and the list grows by one. The flags are set on the
     * shared BaseStock objects themselves, because the caller's ArrayList copy is shallow.
     */
    private void initStockList(List<BaseStock> list) {
        for (BaseStock stock : list) {
            stock.setSelected(false);
        }
        list.remove(mStock);
        list.add(list.size() / 2, mStock);
        mStock.setSelected(true);
    }

    private boolean noMoreDialog() {
        int marketType = Stocks.getStockType(mStock.marketId);
        return marketType == 3 || marketType == 11;
    }

    /**
     * Futures show tradeCode when it is non-empty, and code otherwise. Because changeStock calls
     * this as well, each switch also subscribes the new stock through initPush.
     */
    protected void initData() {
        mNameView.setText(mStock.name);
        String code = mStock.code;
        if (Stocks.isFutures(mStock.marketId)) {
            if (!TextUtils.isEmpty(mStock.tradeCode)) {
                code = mStock.tradeCode;
            }
        }
        mCodeView.setText(code);
        initPush(mStock);
    }

    /**
     * The factory picks fragment classes from the stock type and may return null for either slot,
     * which then stays empty. An existing tagged fragment, for example one restored after
     * recreation, is replaced rather than duplicated. Both changes go in one transaction committed
     * with state loss allowed, so this works even after state is saved.
     */
    private void initFragments() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        FragmentFactory factory = new FragmentFactory(Stocks.getStockType(mStock.marketId));
        Fragment taxisFragment = manager.findFragmentByTag(TAXIS);
        boolean taxisExist = taxisFragment != null;
        DzBaseFragment newTaxisFragment = factory.createLandscapeTaxisFragment();
        Bundle bundle = createBundle();
        if (newTaxisFragment != null) {
            // Each slot gets its own bundle from createBundle, so this "type" of 1 does not clash
            // with the chart's "type", which holds mCurrentId.
            bundle.putInt("type", 1);
            newTaxisFragment.setArguments(bundle);
            if (taxisExist) {
                transaction.replace(R.id.fragment_handicap_content_layout_id, newTaxisFragment, TAXIS);
            } else {
                transaction.add(R.id.fragment_handicap_content_layout_id, newTaxisFragment, TAXIS);
            }
        }
        Fragment chartFragment = manager.findFragmentByTag(CHART);
        boolean chartExist = chartFragment != null;
        DzBaseFragment newChartFragment = factory.createLandscapeChartFragment();
        Bundle bundleChart = createBundle();
        if (newChartFragment != null) {
            bundleChart.putBoolean("isClearData", isClearData);
            bundleChart.putString("mainSkill", mMainSkill);
            bundleChart.putString("subSkill", mSubSkill);
            bundleChart.putInt("weight", mWeight);
            bundleChart.putInt("type", mCurrentId);
            newChartFragment.setArguments(bundleChart);
            if (chartExist) {
                transaction.replace(R.id.chart_layout_id, newChartFragment, CHART);
            } else {
                transaction.add(R.id.chart_layout_id, newChartFragment, CHART);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns a new bundle on each call, holding the stock serialized under "object" and "what"
     * set to true.
     */
    private Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", mStock);
        bundle.putBoolean("what", true);
        return bundle;
    }

    private void initPush(BaseStock stock) {
        // Subscribes only when needQuote allows quotes for this market; onDestroy's unsubscribe
        // removes this listener.
        if (SubscribeUtils.needQuote(this, stock.marketId)) {
            //订阅
            QuoteSocketManager.SingletonHolder.getInstance().subscribe(stock, this);
        }
    }

    /**
     * Builds a one-element list. pushType is 1 for index and block markets and 3 for HS, futures
     * and HK stocks; any other market keeps whatever getSimpleStock set.
     */
    private List<SimpleStock> getStocksForPush(BaseStock stock) {
        List<SimpleStock> k = new ArrayList<>(1);
        SimpleStock simpleStock = stock.getSimpleStock();
        if (Stocks.isIndex(stock.marketId) || Stocks.isBlockMarket(stock.marketId)) {
            simpleStock.pushType = 1;
        } else if (Stocks.isHSMarket(stock.marketId) || Stocks.isFutures(stock.marketId) || Stocks.isHKStock(stock.marketId)) {
            simpleStock.pushType = 3;
        }
        k.add(simpleStock);
        return k;
    }

    /**
     * mStock and mSymbol are replaced first because initData, the fragment bundles and
     * requestSymbolQuotation all read them.
     */
    private void changeStock(BaseStock stock) {
        mStock = stock;
        mSymbol = new Symbol();
        mSymbol.market = stock.marketId;
        mSymbol.code = stock.code;
        initData();
        //1.先移除所有fragment
        //2.根据新的stockbiao更新fragment
        removeAllFragmentAndCreate();
        //3.请求数据
        requestSymbolQuotation();
    }

    /**
     * Fragment commits run asynchronously, so initFragments may still find the old tagged
     * fragments and take the replace path; either path ends with one new fragment under each tag.
     */
    private void removeAllFragmentAndCreate() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        AbsHandicapFragment handicapFragment = getHandicapFragment();
        AbstractChartFragment chartFragment = getChartFragment();
        if (handicapFragment != null) {
            transaction.remove(handicapFragment);
        }
        if (chartFragment != null) {
            transaction.remove(chartFragment);
        }
        transaction.commitAllowingStateLoss();
        initFragments();
    }

    private void refresh() {
        requestSymbolQuotation();
        AbstractChartFragment fragment = getChartFragment();
        if (fragment != null) {
            fragment.onRefresh();
        }
    }

    /**
     * onStockChecked runs for every market, passing whether quotes are allowed; the remaining
     * requests run only when they are. Index markets add onIndexSelected with the market id, block
     * markets add onIndexRemoved with tradeCode as an int, warrants add onStockLongClick, and HK
     * or index markets also fetch 52-week data.
     */
    private void requestSymbolQuotation() {
        SimpleStock simpleStock = new SimpleStock(mStock.marketId, mStock.code);
        boolean isInitPush = SubscribeUtils.needQuote(this, simpleStock.marketId);
        mPresenter.onStockChecked(simpleStock, isInitPush);
        if (isInitPush) {
            mPresenter.onStockClick(simpleStock);
            if (Stocks.isIndex(simpleStock.marketId)) {
                mPresenter.onIndexSelected(simpleStock.marketId);
            } else if (Stocks.isBlockMarket(simpleStock.marketId)) {
                mPresenter.onIndexRemoved(NumberUtils.toInt(mStock.tradeCode));
            }
            if (Stocks.isWarrant(simpleStock.marketId)) {
                mPresenter.onStockLongClick(simpleStock);
            }
            if (Stocks.isHKMarket(simpleStock.marketId) || Stocks.isIndex(simpleStock.marketId)) {
                requestKlineData52Week();
            }
        }
    }

    /**
     * Fetches kline data up to the current local time and uses only the first data set; the two
     * values from get52WeekHighLow go to the panel in array order. The panel is touched only
     * inside runOnUiThread.
     */
    private void requestKlineData52Week() {
        MarketDataRepository repository = new MarketDataRepository(StockDetailLandscapeActivity.this);
        String date = DateTimeUtils.getLocalTime();
        repository.fetchVolumeKline(mStock.getSimpleStock(), date, new ListCallbackAdapter<KlineDataSet>() {
            @Override
            public void onUpdateDataList(List<KlineDataSet> dataSets, int total, String code) {
                KlineDataSet dataSet = dataSets.get(0);
                double[] highLow = ChartUtils.get52WeekHighLow(dataSet.klines);
                runOnUiThread(() -> {
                    AbsHandicapFragment fragment = getHandicapFragment();
                    if (fragment != null) {
                        fragment.setWeek52HighLow(highLow[0], highLow[1]);
                    }
                });
            }
        });
    }

    /**
     * Works on a shallow copy, so reordering leaves mStocks intact, while the selection flags
     * still change on the shared stock objects.
     */
    private void onLocalSearchClicked() {
        ArrayList<BaseStock> stocks = mStocks == null ? new ArrayList<>() : new ArrayList<>(mStocks);
        initStockList(stocks);
        StockListHolder holder = new StockListHolder(this, stocks);
        View anchor = mArrowLayout;
        // A pick first dismisses the popup and then switches the whole screen to that stock
        // through changeStock.
        StockListAdapter.StockClickListener clickListener = stock -> changeStock(stock);
        // The popup is 126 dp wide and as tall as its content, and it opens below the arrow
        // layout.
        final PopupWindow window = new PopupWindow(BUtils.dp2px(126), LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView listView = new RecyclerView(holder.context);
        StockListAdapter adapter = new StockListAdapter(holder.context, holder.stocks);
        adapter.listener = stock -> {
            window.dismiss();
            if (clickListener != null) {
                clickListener.onStockClick(stock);
            }
        };
        listView.setLayoutManager(new LinearLayoutManager(holder.context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new GridItemSpacingDecoration(1, 1, 1, 1));
        int pos = adapter.getItemCount();
        // Scrolls so the centred current stock sits a few rows down. Example: 11 items gives 11 /
        // 2 - 3 = 2, and the current stock at index 5 is then the fourth visible row. For 5 items
        // the result is -1, which is clamped to 0.
        final int position = pos / 2 - 3;
        listView.scrollToPosition(position <= 0 ? 0 : position);
        window.setContentView(listView);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E4E4E4")));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            if (window.isShowing()) {
                window.dismiss();
            }
        });
        window.showAsDropDown(anchor, 0, 0);
    }

    /**
     * The list must hold at least one symbol, since only get(0) is read. mSymbol is updated on the
     * calling thread, and both fragments are updated on the UI thread.
     */
    @Override
    public void updateSymbolQuotation(List<Symbol> list) {
        mSymbol.copy(list.get(0));
        runOnUiThread(() -> {
            AbsHandicapFragment handicapFragment = getHandicapFragment();
            AbstractChartFragment chartFragment = getChartFragment();
            if (handicapFragment != null) {
                handicapFragment.updateView(mSymbol);
            }
            if (chartFragment != null) {
                chartFragment.updateView(mSymbol);
            }
        });
    }

    /**
     * Like the two update methods below it, this posts to the UI thread and drops the data when no
     * panel fragment is attached.
     */
    @Override
    public void updateMarketUpDown(UpDownNum upDownNum) {
        runOnUiThread(() -> {
            AbsHandicapFragment handicapFragment = getHandicapFragment();
            if (handicapFragment != null) {
                handicapFragment.updateView(upDownNum);
            }
        });
    }

    @Override
    public void updateFinanceData(Finance finance) {
        runOnUiThread(() -> {
            AbsHandicapFragment handicapFragment = getHandicapFragment();
            if (handicapFragment != null) {
                handicapFragment.updateView(finance);
            }
        });
    }

    @Override
    public void updateSymbolWarrant(SymbolWarrant symbolWarrant) {
        runOnUiThread(() -> {
            AbsHandicapFragment handicapFragment = getHandicapFragment();
            if (handicapFragment != null) {
                handicapFragment.updateView(symbolWarrant);
            }
        });

    }

    @Override
    public void setPresenter(QuoteContract.StockListener presenter) {
        mPresenter = presenter;
        requestSymbolQuotation();
    }

    /**
     * Returns null when no fragment has the tag or when it is of another type, so every caller
     * null-checks the result.
     */
    private AbsHandicapFragment getHandicapFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAXIS);
        if (fragment != null && fragment instanceof AbsHandicapFragment) {
            return (AbsHandicapFragment) fragment;
        }
        return null;
    }

    private AbstractChartFragment getChartFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(CHART);
        if (fragment != null && fragment instanceof AbstractChartFragment) {
            return (AbstractChartFragment) fragment;
        }
        return null;
    }

    /**
     * Ignored when quotes are not allowed for the market; forwarded only when the chart fragment
     * implements TickPushCallback.
     */
    @Override
    public void onTickListPush(List<TickPush> pushList) {
        if (!SubscribeUtils.needQuote(this, mStock.marketId)) {
            return;
        }
        Fragment chartFragment = getSupportFragmentManager().findFragmentByTag(CHART);
        if (chartFragment instanceof TickPushCallback) {
            runOnUiThread(() -> ((TickPushCallback) chartFragment).updateTickPushList(pushList));
        }
    }

    /**
     * Copies only pushed symbols matching the current stock into mSymbol, then refreshes both
     * fragments with it. The chart also gets the full raw list, and unlike the two calls above,
     * that call is not posted to the UI thread.
     */
    @Override
    public void onQuoteListPush(List<Symbol> list) {
        if (SubscribeUtils.needQuote(this, mStock.marketId)) {
            for (Symbol symbol : list) {
                if (mSymbol.isSameAs(symbol)) {
                    mSymbol.copyPush(symbol);
                }
            }
            updateHandicapFragment(mSymbol, null, null);
            updateStockChartFragment(mSymbol);
            AbstractChartFragment fragment = getChartFragment();
            if (fragment != null) {
                fragment.updatePushList(list);
            }
        }
    }

    /**
     * Called directly on the calling thread, with no runOnUiThread, and without the needQuote
     * check the other push handlers apply.
     */
    @Override
    public void onServerTimePush(String s) {
        AbsHandicapFragment fragment = getHandicapFragment();
        if (fragment != null) {
            fragment.updateServerTimePush(s);
        }
    }

    /**
     * Broker set pushes are ignored on this screen.
     */
    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    /**
     * Null arguments are skipped; onQuoteListPush passes only the symbol.
     */
    private void updateHandicapFragment(Symbol symbol, UpDownNum upDownNum, Finance finance) {
        runOnUiThread(() -> {
            AbsHandicapFragment handicapFragment = getHandicapFragment();
            if (handicapFragment != null) {
                if (symbol != null) {
                    handicapFragment.updateView(symbol);
                }
                if (upDownNum != null) {
                    handicapFragment.updateView(upDownNum);
                }
                if (finance != null) {
                    handicapFragment.updateView(finance);
                }
            }
        });
    }

    private void updateStockChartFragment(Symbol symbol) {
        runOnUiThread(() -> {
            AbstractChartFragment stockChartFragment = getChartFragment();
            if (stockChartFragment != null) {
                stockChartFragment.updateView(symbol);
            }
        });
    }

    /**
     * Back forces portrait before finishing and consumes the event; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The helper is null until initView runs, so all three handler thread methods check it first.
     */
    @Override
    public HandlerThread getHandlerThread() {
        return mCyvivioIndexHelper == null ? null : mCyvivioIndexHelper.getHandlerThread();
    }

    @Override
    public void startHandlerThread() {
        if (mCyvivioIndexHelper != null) mCyvivioIndexHelper.startHandlerThread();
    }

    @Override
    public void quit() {
        if (mCyvivioIndexHelper != null) mCyvivioIndexHelper.quit();
    }

    /**
     * -1 means keep the current chart type; any other id is recorded for the next fragment
     * rebuild.
     */
    @Override
    public void nextStep(int id, String info) {
        if (id != -1) {
            mCurrentId = id;
        }
    }

    /**
     * Pairs the context and the reordered list used to build the popup's RecyclerView and adapter.
     */
    static final class StockListHolder {
        Context context;
        List<BaseStock> stocks;

        StockListHolder(Context context, List<BaseStock> stocks) {

            this.context = context;
            this.stocks = stocks;
        }
    }
}
