/*
 * Shows a stock's trade-by-trade detail list in a vertical RecyclerView. On view setup it climbs
 * the parent chain to find the StockIndexDetailsFragment that holds the stock info. It then asks a
 * TrendPusher for the initial ticks, which are reversed, appended to beanList and drawn through
 * AppContext's handler. Only after that snapshot arrives does it subscribe to the quote socket,
 * and each pushed batch is converted to display beans and inserted at the front of the same
 * beanList. The socket subscription is dropped in onDestroy.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.MarketRecyclerBinding;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.TrendPusher;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TickSeriesAdapter;
import com.telrerel.yxg.view.widget.market.AppBarBanRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个股成交明细
 */
public class DetailFragment extends BaseFragment<MarketRecyclerBinding> implements PushCallbacks.PushListener {

    private TickSeriesAdapter detailAdapter;
    /**
     * Both the snapshot callback and the push callback write to this list, and the adapter is
     * always handed this same list reference, never a copy.
     */
    private List<KTickSeriesBean> beanList = new ArrayList<>();
    private TrendPusher minuteChartDataPresenter;
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private AppBarBanRecyclerView recycler;

    @Override
    protected void initView(MarketRecyclerBinding mbind) {
        // Must be assigned before initRecyclerView, which reads the field.
        recycler = this.mbind.recycler;
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        detailAdapter = new TickSeriesAdapter(getContext());
        recycler.setAdapter(detailAdapter);
        // The lookup has to finish here, before initData, because initData and the push handlers
        // dereference stockIndexDetailsFragment.
        stockIndexDetailsFragment = getStockIndexDetailsFragment(this);
    }

    //找到StockIndexDetailsFragment
    private StockIndexDetailsFragment getStockIndexDetailsFragment(Fragment fragment) {
        // Climbs one ancestor per pass: this → pager parent → StockIndexDetailsFragment returns
        // after two passes, while reaching a fragment with no parent throws RuntimeException.
        do {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                throw new RuntimeException("栈顶找不到StockIndexDetailsFragment，检查代码");
            }
            if (parent instanceof StockIndexDetailsFragment) {
                return (StockIndexDetailsFragment) parent;
            }
            fragment = parent;
        } while (true);
    }

    public void initData() {
        minuteChartDataPresenter = new TrendPusher(this, stockIndexDetailsFragment.getStockInfo());
        minuteChartDataPresenter.subscribeTicks(rawDatas -> {
            // Reverses the delivered list in place before it is appended behind anything already
            // in beanList.
            Collections.reverse(rawDatas);
            beanList.addAll(rawDatas);
            // The adapter update goes through AppContext's handler instead of running inside the
            // callback.
            AppContext.getHandler().post(this::updateAdapter);
            // Live ticks are subscribed only after the snapshot is in beanList, so pushed entries
            // are prepended to a list that already holds it.
            initPush();
        });
    }

    private void initPush() {
        SymbolMark symbolMark = new SymbolMark(stockIndexDetailsFragment.getStockInfo().getMarketId(),
                stockIndexDetailsFragment.getStockInfo().getCode());
        QuoteSocketManager quoteSocketManager = QuoteSocketManager.SingletonHolder.getInstance();
        quoteSocketManager.subscribe(symbolMark, this);
    }

    private void updateAdapter() {
        detailAdapter.updateTicks(beanList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the singleton QuoteSocketManager would keep calling onTickListPush on a
        // destroyed fragment.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public void onServerTimePush(String s) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {

    }

    @Override
    public void onTickListPush(List<TickPush> list) {
        // A batch that StringUtils2.isEmpty reports as empty changes nothing and triggers no
        // redraw.
        if (!StringUtils2.isEmpty(list)) {
            List<KTickSeriesBean> ktickList = new ArrayList<>();
            // The unit strings are loaded once per batch and shared by every tick in it.
            String[] unit = AppContext.getAppContext().getResources().getStringArray(R.array.number_unit);
            for (Tick tick : list) {
                KTickSeriesBean bean = new KTickSeriesBean();
                // Volume is divided by 100.0 before formatting to 2 decimals, e.g. 12300 becomes
                // 123.0.
                bean.setVolume(QuoteUtils.getVolume(tick.volume / 100.0, 2,
                        false, unit));
                bean.setBalance(QuoteUtils.getAmount(tick.amount, 2,
                        false, unit));
                bean.setDirection(tick.flag);
                bean.setPrice(QuoteUtils.getPrice(tick.price, 2));
                bean.setSymbol(stockIndexDetailsFragment.getSymbol());
                // The market's time-zone hours become a millisecond offset: 8 gives 3600000 × 8 =
                // 28,800,000 ms, and the shifted time is formatted as "HH:mm".
                int timeZone = MarketUtils.getTimeZone(AppContext.getAppContext(), stockIndexDetailsFragment.getStockInfo().getMarketId());
                bean.setTime(DateTimeUtils.convertToDate(DateTimeUtils.getTime(tick.time, 3600000 * timeZone), "HH:mm"));
                ktickList.add(bean);
            }
            // The batch goes in at index 0 in its own order, ahead of all older entries, with no
            // duplicate check.
            beanList.addAll(0, ktickList);
            AppContext.getHandler().post(() -> detailAdapter.updateTicks(beanList));
        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void lazyload() {

    }
}
