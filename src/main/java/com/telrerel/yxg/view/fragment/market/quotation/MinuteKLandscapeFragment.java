/*
 * Shows the landscape intraday chart inside KlineLandScapeFragment, beside a two-tab panel of
 * child fragments. initView styles the chart and subscribes to quote pushes only when the parent
 * has a stock detail bean, then builds the tabs and calls initData. initData starts a TrendPusher
 * from the parent's stock bean. The full load lands in getMinuteData, which draws it and refreshes
 * the five-range panel, while later pushes are merged in onQuoteListPush. onDestroy drops the
 * subscription.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.MinuteCallback;
import com.telrerel.yxg.chart.data.TrendPusher;
import com.telrerel.yxg.databinding.MinuteViewLandscapeBaseBinding;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.MinuteKLandscapeTabAdapter;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MinuteKLandscapeFragment extends BaseFragment<MinuteViewLandscapeBaseBinding> implements MinuteCallback
        , PushCallbacks.PushListener {

    /**
     * Tab labels in index order, matching FiveRangeLandscapeFragment at 0 and
     * DetailLandscapeFragment at 1 in switchPages.
     */
    private String[] titles = new String[]{"五档", "明细"};
    private KlineLandScapeFragment klineLandscapeFragment;
    private String symbol;
    /**
     * Refilled on each full load and replaced by the merge result on each push.
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();

    LinearLayout minute_landscape_right_linear;
    MagicIndicator magic_indicator;
    FrameLayout container_frame;
    private FiveRangeLandscapeFragment fiveRangeLandscapeFragment;
    private DetailLandscapeFragment detailLandscapeFragment;

    private FragmentContainerHelper mFragmentContainerHelper;
    private TrendPusher minuteChartDataPresenter;

    /**
     * Same view as mbind.minuteView, cached by findView.
     */
    MinuteView minute_view;

    /**
     * Symbol of the last accepted full load; only written in getMinuteData.
     */
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute_landscape;
    }


    @Override
    public void lazyload() {

    }

    @Override
    protected void initView(MinuteViewLandscapeBaseBinding bind) {

        // Runs first because the check below reads minute_view.
        findView();
        klineLandscapeFragment = (KlineLandScapeFragment) getParentFragment();
        symbol = klineLandscapeFragment.getSymbol();
        // Without a stock detail bean, the chart styling, long-press wiring and push subscription
        // are all skipped, but the tabs and the data request still run.
        if (minute_view != null && klineLandscapeFragment.getStockDetailBean() != null) {
            // Markets that are neither stock nor fund lose the right panel and get 10-pixel side
            // margins; average calculation is off in both branches.
            if (!Stocks.isStock(klineLandscapeFragment.getStockDetailBean().market)
                    && !Stocks.isFund(klineLandscapeFragment.getStockDetailBean().market)) {
                minute_view.setToCalculateAvg(false);
                minute_landscape_right_linear.setVisibility(View.GONE);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) minute_view.getLayoutParams();
                p.setMargins(10, 0, 10, 0);
                minute_view.setLayoutParams(p);
            } else {
                minute_view.setToCalculateAvg(false);
            }
            minute_view.setIsIndex(Stocks.isIndex(klineLandscapeFragment.getStockDetailBean().market));
            initKLine();
            // Pushes for this market and code go to onQuoteListPush until onDestroy unsubscribes.
            QuoteSocketManager.SingletonHolder.getInstance().subscribe(new SymbolMark(klineLandscapeFragment.getStockDetailBean().market
                    , klineLandscapeFragment.getStockDetailBean().code), this);
        }

        initIndicator();
        // initData follows initIndicator because switchPages(0) has by then created the five-range
        // panel that initData feeds.
        initData();
    }

    private void findView() {
        minute_view = mbind.minuteView;
        container_frame = mbind.getRoot().findViewById(R.id.container_frame);
        magic_indicator = mbind.getRoot().findViewById(R.id.magic_indicator);
        minute_landscape_right_linear = mbind.getRoot().findViewById(R.id.minute_landscape_right_linear);
    }

    /**
     * 初始化分时图所需数据
     */
    private void initKLine() {

        minute_view.setToShowAvg(true);

        // Long press forwards the touched point to the landscape parent, and deselecting forwards
        // null.
        minute_view.setOnLongListener(new MinuteView.OnLongPressListener() {
            @Override
            public void onSelect(MinuteBean data) {
                if (klineLandscapeFragment != null) {
                    klineLandscapeFragment.setMinuteDotData(data);
                }
            }

            @Override
            public void onDeselect() {
                if (klineLandscapeFragment != null) {
                    klineLandscapeFragment.setMinuteDotData(null);
                }

            }
        });
    }

    /**
     * 更新分时图五档图明细图切换
     */
    private void initIndicator() {
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MinuteKLandscapeTabAdapter(titles, this, mFragmentContainerHelper));
        // The navigator is set only when the indicator view exists, while attaching and selecting
        // page 0 still run.
        if (magic_indicator != null) {
            magic_indicator.setNavigator(commonNavigator);
        }
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator);
        mFragmentContainerHelper.handlePageSelected(0, false);
        // Page 0 is selected without animation and shown at once, so the five-range panel is the
        // first visible child.
        switchPages(0);
    }

    public String getSymbol() {
        return symbol;
    }

    public void switchPages(int index) {
        // Each child is created and added once, then only hidden or shown; all are hidden first,
        // so at most one shows, and an index other than 0 or 1 leaves both hidden.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                if (fiveRangeLandscapeFragment == null) {
                    fiveRangeLandscapeFragment = new FiveRangeLandscapeFragment();
                    fragmentTransaction.add(R.id.container_frame, fiveRangeLandscapeFragment);
                }
                fragmentTransaction.show(fiveRangeLandscapeFragment);

                break;
            case 1:
                if (detailLandscapeFragment == null) {
                    detailLandscapeFragment = new DetailLandscapeFragment();
                    fragmentTransaction.add(R.id.container_frame, detailLandscapeFragment);
                }
                fragmentTransaction.show(detailLandscapeFragment);

                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (fiveRangeLandscapeFragment != null) {
            fragmentTransaction.hide(fiveRangeLandscapeFragment);
        }
        if (detailLandscapeFragment != null) {
            fragmentTransaction.hide(detailLandscapeFragment);
        }
    }

    public void initData() {
        // Without the parent's stock bean no request is made, and pushes are ignored because the
        // presenter stays null.
        if (klineLandscapeFragment.getStockBean() == null)
            return;
        minuteChartDataPresenter = new TrendPusher(this, klineLandscapeFragment.getStockBean(), this);
        minuteChartDataPresenter.requestTrend();

        if (fiveRangeLandscapeFragment != null) {
            // The five-range panel gets the stock bean right away here rather than through a
            // delayed post.
            fiveRangeLandscapeFragment.setNewData(klineLandscapeFragment.getStockBean());
        }

    }

    /********************************** 获取分时数据后进行绘制 ***************************************************/
    @Override
    public void getMinuteData(List<MinuteBean> data, float close) {
        if (StringUtils2.isEmpty(data))
            return;
        // Data whose first bean carries another symbol is dropped; the comparison ignores case.
        if (!symbol.equalsIgnoreCase(data.get(0).getSymbol()))
            return;

        minuteBeanList.clear();
        minuteBeanList.addAll(data);
        tag = data.get(0).getSymbol();
        if (minute_view != null) {
            // The incoming list is drawn directly while a copy is kept for merging pushes, and the
            // previous close is saved for the push path.
            minute_view.updateDataWithClose(data, close);
            minuteChartDataPresenter.preClose = close;

            if (fiveRangeLandscapeFragment != null) {
                // The five-range panel is refreshed with the parent's stock bean after every
                // accepted full load.
                fiveRangeLandscapeFragment.setNewData(klineLandscapeFragment.getStockBean());
            }
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        if (mbind.minuteView != null) {
            // Only the first pushed Symbol is merged, and nothing is drawn before initData has
            // created the presenter.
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
