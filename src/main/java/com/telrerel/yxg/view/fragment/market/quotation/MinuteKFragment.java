/*
 * Shows the portrait intraday chart for the parent StockIndexDetailsFragment's stock, beside a
 * two-tab panel that swaps child fragments in container_frame. initView binds the views, wires the
 * chart's full-screen and long-press callbacks, builds the tabs and subscribes to quote pushes for
 * the stock's market id and code. Loading starts only when beginRequestMinuteChartData creates a
 * TrendPusher, whose response arrives in getMinuteData and replaces the held series. Later pushes
 * are merged into that series and redrawn with the stored previous close, and onDestroy drops the
 * subscription.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.MinuteCallback;
import com.telrerel.yxg.chart.data.TrendPusher;
import com.telrerel.yxg.databinding.MinuteViewBinding;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.MinuteKTabAdapter;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorUtils;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 分时
 */

public class MinuteKFragment extends BaseFragment<MinuteViewBinding> implements MinuteCallback,
        PushCallbacks.PushListener {

    private static final String TAG = "MinuteKFragment";
    /**
     * Tab labels in index order; index 0 maps to FiveRangeFragment and 1 to DetailFragment in
     * switchPages.
     */
    private String[] titles = new String[]{"五档", "明细"};
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private String symbol;
    private BaseStock baseStock;
    /**
     * The drawn series: refilled in place on a full load and replaced by the merge result on each
     * push.
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();

    LinearLayout minute_right_linear;
    MagicIndicator magic_indicator;
    FrameLayout container_frame;
    private FiveRangeFragment fiveRangeFragment;
    private DetailFragment detailFragment;

    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Stays null until beginRequestMinuteChartData runs, so pushes arriving earlier are not drawn.
     */
    private TrendPusher minuteChartDataPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected void initView(MinuteViewBinding bind) {
        // This fragment must be a child of StockIndexDetailsFragment, since the cast fails
        // otherwise.
        stockIndexDetailsFragment = (StockIndexDetailsFragment) getParentFragment();
        // findView must run before initIndicator, which uses magic_indicator; initKLine caches the
        // symbol that getMinuteData checks against.
        findView();
        initKLine();
        initIndicator();
        // Pushes for this market id and code arrive in onQuoteListPush; onDestroy removes the
        // subscription.
        QuoteSocketManager.SingletonHolder.getInstance().
                subscribe(new SymbolMark(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code), this);
    }

    private void findView() {
        container_frame = mbind.getRoot().findViewById(R.id.container_frame);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        minute_right_linear = mbind.getRoot().findViewById(R.id.minute_right_linear);
    }

    public void setKind() {
        if (mbind.minuteView == null)
            return;

        // For an index the right panel is hidden and the chart gets 20-pixel side margins; average
        // calculation is turned off for every kind.
        if (Stocks.isIndex(stockIndexDetailsFragment.getBaseStock().marketId)) {
            minute_right_linear.setVisibility(View.GONE);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mbind.minuteView.getLayoutParams();
            p.setMargins(20, 0, 20, 0);
            mbind.minuteView.setLayoutParams(p);

        }
        mbind.minuteView.setToCalculateAvg(false);
        mbind.minuteView.setIsIndex(Stocks.isIndex(stockIndexDetailsFragment.getBaseStock().marketId));
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * 更新分时图五档图明细图切换
     */
    private void initIndicator() {
        // Page 0 is selected without animation and shown at once, so the five-range panel is the
        // first visible child.
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MinuteKTabAdapter(titles, this, mFragmentContainerHelper));
        magic_indicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }

    public void switchPages(int index) {
        // Each child is created and added to container_frame once, then only hidden or shown; all
        // are hidden first, so at most one is visible. The first switchPages(1) hides the
        // five-range panel, then creates, adds and shows DetailFragment; an index other than 0 or
        // 1 leaves both hidden.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                if (fiveRangeFragment == null) {
                    fiveRangeFragment = new FiveRangeFragment();
                    fragmentTransaction.add(R.id.container_frame, fiveRangeFragment);
                }
                fragmentTransaction.show(fiveRangeFragment);

                break;
            case 1:
                if (detailFragment == null) {
                    detailFragment = new DetailFragment();
                    fragmentTransaction.add(R.id.container_frame, detailFragment);
                }
                fragmentTransaction.show(detailFragment);

                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (fiveRangeFragment != null) {
            fragmentTransaction.hide(fiveRangeFragment);
        }
        if (detailFragment != null) {
            fragmentTransaction.hide(detailFragment);
        }
    }

    /**
     * 初始化分时图所需数据
     */
    private void initKLine() {
        mbind.minuteView.setToShowAvg(true);
        // Symbol and base stock are cached from the parent here and not refreshed later.
        symbol = stockIndexDetailsFragment.getSymbol();
        baseStock = stockIndexDetailsFragment.getBaseStock();
        mbind.minuteView.setOnMinuteBtnClickCallBack(new MinuteView.OnMinuteBtnClickListener() {
            @Override
            public void onClick() {
                // The full-screen button opens landscape index 2 when the parent's indicator is
                // selectable, otherwise index 0.
                if (IndicatorUtils.isSelectable(stockIndexDetailsFragment.getIndicatorName()))
                    stockIndexDetailsFragment.toKlineLandscape(2);
                else
                    stockIndexDetailsFragment.toKlineLandscape(0);
            }
        });

        mbind.minuteView.setOnLongListener(new MinuteView.OnLongPressListener() {
            @Override
            public void onSelect(MinuteBean data) {
                if (stockIndexDetailsFragment != null) {
                    stockIndexDetailsFragment.setMinuteDotData(data);
                }
            }

            @Override
            public void onDeselect() {
                // Deselecting passes null to the parent in place of a point.
                if (stockIndexDetailsFragment != null)
                    stockIndexDetailsFragment.setMinuteDotData(null);

            }
        });


    }

    /**
     * 发送获取分时图数据的请求
     */
    public void beginRequestMinuteChartData(StockSummaryBean summary) {
        // Each call replaces the previous TrendPusher; the result of requestTrend comes back
        // through getMinuteData.
        minuteChartDataPresenter = new TrendPusher(this, summary, this);
        minuteChartDataPresenter.requestTrend();

        if (fiveRangeFragment != null) {
            // The five-range panel gets the summary 300 ms later on the main handler, and only if
            // it has already been created.
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fiveRangeFragment.setNewData(summary);
                }
            }, 300);
        }
    }

    /********************************** 获取分时数据后进行绘制 ***************************************************/
    @Override
    public void getMinuteData(List<MinuteBean> data, float close) {
        if (StringUtils.isEmpty(data))
            return;
        // Data whose first bean carries another symbol is dropped; the comparison ignores case.
        if (!symbol.equalsIgnoreCase(data.get(0).getSymbol()))
            return;

        // The items are copied into the held list, so later merges work on this fragment's list
        // rather than the caller's.
        minuteBeanList.clear();
        minuteBeanList.addAll(data);
        if (mbind.minuteView != null) {
            mbind.minuteView.updateDataWithClose(minuteBeanList, close);
            // The previous close is kept on the presenter for the push path to draw with.
            if (minuteChartDataPresenter != null)
                minuteChartDataPresenter.preClose = close;
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        if (mbind.minuteView != null) {
            // Only the first pushed Symbol is merged, and the result is redrawn with the close
            // saved by getMinuteData.
            Symbol data = list.get(0);
            if (minuteChartDataPresenter != null) {
                minuteBeanList = minuteChartDataPresenter.mergePushMinute(minuteBeanList, data);
                mbind.minuteView.updateData(minuteBeanList, minuteChartDataPresenter.preClose);
            }
        }
    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onTickListPush(List<TickPush> pushTickList) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }
}
