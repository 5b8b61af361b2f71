/*
 * Shows a multi-day minute chart for the stock of the parent StockIndexDetailsFragment, and keeps
 * it current from quote pushes. initView reads the symbol from the parent, configures the
 * MinuteView and builds a TrendPusher that requests the latest trend. It then subscribes this
 * fragment to quote pushes for the parent's base stock. getMinuteData replaces the cached list
 * with a full snapshot, and onQuoteListPush merges each push into that cache through the
 * presenter. Pushes are ignored until the presenter exists, and the subscription ends in
 * onDestroy.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.MinuteCallback;
import com.telrerel.yxg.databinding.MinuteViewBaseBinding;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.TrendPusher;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorUtils;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 五日缩略图
 */
public class FiveDayKFragment extends BaseFragment<MinuteViewBaseBinding> implements MinuteCallback, PushCallbacks.PushListener {
    /**
     * Chart view taken from the binding in initView; later uses check it for null first.
     */
    MinuteView five_day_minute;
    private String tag;

    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private String symbol;
    /**
     * Working copy of the chart data; each push merges into it, so it must hold the latest
     * snapshot before pushes are useful.
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>(); //记录更新分时数据
    /**
     * Stays null when the parent has no stock info, and then every quote push is ignored; its
     * preClose field is the reference close used when redrawing after a push.
     */
    private TrendPusher minuteChartDataPresenter;

    @Override
    protected void initView(MinuteViewBaseBinding contentView) {
        // The cast requires the direct parent to be a StockIndexDetailsFragment; the symbol is
        // read once here and later filters incoming snapshots.
        stockIndexDetailsFragment = (StockIndexDetailsFragment) getParentFragment();
        symbol = stockIndexDetailsFragment.getSymbol();
        five_day_minute = mbind.minuteView;
        if (five_day_minute != null) {
            five_day_minute.setToCalculateAvg(false);
            initKLine();
        }
        // The trend request starts before the push subscription, and the subscription is keyed by
        // the parent base stock's market id and code.
        initData();
        QuoteSocketManager.SingletonHolder.getInstance().subscribe(
                new SymbolMark(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code),
                this
        );
    }

    private void initKLine() {
        five_day_minute.setToShowAvg(true);
        five_day_minute.setIsDaysMinute(true);
        // The minute button opens the landscape chart with mode 1 when IndicatorUtils reports the
        // parent's indicator as not selectable, and mode 2 otherwise.
        five_day_minute.setOnMinuteBtnClickCallBack(() -> {
            if (!IndicatorUtils.isSelectable(stockIndexDetailsFragment.getIndicatorName())) {
                stockIndexDetailsFragment.toKlineLandscape(1);
            } else {
                stockIndexDetailsFragment.toKlineLandscape(2);
            }
        });
        // A long press hands the touched point to the parent, and releasing it passes null so the
        // parent can clear that point.
        five_day_minute.setOnLongListener(new MinuteView.OnLongPressListener() {
            @Override
            public void onSelect(MinuteBean data) {
                if (stockIndexDetailsFragment != null) {
                    stockIndexDetailsFragment.setMinuteDotData(data);
                }
            }

            @Override
            public void onDeselect() {
                if (stockIndexDetailsFragment != null) {
                    stockIndexDetailsFragment.setMinuteDotData(null);
                }
            }
        });
    }

    @Override
    public void lazyload() {
    }

    public void initData() {
        if (stockIndexDetailsFragment.getStockInfo() != null) {
            beginRequestFiveDayMinuteChartData(stockIndexDetailsFragment.getStockInfo());
        }

    }

    public void beginRequestFiveDayMinuteChartData(StockSummaryBean mStockInfo) {
        // Every call replaces the presenter, and this fragment is passed in so the trend result
        // can come back through getMinuteData.
        minuteChartDataPresenter = new TrendPusher(this, mStockInfo, this);
        minuteChartDataPresenter.requestLatestTrend();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getMinuteData(List<MinuteBean> minuteBeans, float preClose) {
        if (StringUtils.isEmpty(minuteBeans)) {
            return;
        }
        // Snapshots for another symbol are dropped; the match ignores case, so "abc" is accepted
        // for symbol "ABC".
        if (!symbol.equalsIgnoreCase(minuteBeans.get(0).getSymbol())) {
            return;
        }
        // The beans are copied into the fragment's own list, so later merges work on the cache and
        // not on the caller's list.
        minuteBeanList.clear();
        minuteBeanList.addAll(minuteBeans);
        tag = minuteBeans.get(0).getSymbol();
        if (five_day_minute != null) {
            five_day_minute.updateDataWithClose(minuteBeans, preClose);
            if (minuteChartDataPresenter != null) {
                // The previous close is kept on the presenter because onQuoteListPush redraws with
                // that value.
                minuteChartDataPresenter.preClose = preClose;
            }
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        // Only the first symbol in a push is merged, and nothing happens until a presenter exists.
        if (mbind.minuteView != null) {
            Symbol symbol = list.get(0);
            if (minuteChartDataPresenter != null) {
                // The merged list replaces the cache, so the next push builds on this result.
                minuteBeanList = minuteChartDataPresenter.mergePushMinute(minuteBeanList, symbol);
                mbind.minuteView.updateData(minuteBeanList, minuteChartDataPresenter.preClose);
            }
        }
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unsubscribe happens in onDestroy rather than onDestroyView, so pushes can still
        // arrive while the view is torn down; the null check on minuteView covers that case.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_day;
    }
}
