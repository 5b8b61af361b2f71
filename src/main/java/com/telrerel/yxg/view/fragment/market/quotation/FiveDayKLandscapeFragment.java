/*
 * Landscape version of the multi-day minute chart, placed inside KlineLandScapeFragment. initView
 * reads the symbol from that parent and sets up the MinuteView. initData builds a TrendPusher from
 * the parent's stock bean and requests the latest trend, and the fragment then subscribes to quote
 * pushes for the parent's stock detail. getMinuteData stores a full snapshot that matches the
 * symbol, and onQuoteListPush merges pushes into it through the presenter.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.MinuteCallback;
import com.telrerel.yxg.databinding.MinuteChartBaseBinding;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.chart.data.TrendPusher;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 五日分时（横屏）
 */
public class FiveDayKLandscapeFragment extends BaseFragment<MinuteChartBaseBinding> implements MinuteCallback, PushCallbacks.PushListener {

    private String symbol;
    private KlineLandScapeFragment klineLandScapeFragment;
    /**
     * Working copy of the chart data; getMinuteData replaces it and each push replaces it again
     * with the merged result.
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>(); //记录更新分时数据
    /**
     * Stays null when the parent has no stock bean, and then quote pushes are ignored.
     */
    private TrendPusher minuteChartDataPresenter;

    @Override
    protected void initView(MinuteChartBaseBinding contentView) {
        // The direct parent must be a KlineLandScapeFragment; the symbol read here filters later
        // snapshots.
        klineLandScapeFragment = (KlineLandScapeFragment) getParentFragment();
        symbol = klineLandScapeFragment.getSymbol();
        if (mbind.minuteView != null) {
            mbind.minuteView.setToCalculateAvg(false);
            initKLine();
        }
        initData();
        // The subscription is keyed by the market and code of the parent's stock detail bean,
        // which is a different accessor from the one initData uses for the trend request.
        QuoteSocketManager.SingletonHolder.getInstance().subscribe(
                new SymbolMark(klineLandScapeFragment.getStockDetailBean().market, klineLandScapeFragment.getStockDetailBean().code),
                this
        );
    }

    private void initKLine() {
        mbind.minuteView.setToShowAvg(true);
        mbind.minuteView.setIsDaysMinute(true);
        // A long press shows the touched point in the parent, and deselecting clears it by passing
        // null.
        mbind.minuteView.setOnLongListener(new MinuteView.OnLongPressListener() {
            @Override
            public void onSelect(MinuteBean data) {
                if (klineLandScapeFragment != null) {
                    klineLandScapeFragment.setMinuteDotData(data);
                }
            }

            @Override
            public void onDeselect() {
                if (klineLandScapeFragment != null) {
                    klineLandScapeFragment.setMinuteDotData(null);
                }
            }
        });
    }

    public void initData() {
        // Without a stock bean no presenter is created, so no trend request is made and pushes
        // have no effect.
        if (klineLandScapeFragment.getStockBean() == null) return;
        minuteChartDataPresenter = new TrendPusher(this, klineLandScapeFragment.getStockBean(), this);

        minuteChartDataPresenter.requestLatestTrend();

    }

    @Override
    public void getMinuteData(List<MinuteBean> minuteBeans, float preClose) {
        if (StringUtils2.isEmpty(minuteBeans)) {
            return;
        }
        // Snapshots whose first bean carries another symbol are dropped; the comparison ignores
        // case.
        if (!symbol.equalsIgnoreCase(minuteBeans.get(0).getSymbol())) {
            return;
        }
        // A copy is kept so later push merges do not change the list the caller passed in.
        minuteBeanList.clear();
        minuteBeanList.addAll(minuteBeans);
        mbind.minuteView.updateDataWithClose(minuteBeans, preClose);

        // Stored on the presenter because push redraws read preClose from there.
        minuteChartDataPresenter.preClose = preClose;
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        if (mbind.minuteView != null) {
            // Only the first symbol of the push is used; the merged list becomes the new cache for
            // the next push.
            Symbol symbol = list.get(0);
            if (minuteChartDataPresenter != null) {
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
        // Ends the push subscription that was started in initView.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_day_landscape;
    }

    @Override
    public void lazyload() {

    }
}
