/*
 * Shows the user's self-selected stocks on the home screen as a paged feed of entries, each
 * carrying stock symbols and filtered by a type tab. OptionalStockLoader fetches pages and calls
 * back getData or emptySelfStock. getData replaces or appends adapter rows, rebuilds the `stocks`
 * market/code list and asks MarketDataRepository for quote snapshots. Those snapshots and later
 * socket pushes both go through optionalDataProcessor, which writes prices onto matching symbol
 * beans and refreshes rows. Subscribing follows the first quote fetch, and unsubscribing happens
 * in onDestroyView.
 */
package com.telrerel.yxg.view.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.OptionalStockCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.HomeFragmentBaseBinding;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.home.HomeOptionalStockAdapter;
import com.telrerel.yxg.viewmodel.home.OptionalStockLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页自选
 */
public class HomeOptionalStockFragment extends BaseFragment<HomeFragmentBaseBinding>
        implements View.OnClickListener, OptionalStockCallback, PushCallbacks.PushListener, HomeOptionalStockAdapter.OnStockItemClickListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Page loader whose public type and pageNum fields this fragment writes to choose the tab and
     * the page before each load.
     */
    private OptionalStockLoader presenter;
    private HomeOptionalStockAdapter adapter;
    /** 自选股票列表 */
    List<SimpleStock> stocks = new ArrayList<>();
    /**
     * Fetches quote snapshots for the symbols held in `stocks`.
     */
    private MarketDataRepository mPresenter;
    /**
     * Set when the add button is tapped or the list comes back empty, and cleared by the next
     * getData; while set, each onResume reloads the first page so stocks added on another screen
     * appear on return.
     */
    private boolean isStartAddStock = false;
    /**
     * Key of the shared LiveData that this fragment observes for a Boolean telling it whether to
     * reload.
     */
    public static final String ADD_OPTIONAL_STOCK = "ADD_OPTIONAL_STOCK";

    @Override
    protected void initView(HomeFragmentBaseBinding binding) {
        adapter = new HomeOptionalStockAdapter(getActivity());
        adapter.itemClickListener = this;
        mPresenter = new MarketDataRepository(this);
        presenter = new OptionalStockLoader(this);
        mbind.recyclerView.setAdapter(adapter);
        mbind.tvAll.setSelected(true);
        initData();
    }

    private void initData(){
        // The loading state is shown before the first request, and load-more is enabled until a
        // short page disables it.
        mbind.statusView.showLoading();
        mbind.refreshLayout.setEnableLoadmore(true);
        // Only this first load and the retry listener pass the status view to the loader; every
        // other reload passes null.
        presenter.loadSelfStocks(true, mbind.statusView, getViewLifecycleOwner());
        // With an expired token a static top image is shown above the list.
        if(UserConfig.getInstance().tokenExpired){
            mbind.ivTop.setVisibility(View.VISIBLE);
            mbind.ivTop.setImageResource(R.mipmap.ic_home_optional_stock);
        }
        else {
            mbind.ivTop.setVisibility(View.GONE);
        }
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is created in initView, so the null check covers a resume before that.
        if (isStartAddStock) {
            if (presenter != null) {
                presenter.loadSelfStocks(true, null, getViewLifecycleOwner());
            }
        }
    }

    private void initListener() {
        mbind.refreshLayout.setOnRefreshListener(this);
        mbind.refreshLayout.setOnLoadmoreListener(this);
        mbind.statusView.setOnRetryGetDataListener(() -> presenter.loadSelfStocks(true, mbind.statusView, getViewLifecycleOwner()));
        //新闻tab点击事件
        mbind.tvAll.setOnClickListener(this);
        mbind.tvAnnouncement.setOnClickListener(this);
        mbind.tvNews.setOnClickListener(this);
        mbind.tvReport.setOnClickListener(this);
        mbind.emptyInclude.addOptionalBt.setOnClickListener(this);
        // Reloads only when false is posted and the adapter already holds rows; while the adapter
        // list is empty the post is ignored here.
        LiveDataStore.Holder2.instance.getOrCreate(ADD_OPTIONAL_STOCK).observe(getViewLifecycleOwner(), value -> {
            Boolean aBoolean = (Boolean) value;
            if (adapter != null && !StringUtils.isEmpty(adapter.stocks)) {
                if (!aBoolean)
                    presenter.loadSelfStocks(true, null, getViewLifecycleOwner());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tabs map to loader types: all 0, news 1, announcement 2, report 3. Tapping the tab that
        // is already selected only records the click and returns, so no reload happens.
        switch (view.getId()) {
            case R.id.add_optional_bt://添加自选
                // Set before leaving so the onResume that follows the search screen reloads the
                // list.
                isStartAddStock = true;
                NewSearchActivity.start(getActivity());
                break;
            case R.id.tv_all://全部
                if (presenter.type == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvAll.setSelected(true);
                mbind.tvReport.setSelected(false);
                mbind.tvNews.setSelected(false);
                mbind.tvAnnouncement.setSelected(false);
                presenter.type = 0;
                break;
            case R.id.tv_announcement://公告
                if (presenter.type == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvAnnouncement.setSelected(true);
                mbind.tvReport.setSelected(false);
                mbind.tvNews.setSelected(false);
                mbind.tvAll.setSelected(false);
                presenter.type = 2;
                break;
            case R.id.tv_news://新闻
                if (presenter.type == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvNews.setSelected(true);
                mbind.tvReport.setSelected(false);
                mbind.tvAll.setSelected(false);
                mbind.tvAnnouncement.setSelected(false);
                presenter.type = 1;
                break;
            case R.id.tv_report:
                if (presenter.type == 3) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvReport.setSelected(true);
                mbind.tvAll.setSelected(false);
                mbind.tvNews.setSelected(false);
                mbind.tvAnnouncement.setSelected(false);
                presenter.type = 3;
                break;
            default:
                break;
        }
        // Shared tail for the add button, a tab change and unknown ids. The adapter mode follows
        // the type, and load-more is re-enabled because an earlier short page may have turned it
        // off.
        adapter.mode = presenter.type;
        mbind.refreshLayout.setEnableLoadmore(true);
        presenter.loadSelfStocks(true, null, getViewLifecycleOwner());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void getDataFair(boolean refresh){
    }

    private void jump2StockDetail(HomeOptionalStockListBean.SymbolsBean symbolsBean) {
        // A market id of -1 marks a symbol that cannot be opened, so a toast is shown and nothing
        // is started.
        if (symbolsBean.getMarketId() == -1) {
            ToastUtils.showToast("\u8be5\u80a1\u7968\u4fe1\u606f\u5f02\u5e38\uff0c\u65e0\u6cd5\u67e5\u770b\u8be6\u60c5");
            return;
        }
        int marketId = symbolsBean.getMarketId();
        BaseStock info = new BaseStock();
        info.name = symbolsBean.getName();
        info.marketId = symbolsBean.getMarketId();
        // The code is the symbol text before its first dot, e.g. "600000.SS" gives "600000".
        info.code = symbolsBean.getSymbol().substring(0, symbolsBean.getSymbol().indexOf("."));
        info.symbol = symbolsBean.getSymbol();
        info.tradeCode = symbolsBean.getTradeCode();
        // SZ, SH and BJ markets and ids 3 and 1003 open StockIndexActivity with one
        // StockDetailBean; every other market opens HkStockDetailActivity with the BaseStock built
        // above.
        if (Stocks.isSZMarket(marketId) || Stocks.isSHMarket(marketId) || Stocks.isBJMarket(marketId) || marketId == 3 || marketId == 1003) {
            final List<StockDetailBean> infos = new ArrayList<>();
            if (Stocks.isSZMarket(symbolsBean.getMarketId()) || Stocks.isSHMarket(symbolsBean.getMarketId()) || Stocks.isBJMarket(symbolsBean.getMarketId()) || symbolsBean.getMarketId() == 3 || symbolsBean.getMarketId() == 1003) {
                String detailSymbol = symbolsBean.getSymbol();
                if (detailSymbol.contains(".")) {
                    // The adapter's bean is left as is. Any suffix is dropped, then SZ
                    // gets ".SZ", SH ".SS" and BJ ".BJ". Ids 3 and 1003 keep the bare code.
                    detailSymbol = detailSymbol.substring(0, detailSymbol.indexOf("."));
                }
                if (!detailSymbol.contains(".")) {
                    if (Stocks.isSZMarket(marketId)) {
                        detailSymbol = detailSymbol + ".SZ";
                    }
                    if (Stocks.isSHMarket(marketId)) {
                        detailSymbol = detailSymbol + ".SS";
                    }
                    if (Stocks.isBJMarket(marketId)) {
                        detailSymbol = detailSymbol + ".BJ";
                    }
                }
                // Both symbol and code get the suffixed symbol, e.g. "000001.XX" on an SZ market
                // becomes "000001.SZ".
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.symbol = detailSymbol;
                stockDetailBean.code = detailSymbol;
                stockDetailBean.market = symbolsBean.getMarketId();
                stockDetailBean.name = symbolsBean.getName();
                infos.add(stockDetailBean);
            }
            StockIndexActivity.startStockDetail(getActivity(), infos, 0);
        } else {
            List<BaseStock> infos = new ArrayList<>(1);
            infos.add(info);
            HkStockDetailActivity.start(getActivity(), infos);
        }
    }

    /**
     * 自选列表行情数据处理器
     * @param symbolsBeans
     */
    private void optionalDataProcessor(List<Symbol> symbolsBeans) {
        // Quotes are keyed as code + "-" + market, e.g. code "000001" on market 1 gives
        // "000001-1". The lookup below builds the same key from the text before the dot and the
        // market id, and a duplicate key keeps the later quote.
        HashMap<String, Symbol> quoteMap = new HashMap<>();
        for (Symbol symbol : symbolsBeans) {
            quoteMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        Symbol symbol;
        // Every symbol of every entry is checked, so a stock that appears in several entries has
        // each copy updated.
        for (int i = 0; i < adapter.stocks.size(); i++) {
            HomeOptionalStockListBean optionalStockListBean = adapter.stocks.get(i);
            for (int j = 0; j < optionalStockListBean.getSymbols().size(); j++) {
                HomeOptionalStockListBean.SymbolsBean symbolsBean = optionalStockListBean.getSymbols().get(j);
                symbol = quoteMap.get(symbolsBean.getSymbol().substring(0, symbolsBean.getSymbol().indexOf(".")) + "-" + symbolsBean.getMarketId());
                //如果没有行情数据，则不展示
                if (symbol != null) {
                    // The quote's close is preferred, rounded to two decimals by
                    // QuoteUtils.getPrice and parsed back to a double; otherwise the bean's
                    // previous close is copied into the quote so the change rate below has a base.
                    if (!Double.isNaN(symbol.lastClose)) {
                        symbolsBean.setPre_close(Double.parseDouble(QuoteUtils.getPrice(symbol.lastClose, 2)));
                    } else if (symbolsBean.getPre_close() != Double.NaN) {
                        symbol.lastClose = symbolsBean.getPre_close();
                    }
                    if (!Double.isNaN(symbol.price)) {
                        symbolsBean.setCurrent(Double.parseDouble(QuoteUtils.getPrice(symbol.price, 2)));
                        // The value from getChangPercent is stored times 100, and only when it is
                        // a number.
                        double zfd = QuoteUtils.getChangPercent(symbol.price, symbol.lastClose);
                        if (!Double.isNaN(zfd)) {
                            symbolsBean.setChange_rate(zfd * 100);
                        }
                    }
                    if (adapter != null) {
                        // Payload 1 asks the adapter for a partial rebind of row i; this runs once
                        // per matched symbol, so one row can be notified several times.
                        adapter.notifyItemChanged(i, 1);
                        mbind.recyclerView.requestLayout();
                    }
                }

            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call pushes no longer reach this fragment, whose push handler touches the
        // adapter and the binding.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public void onItemClick(HomeOptionalStockListBean homeOptionalStockListBean) {
        // Info types 1, 2 and 3 all open NoticeDetailActivity with id, media, page type 2 and
        // BUNDLE_WHERE equal to the type. Only type 2 also passes the title, and any other type
        // opens nothing.
        if (homeOptionalStockListBean.getInfoType() == 1) {
            Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_DETAIL_ID", homeOptionalStockListBean.getId());
            bundle.putInt("BUNDLE_WHERE", 1);
            bundle.putInt("BUNDLE_PAGE_TYPE", 2);
            bundle.putString("BUNDLE_MEDIA", homeOptionalStockListBean.getMedia());
            startActivity(intent.putExtras(bundle));
        } else if (homeOptionalStockListBean.getInfoType() == 2) {
            Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_DETAIL_ID", homeOptionalStockListBean.getId());
            bundle.putInt("BUNDLE_WHERE", 2);
            bundle.putInt("BUNDLE_PAGE_TYPE", 2);
            bundle.putString("BUNDLE_MEDIA", homeOptionalStockListBean.getMedia());
            bundle.putString("notice_title", homeOptionalStockListBean.getTitle());
            startActivity(intent.putExtras(bundle));
        } else if (homeOptionalStockListBean.getInfoType() == 3) {
            Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_MEDIA", homeOptionalStockListBean.getMedia());
            bundle.putInt("BUNDLE_PAGE_TYPE", 2);
            bundle.putString("BUNDLE_DETAIL_ID", homeOptionalStockListBean.getId());
            bundle.putInt("BUNDLE_WHERE", 3);
            startActivity(intent.putExtras(bundle));
        }
    }

    @Override
    public void onItemStockClick(HomeOptionalStockListBean.SymbolsBean homeOptionalStockListBean) {
        //个股点击
        jump2StockDetail(homeOptionalStockListBean);
    }

    @Override
    public void getData(List<HomeOptionalStockListBean> list, boolean isRefresh) {
        // Any delivered result clears the reload flag and hides the empty views.
        isStartAddStock = false;
        mbind.emptyView.setVisibility(View.GONE);
        mbind.emptyInclude.emptyContent.setVisibility(View.GONE);
        mbind.statusView.showState(4);
        mbind.contentLayout.setVisibility(View.VISIBLE);
        // Pages hold up to 20 entries: a page of 20 or more keeps load-more on, while a shorter,
        // null or empty one turns it off and shows the no-more footer, e.g. 12 entries mark the
        // last page.
        if (!StringUtils.isEmpty(list) && list.size() >= 20) {
            adapter.showNoMore = false;
        } else {
            mbind.refreshLayout.setEnableLoadmore(false);
            adapter.showNoMore = true;
        }
        if (isRefresh) {
            mbind.refreshLayout.finishRefresh();
            // An empty refresh shows state 3 and hides the list, and the adapter keeps its old
            // rows.
            if (list == null || list.size() == 0) {
                mbind.statusView.showState(3);
                mbind.refreshLayout.setVisibility(View.GONE);
            } else {
                mbind.refreshLayout.setVisibility(View.VISIBLE);
                adapter.stocks = list;
                adapter.notifyDataSetChanged();
            }
        } else {
            mbind.refreshLayout.finishLoadmore();
            // The old size is taken before appending so the inserted range starts at the first new
            // row.
            int size = adapter.stocks.size();
            if (list != null) {
                adapter.stocks.addAll(list);
                adapter.notifyItemRangeInserted(size, list.size());
            }
        }
        // `stocks` is rebuilt from this page's list only, so after a load-more it holds just the
        // new page's symbols. An empty or null list leaves the previous contents.
        if (!StringUtils.isEmpty(list)) {
            stocks.clear();
            for (HomeOptionalStockListBean bean : list) {
                for (int j = 0; j < bean.getSymbols().size(); j++) {
                    HomeOptionalStockListBean.SymbolsBean symbolsBean = bean.getSymbols().get(j);
                    if (symbolsBean.getMarketId() != -1) {
                        stocks.add(new SimpleStock(symbolsBean.getMarketId(), symbolsBean.getSymbol().substring(0, symbolsBean.getSymbol().indexOf("."))));
                    }
                }
            }
        }

        //统一获取行情数据
        mPresenter.fetchSymbolsInternal(stocks, true, new ListCallbackAdapter<Symbol>() {
            // Quotes are applied first; subscribing then waits for the UI thread and runs only
            // while the activity and the view still exist.
            @Override
            public void onUpdateDataList(List<Symbol> data, int type, String time) {
                super.onUpdateDataList(data, type, time);
                //订阅推送
                optionalDataProcessor(data);
                // getActivity returns null once the fragment is detached, and then no subscription
                // is made.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (getView() != null) {
                        subscribeStocks();
                    }
                });
            }
        });
    }

    /**
     * 订阅推送
     */
    private void subscribeStocks() {
        // Subscribes the current `stocks` with this fragment as listener, so quote pushes arrive
        // in onQuoteListPush.
        QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(stocks, this);
    }

    @Override
    public void emptySelfStock() {
        // Hides the list and shows the add prompt; the flag makes the next onResume reload after
        // the user adds a stock.
        mbind.refreshLayout.setVisibility(View.GONE);
        mbind.contentLayout.setVisibility(View.GONE);
        isStartAddStock = true;
        mbind.emptyView.setVisibility(View.VISIBLE);
        mbind.emptyInclude.emptyContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh re-enables load-more that an earlier short page may have turned off.
        mbind.refreshLayout.setEnableLoadmore(true);
        presenter.loadSelfStocks(true, null, getViewLifecycleOwner());
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNum is increased before the call, and a load with refresh false ends in getData
        // appending rows.
        presenter.pageNum = presenter.pageNum + 1;
        presenter.loadSelfStocks(false, null, getViewLifecycleOwner());
    }

    @Override
    public void lazyload() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_optionalstock;
    }



    /**
     * Of the push callbacks only quote lists are used; server time, broker sets and tick lists are
     * ignored.
     */
    @Override
    public void onServerTimePush(String timeStamp) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickListPush) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> quoteListPush) {
        // Pushed quotes go through the same merge as the initial snapshot fetch.
        optionalDataProcessor(quoteListPush);
    }

}
