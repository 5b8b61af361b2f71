/*
 * Landscape version of the trade-detail list, fed by the KlineLandScapeFragment ancestor's stock
 * bean instead of StockIndexDetailsFragment. initView finds that ancestor first, then sets up the
 * RecyclerView and loads data. A TrendPusher snapshot is reversed, appended to beanList and drawn,
 * after which a quote-socket subscription prepends each pushed batch to the same list. onDestroy
 * unsubscribes from the socket manager.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.RecyclerTextBinding;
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
import com.telrerel.yxg.view.adapter.market.quotation.LandscapeTickSeriesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横屏成交明细
 */
public class DetailLandscapeFragment extends BaseFragment<RecyclerTextBinding> implements PushCallbacks.PushListener {

    private LandscapeTickSeriesAdapter detailAdapter;
    /**
     * Shared by the snapshot and push callbacks, and passed by reference to the adapter on every
     * update.
     */
    private List<KTickSeriesBean> beanList = new ArrayList<>();
    private TrendPusher minuteChartDataPresenter;
    private KlineLandScapeFragment klineLandScapeFragment;

    @Override
    protected void initView(RecyclerTextBinding mbind) {
        // Resolved first because initData and the push handlers read klineLandScapeFragment.
        klineLandScapeFragment = getKlineLandscapeFragment(this);
        initRecyclerView();
        initData();
    }

    private KlineLandScapeFragment getKlineLandscapeFragment(Fragment fragment) {
        // One ancestor per pass; throws RuntimeException when the chain ends without a
        // KlineLandScapeFragment.
        do {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                throw new RuntimeException("栈顶找不到KlineLandscapeFragment，检查代码");
            }
            if (parent instanceof KlineLandScapeFragment) {
                return (KlineLandScapeFragment) parent;
            }
            fragment = parent;
        } while (true);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mbind.recycler.setLayoutManager(manager);
        detailAdapter = new LandscapeTickSeriesAdapter(getContext());
        this.mbind.recycler.setAdapter(detailAdapter);
    }

    public void initData() {
        minuteChartDataPresenter = new TrendPusher(this, klineLandScapeFragment.getStockBean());
        minuteChartDataPresenter.subscribeTicks(rawDatas -> {
            // The snapshot list is reversed in place, then appended after any entries already
            // held.
            Collections.reverse(rawDatas);
            beanList.addAll(rawDatas);
            AppContext.getHandler().post(this::updateAdapter);
            // Subscribing only after the snapshot is stored means pushed ticks are inserted in
            // front of it.
            initPush();
        });
    }

    private void updateAdapter() {
        detailAdapter.updateTicks(beanList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the singleton socket manager from delivering ticks to this destroyed fragment.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    private void initPush() {
        SymbolMark symbolMark = new SymbolMark(klineLandScapeFragment.getStockBean().getMarketId(),
                klineLandScapeFragment.getStockBean().getCode());
        QuoteSocketManager quoteSocketManager = QuoteSocketManager.SingletonHolder.getInstance();
        quoteSocketManager.subscribe(symbolMark, this);
    }

    @Override
    public void onServerTimePush(String s) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {

    }

    @Override
    public void onTickListPush(List<TickPush> list) {
        // Empty batches are ignored entirely.
        if (!StringUtils2.isEmpty(list)) {
            List<KTickSeriesBean> ktickList = new ArrayList<>();
            // Unit strings are read once per batch rather than per tick.
            String[] unit = AppContext.getAppContext().getResources().getStringArray(R.array.number_unit);
            for (Tick tick : list) {
                KTickSeriesBean bean = new KTickSeriesBean();
                // Volume is divided by 100.0 then formatted to 2 decimals, e.g. 4500 → 45.0.
                bean.setVolume(QuoteUtils.getVolume(tick.volume / 100.0, 2,
                        false, unit));
                bean.setBalance(QuoteUtils.getAmount(tick.amount, 2,
                        false, unit));
                bean.setDirection(tick.flag);
                bean.setPrice(QuoteUtils.getPrice(tick.price, 2));
                bean.setSymbol(klineLandScapeFragment.getSymbol());
                int timeZone = MarketUtils.getTimeZone(AppContext.getAppContext(), klineLandScapeFragment.getStockBean().getMarketId());
                // Hours from getTimeZone times 3600000 ms, e.g. 8 → 28,800,000 ms, shift the tick
                // time before "HH:mm" formatting.
                bean.setTime(DateTimeUtils.convertToDate(DateTimeUtils.getTime(tick.time, 3600000 * timeZone), "HH:mm"));
                ktickList.add(bean);
            }
            // Prepends the whole batch in its own order; no duplicate check against existing rows.
            beanList.addAll(0, ktickList);
            AppContext.getHandler().post(() -> detailAdapter.updateTicks(beanList));
        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_landscape;
    }

    @Override
    public void lazyload() {

    }
}
