/*
 * Hosts a stock-detail page. It builds up to four child fragments (taxis, chart, teletext, info)
 * by tag, requests the stock's quotation through a QuoteContract presenter and fans the results
 * out to those children. Presenter callbacks and quote pushes update mStock and mSymbol, then send
 * a MSG_WHAT_PUSH or MSG_WHAT_DATA message to a main-looper Handler. handleMessage then routes the
 * latest mSymbol, plus any warrant, up/down or finance object, to the handicap, chart and teletext
 * children. Tick and broker pushes go to the children that implement the matching callback
 * interfaces. Scrolling across a 55 dp divide point switches the host's subtitle between the stock
 * code and price/percent through the TriggerListener.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.PageScrollListener;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.callback.RefreshListener;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.data.QuotePresenter;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.FragmentFactory;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockInfoFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.StockChartFragment;
import com.telrerel.yxg.view.widget.market.NewNestedScrollView;
import com.telrerel.yxg.view.widget.market.TitleBar;
import com.zscf.api.ndk.NdkLoader;

import java.util.List;

/**
 * Implements Handler.Callback so that mPushHandler, created in onAttach with this as its callback,
 * delivers push and data messages to handleMessage on the main thread.
 */
public class PagerFragment extends AbsCommonStockFragment implements Handler.Callback, RefreshListener, QuoteContract.MarketView, PushCallbacks.PushListener, NewNestedScrollView.OnScrollBottomListener {

    private static final String TAG = "PagerFragment";

    /**
     * Message code for a symbol refresh; obj is null for a full quotation, or the pushed
     * List<Symbol> that is also forwarded to the chart.
     */
    private static final int MSG_WHAT_PUSH = 1;

    /**
     * Message code for one supplementary object (SymbolWarrant, UpDownNum or Finance) carried in
     * obj and forwarded to the handicap child.
     */
    private static final int MSG_WHAT_DATA = 2;

    /**
     * Child fragment tags; each create method looks a child up by its tag first, so a child
     * already present in the child FragmentManager is reused rather than added again.
     */
    private static final String TAXIS = "taxis";

    private static final String CHART = "chart";

    private static final String TELETEXT = "teletext";

    private static final String INFO = "info";


    /**
     * Set by setPresenter from initData; the request methods dereference it without a null check,
     * so they rely on setPresenter having run.
     */
    private QuoteContract.StockListener mPresenter;

    /**
     * Host context cast to PushListener in onAttach, or null if the host does not implement it; it
     * is told each time a quotation arrives.
     */
    private QuoteContract.PushListener mPushTriggerListener;

    /**
     * Host context cast to TriggerListener, or null; it receives the subtitle switches between
     * stock code and price/percent.
     */
    private QuoteContract.TriggerListener mTriggerListener;

    /**
     * Latest quotation from updateSymbolQuotation, patched in place by quote pushes; it is null
     * until the first quotation, and onQuoteListPush ignores pushes until then.
     */
    private Symbol           mSymbol;

    /**
     * Created on the main looper with this as callback, so handleMessage runs on the main thread
     * whatever thread a presenter or push callback arrives on.
     */
    private Handler mPushHandler = null;

    private TitleBar mTitleHandler;

    private NewNestedScrollView scrollView;

    /**
     * True while scrolled past the divide point; handleMessage then also refreshes the subtitle's
     * price/percent on each quote message.
     */
    private boolean                isChangeTitleCodeContent = false;

    /**
     * Latch that makes the scroll-up branch of onSubtitleTriggered fire onStockCodeTriggered once
     * per crossing rather than on every scroll event; the scroll-down branch clears it.
     */
    private boolean                isTouchDividePoint2Up = false;



    /**
     * Set only when the info child is an HKStockInfoFragment; updateFinanceData then also hands
     * finance data straight to it.
     */
    private FinanceStockFragment.FinanceUpdateListener mFinanceCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TriggerListener throws ClassCastException here and the
        // field stays null; every use of it is null-checked.
        try {
            mTriggerListener = (QuoteContract.TriggerListener)context;
        } catch (Exception e) {
            mTriggerListener = null;
        }

        try {
            mPushTriggerListener = (QuoteContract.PushListener)context;
        } catch (Exception e) {
            mPushTriggerListener = null;
        }

        try {
            // Created in onAttach, before initData, because setPresenter may request data at once,
            // and the resulting callbacks send messages to this handler.
            mPushHandler = new Handler(Looper.getMainLooper(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private long onResumeTimeBegin;
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(TAG, (Object) "onResume()");
        onResumeTimeBegin = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log(TAG, (Object) "onPause()");
    }

    /**
     * This title bar's text is replaced with the stock name by updateSymbolQuotation, but only
     * while it still shows the placeholder "--".
     */
    public void setTitleHandler(TitleBar topBar) {
        mTitleHandler = topBar;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_market_stock_detail_pager;
    }

    @Override
    protected void initLayout(View v) {
        scrollView = v.findViewById(R.id.scrollview_id);
        // Registering this fragment as listener lets onScrollChanged drive the subtitle switch;
        // the chart child's page-scroll handler also scrolls this view.
        scrollView.setOnScrollBottomListener(this);
    }

    /**
     * Sends the price formatted with the stock's decimals, the signed change percent and a fixed
     * color. A price that QuoteUtils.illegal rejects falls back to lastClose, so the subtitle
     * still shows a number.
     */
    private void changePctTriggered(QuoteContract.TriggerListener triggerListener, BaseStock stock) {
        int decimals = stock.dec;
        double price = QuoteUtils.illegal(stock.price) ? stock.lastClose : stock.price;
        double pct = stock.getChangePct();
        int color = getContext().getResources().getColor(R.color.black03);
        String pctStr = QuoteUtils.getPercentWithSign(pct, decimals);
        triggerListener.onChangePctTriggered(QuoteUtils.getPrice(price, decimals), pctStr, color);
    }

    @Override
    protected void initData() {
        setPresenter(new QuotePresenter(this, this));
        initFragments();

        // Native initialisation runs on a shared executor off the calling thread; nothing in this
        // class waits for it to finish.
        ExecutorHolder.get().execute(() -> {
            NdkLoader.init((Context) getActivity());
        });
    }

    private void initFragments() {
        // The factory picks child types from the stock type of mStock.marketId; any factory method
        // may return null, and that slot then gets no child.
        FragmentFactory factory = new FragmentFactory(Stocks.getStockType(mStock.marketId));
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        initFragments(factory, manager, transaction);
        // commitAllowingStateLoss lets the transaction go through even after the host has saved
        // its state, at the cost of that change not being kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each create method adds its own operation to the one shared transaction, which the caller
     * commits.
     */
    protected void initFragments(FragmentFactory factory, FragmentManager manager, FragmentTransaction transaction) {
        createTaxisFragment(factory, manager, transaction);
        createChartFragment(factory, manager, transaction);
        createTeletextFragment(factory, manager, transaction);
        createInfoFragment(factory, manager, transaction);
    }

    protected void createTaxisFragment(FragmentFactory factory, FragmentManager manager, FragmentTransaction transaction) {
        Fragment fragment = manager.findFragmentByTag(TAXIS);
        if(fragment == null) {
            DzBaseFragment dzbf = factory.createTaxisFragment();
            if(dzbf != null) {
                dzbf.setArguments(createBundle());
                transaction.add(R.id.taxis_layout_id, dzbf, TAXIS);
            }
        }
    }
    protected void createChartFragment(FragmentFactory factory, FragmentManager manager, FragmentTransaction transaction) {
        Fragment fragment = manager.findFragmentByTag(CHART);
        if(fragment == null) {
            DzBaseFragment dzbf = factory.createChartFragment();
            if(dzbf != null) {
                dzbf.setArguments(createBundle());
                // Only a StockChartFragment gets the page-scroll handler, which keeps its
                // container in view.
                if (dzbf instanceof StockChartFragment) {
                    ((StockChartFragment) dzbf).setPageScrollHandler(new PageScrollListener() {
                        @Override
                        public void handPageScroll(View mView) {
                            // After a 50 ms delay, scrolls just far enough to bring the bottom of
                            // the view's parent into sight. The parent must be a FrameLayout or
                            // the cast throws. Example: height 1000, scrollY 200, child bottom
                            // 1500 gives 1300 > 1000, so it scrolls down by 300.
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int scrollViewHeight = scrollView.getHeight();
                                    int childBottom = ((FrameLayout)mView.getParent()).getBottom();
                                    if (childBottom - scrollView.getScrollY() > scrollViewHeight) {
                                        scrollView.smoothScrollBy(0, (childBottom - scrollView.getScrollY()) - scrollViewHeight);
                                    }
                                }
                            }, 50);
                        }
                    });
                }
                transaction.replace(R.id.chart_layout_id, dzbf, CHART);
            }
        }
    }

    protected void createTeletextFragment(FragmentFactory factory, FragmentManager manager, FragmentTransaction transaction) {
        Fragment fragment = manager.findFragmentByTag(TELETEXT);
        if(fragment == null) {
            DzBaseFragment dzbf = factory.createTeletextFragment();
            if(dzbf != null) {
                dzbf.setArguments(createBundle());
                transaction.replace(R.id.teletext_layout_id, dzbf, TELETEXT);
                // The container's visibility follows whether a teletext child was created;
                // getView() is null-checked, so with no view yet the container keeps its layout
                // visibility.
                if (getView() != null)
                    getView().findViewById(R.id.teletext_layout_id).setVisibility(View.VISIBLE);
            } else {
                if (getView() != null)
                    getView().findViewById(R.id.teletext_layout_id).setVisibility(View.GONE);
            }
        }
    }

    protected void createInfoFragment(FragmentFactory factory, FragmentManager manager, FragmentTransaction transaction) {
        Fragment fragment = manager.findFragmentByTag(INFO);
        if(fragment == null) {
            DzBaseFragment dzbf = null;
            // International indexes never get an info child.
            if (!Stocks.isInternationalIndex(mStock.marketId))
                dzbf = factory.createInfoFragment();
            if(dzbf != null) {
                // Only an HKStockInfoFragment is kept as the finance listener; the cast assumes it
                // implements FinanceUpdateListener.
                if (dzbf instanceof HKStockInfoFragment)
                    mFinanceCallback = (FinanceStockFragment.FinanceUpdateListener) dzbf;
                dzbf.setArguments(createBundle());
                transaction.replace(R.id.info_layout_id, dzbf, INFO);
                // Even when an info child is added, its container is visible only for markets
                // where Stocks.isHKStockInfo holds; otherwise the child exists but is hidden.
                if (Stocks.isHKStockInfo(mStock.marketId)) {
                    if (getView() != null)
                        getView().findViewById(R.id.info_layout_id).setVisibility(View.VISIBLE);
                } else {
                    if (getView() != null)
                        getView().findViewById(R.id.info_layout_id).setVisibility(View.GONE);
                }
            } else {
                if (getView() != null)
                    getView().findViewById(R.id.info_layout_id).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every child gets the same arguments: mStock under "object", needGetDataCreating under "what"
     * and mPosition under "arg".
     */
    private Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", mStock);
        bundle.putBoolean("what", needGetDataCreating);
        bundle.putInt("arg", mPosition);
        return bundle;
    }


    @Override
    public void onRefresh(View v) {
        requestSymbolQuotation();
        refreshFragments();
    }

    @Override
    public void updateSymbolQuotation(List<Symbol> list) {
        // Only the first symbol is used, and a null or empty list is ignored; mStock copies its
        // fields, while mSymbol keeps the object so later pushes can patch it.
        if(list != null && list.size() > 0) {
            mStock.copy(list.get(0));
            mSymbol = list.get(0);

            // Replaces the "--" placeholder with the name on the main handler; once a real title
            // is set, later quotations leave it alone.
            if (mTitleHandler != null && mTitleHandler.titleView.getText().toString().equals("--")) {
                AppContext.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mTitleHandler.setTitle(mSymbol.name);
                    }
                });
            }
            //发布需要显示推送信息，通知外层主页面
            if (mPushTriggerListener != null) mPushTriggerListener.onPushTriggered();

            // A null obj marks a full quotation, so handleMessage refreshes the children from
            // mSymbol but skips the chart's push-list update.
            Message msg = Message.obtain();
            msg.what = MSG_WHAT_PUSH;
            msg.obj = null;
            mPushHandler.sendMessage(msg);

            // After each quotation, the board, index, warrant and 52-week requests are issued
            // again.
            requestIndex();
        }
    }

    public void requestIndex() {
        SimpleStock stock = new SimpleStock(mStock.marketId, mStock.code);
        //筛选行情
        //需要状态及检查状态，是否需要订阅
        if (!SubscribeUtils.needQuote(getContext(), stock.marketId)) {
            return;
        }

        mPresenter.onStockClick(stock);
        //board request
        int boardId = Stocks.getSpecialBlockIdBy(stock);
        // The block-market, special-board and index branches are exclusive and checked in that
        // order; getSpecialBlockIdBy returns -1 when no special board matches. A block market uses
        // its tradeCode converted to int as the id.
        if (Stocks.isBlockMarket(stock.marketId)) {
            mPresenter.onIndexRemoved(NumberUtils.toInt(mStock.tradeCode));
        } else if (boardId != -1) {
            //filter special index and subscribe
            mPresenter.onIndexRemoved(boardId);
        } else if (Stocks.isIndex(stock.marketId)) {
            int indexMarketId = stock.marketId;

            //判断是否是创业板指
            if (stock.equals(IndexStockConstants.gemIndex)) {
                // The gem index is requested with market id 2031 instead of its own market id.
                indexMarketId = 2031;//创业板
            }
            mPresenter.onIndexSelected(indexMarketId);
        }
        //判断刷新的是否是涡轮和牛熊证
        if (Stocks.isWarrant(stock.marketId)) {
            // The warrant and 52-week requests are independent of the branches above, so an index
            // can trigger both onIndexSelected and the 52-week request.
            mPresenter.onStockLongClick(stock);
        }

        if (Stocks.isHKMarket(stock.marketId) || Stocks.isIndex(stock.marketId)) {
            // 52WeekHighLow
            requestKlineData52Week(stock);
        }
    }

    /**
     * Fetches volume klines up to the local time and computes [high, low] from the first data
     * set's klines. The result is posted to the main thread, where it is written into the handicap
     * child only if that child is still found; an empty result does nothing.
     */
    private void requestKlineData52Week(final SimpleStock stock){
        MarketDataRepository repository = new MarketDataRepository(this);
        repository.fetchVolumeKline(stock, DateTimeUtils.getLocalTime(),  new ListCallbackAdapter<KlineDataSet>(){
            @Override
            public void onUpdateDataList(List<KlineDataSet> list, int code, String message) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                final double[] highLow2 = ChartUtils.get52WeekHighLow(list.get(0).klines);
                Runnable uiRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AbsHandicapFragment handicapFragment = getHandicapFragment();
                        if(handicapFragment != null)
                            handicapFragment.setWeek52HighLow(highLow2[0], highLow2[1]);
                    }
                };
                AppContext.getMainHandler().post(uiRunnable);
            }
        });
    }

    @Override
    public void updateSymbolWarrant(SymbolWarrant symbolWarrant) {
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_DATA;
        msg.obj = symbolWarrant;
        mPushHandler.sendMessage(msg);
    }

    @Override
    public void updateMarketUpDown(UpDownNum updown) {
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_DATA;
        msg.obj = updown;
        mPushHandler.sendMessage(msg);
    }

    @Override
    public void updateFinanceData(Finance finance) {
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_DATA;
        msg.obj = finance;
        mPushHandler.sendMessage(msg);

        // The finance listener is called on the calling thread, not via the handler, unlike the
        // handicap update above.
        if (mFinanceCallback != null) {
            mFinanceCallback.onFinanceUpdate(finance);
        }
    }

    @Override
    public void setPresenter(QuoteContract.StockListener presenter) {
        mPresenter = presenter;
        // Setting the presenter also performs the initial load when needGetDataCreating is true.
        if (needGetDataCreating) {
            requestSymbolQuotation();//请求即时行情
            refreshFragments();
        }
    }

    public Context getViewContext() {
        // Falls back to the application object when mActivity is null, so a context is returned
        // even without an activity.
        return mActivity != null ? mActivity : BUtils.getApp();
    }

    @Override
    protected void onFragmentShown(boolean needRefresh) {
        super.onFragmentShown(needRefresh);
        // The quotation is requested at once, and the children are told they are shown 300 ms
        // later; showFragments returns early if this fragment is no longer added by then.
        requestSymbolQuotation();
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragments();
            }
        }, 300);
        LogUtils.log(TAG, (Object) ("onFragmentShown() " + mStock));
    }

    private void requestSymbolQuotation() {
        SimpleStock stock = new SimpleStock(mStock.marketId, mStock.code);
        boolean lazy = SubscribeUtils.needQuote(getContext(), stock.marketId);
        // The needQuote result for the market is passed as the second argument of onStockChecked.
        mPresenter.onStockChecked(stock, lazy);
    }

    private void refreshFragments() {
        // A missing tag yields null, which the instanceof check skips; only children implementing
        // SwipeRefreshLayout.OnRefreshListener are refreshed.
        String[] tags = new String[]{TAXIS, CHART, TELETEXT, INFO};
        FragmentManager manager = getChildFragmentManager();
        for (String tag : tags) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment instanceof SwipeRefreshLayout.OnRefreshListener){
                ((SwipeRefreshLayout.OnRefreshListener)fragment).onRefresh();
            }
        }
    }

    private void showFragments() {
        // Guards the delayed call from onFragmentShown, since getChildFragmentManager throws when
        // the fragment is not attached.
        if(!isAdded()) {
            return;
        }
        String[] tags = new String[]{TAXIS, CHART, TELETEXT, INFO};
        FragmentManager manager = getChildFragmentManager();
        for (String tag : tags) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment instanceof DzBaseFragment){
                ((DzBaseFragment)fragment).onFragmentShown();
            }
        }
    }

    @Override
    protected void onFragmentHidden(boolean needRefresh) {
        super.onFragmentHidden(needRefresh);
    }

    /**
     * Returns the taxis child only if it is an AbsHandicapFragment; otherwise null, as it is when
     * this fragment is not added or the child is absent.
     */
    private AbsHandicapFragment getHandicapFragment()
    {
        if(!isAdded()) {
            return null;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAXIS);
        if(fragment instanceof AbsHandicapFragment)
        {
            return (AbsHandicapFragment)fragment;
        } else {
            return null;
        }
    }

    private DzBaseFragment getFragmentByInfoTag()
    {
        if(!isAdded()) {
            return null;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(INFO);
        if(fragment instanceof DzBaseFragment)
        {
            return (DzBaseFragment)fragment;
        } else {
            return null;
        }
    }
    private void updateHandicapFragment(final Symbol a, final UpDownNum b, final Finance c, final SymbolWarrant d) {
        // Each non-null argument goes to the matching updateView overload inside one runnable
        // given to post, and the handicap child is looked up only when that runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment handicapFragment = getHandicapFragment();
                if (handicapFragment != null) {
                    if (a != null) handicapFragment.updateView(a);
                    if (b != null) handicapFragment.updateView(b);
                    if (c != null) handicapFragment.updateView(c);
                    if (d != null) handicapFragment.updateView(d);
                }
            }
        });
    }

    /**
     * A single Symbol goes to a chart child that implements ViewUpdateCallback; the list overload
     * below goes to one that implements PushListCallback.
     */
    private void updateStockChartFragment(Symbol symbol) {
        if(!isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CHART);
        if(fragment instanceof ViewUpdateCallback) {
            ((ViewUpdateCallback)fragment).updateView(symbol);
        }
    }

    private void updateStockChartFragment(List<Symbol> list) {
        if(!isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CHART);
        if(fragment instanceof PushListCallback) {
            ((PushListCallback)fragment).updatePushList(list);
        }
    }

    private void updateTeletextFragment(Symbol symbol) {
        if(!isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TELETEXT);
        if(fragment instanceof ViewUpdateCallback) {
            ((ViewUpdateCallback)fragment).updateView(symbol);
        }
    }

    @Override
    public void onTickListPush(final List<TickPush> tickPush) {
        // Dropped when this fragment is not added or the market needs no quote; otherwise the same
        // tick list goes to both the teletext and the chart child, each only if it implements
        // TickPushCallback.
        if (!isAdded() || !SubscribeUtils.needQuote(getContext(), mStock.marketId)) {
            return; //没有订阅就忽略
        }
        post(new Runnable() {
            @Override
            public void run() {
                FragmentManager manager = getChildFragmentManager();
                Fragment fragment = manager.findFragmentByTag(TELETEXT);
                if (fragment instanceof TickPushCallback) {
                    ((TickPushCallback)fragment).updateTickPushList(tickPush);
                }
                fragment = manager.findFragmentByTag(CHART);
                if (fragment instanceof TickPushCallback) {
                    ((TickPushCallback)fragment).updateTickPushList(tickPush);
                }
            }
        });
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        //没有订阅就忽略
        if (!SubscribeUtils.needQuote(getContext(), mStock.marketId) || mSymbol == null) {
            return;
        }

        // Each pushed symbol is copied into both mSymbol and mStock, in list order.
        for (Symbol symbol : symbols) {
            //直接更新变化的值
            mSymbol.copyPush(symbol);
            mStock.copyPush(symbol);
        }

        Message msg = Message.obtain();
        msg.what = MSG_WHAT_PUSH;
        // The list itself rides in obj, so the chart also receives the raw pushes through
        // updatePushList.
        msg.obj = symbols;
        mPushHandler.sendMessage(msg);
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
        // Broker pushes go straight to the teletext child, without posting, and only if it
        // implements BrokerPushCallback.
        if (SubscribeUtils.needQuote(getContext(), mStock.marketId)) {
            Fragment f = getChildFragmentManager().findFragmentByTag(TELETEXT);
            if (f instanceof BrokerPushCallback) {
                ((BrokerPushCallback) f).updateBrokerPush(brokerSet);
            }
        }
    }

    @Override
    public void onServerTimePush(String time) {
        AbsHandicapFragment handicapFragment = getHandicapFragment();
        if(handicapFragment != null)
            handicapFragment.updateServerTimePush(time);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_WHAT_PUSH) {
            updateHandicapFragment(mSymbol, null, null, null);
            updateStockChartFragment(mSymbol);
            updateTeletextFragment(mSymbol);
            if (message.obj instanceof List) {
                updateStockChartFragment((List<Symbol>)message.obj);
            }

            if (mTriggerListener != null && isChangeTitleCodeContent)
                changePctTriggered(mTriggerListener, mStock);

            return true;
        } else if (message.what == MSG_WHAT_DATA) {
            // mSymbol is sent along with the extra object, so the handicap gets both in one
            // runnable; an obj of any other type is consumed without an update.
            final Object value = message.obj;
            if (value instanceof SymbolWarrant) {
                updateHandicapFragment(mSymbol, null, null, (SymbolWarrant)value);
            } else if (value instanceof UpDownNum) {
                updateHandicapFragment(mSymbol, (UpDownNum)value, null, null);
            } else if (value instanceof Finance) {
                updateHandicapFragment(mSymbol, null, (Finance)value, null);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes only the chart child, unlike refreshFragments, which covers all four tags.
     */
    private void refreshTrend(){
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CHART);
        if (fragment instanceof SwipeRefreshLayout.OnRefreshListener){
            ((SwipeRefreshLayout.OnRefreshListener)fragment).onRefresh();
        }

    }

    /*
    * 刷新当前股票
    * */
    public void refresh() {
        // Runs one second later; exceptions from the request or the chart refresh are caught and
        // printed, so they do not propagate out of the posted runnable.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestSymbolQuotation();
                    refreshTrend();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void onScrollStopped(View target, int adjustScrollY) {
        getFragmentByInfoTag();
    }

    @Override
    public void onScrollChanged(int oldScrollX, int scrollX, int oldScrollY, int scrollY) {
        getFragmentByInfoTag();
        onSubtitleTriggered(mTriggerListener, scrollY, scrollX);
    }

    @Override
    public void onScrollBottom(View target, int adjustScrollY, int adjustScrollYY, int oldScrollX, int oldScrollY) {

    }


    /**
     * Two-state switch around a divide point of BUtils.dp2px(55). If firstY > currentY and
     * currentY is at or below the point, the code is shown once, latched by isTouchDividePoint2Up.
     * If currentY > firstY and currentY is at or above the point, price/percent is shown on every
     * such call and later quotes keep refreshing it. Equal values do nothing. Example with a point
     * of 110: (200, 100) shows the code; (50, 120) shows the price.
     */
    protected void onSubtitleTriggered(QuoteContract.TriggerListener subtitleListener, int firstY, int currentY) {
        //添加分隔断歌
        int dividePoint = BUtils.dp2px(55);
        if (firstY > currentY) {
            if (currentY <= dividePoint && !isTouchDividePoint2Up) {
                isTouchDividePoint2Up = true;

                isChangeTitleCodeContent = false;
                if (subtitleListener != null && mStock != null) {
                    subtitleListener.onStockCodeTriggered(mStock.code);
                }
            }

        } else {
            if(currentY > firstY && currentY >= dividePoint) {
                if (mStock != null) {
                    isTouchDividePoint2Up = false;

                    isChangeTitleCodeContent = true;
                    if (subtitleListener != null) {
                        changePctTriggered(subtitleListener, mStock);
                    }
                }
            }
        }
    }

}
