/*
 * Shows a pager of stock detail pages on top of AbsCommonDetailActivity, with each page a
 * PagerFragment made by createFragment. updateHKStockBottomMenuState resets the bottom menu.
 * handleRelativeWarrantOption then turns on the second or third row when related warrants or
 * options exist, and initChildData sets the first row from the current market. A delay-quote
 * banner is checked in initChildData and on every page change. The chart's landscape request opens
 * a landscape screen with the same stock list and position, and turning the screen on refreshes
 * the visible page.
 */
package com.telrerel.yxg.view.activities.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.PagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股详情页
 */
public abstract class StockDetailActivity extends AbsCommonDetailActivity implements AbstractChartFragment.OnLandscapeInvokedListener {

    /**
     * 日志标签
     */
    public static final String TAG = "StockDetailActivity";

    /**
     * 是否跳转到横屏界面
     */
    private boolean isGotoLandsActivity = false;

    /**
     * Sticky across calls: once any turbine or ushikuma answer has a related symbol, the second
     * row stays visible for the life of the activity.
     */
    private boolean hasWarrantFlag = false;

    /**
     * Turns an AdapterView's items into BaseStock values: Symbol and Warrant items are copied,
     * BaseStock items are taken as is, and HotStock items are unwrapped. Other item types are
     * skipped, so the list can be shorter than getCount and its indexes may not match. The adapter
     * must be a BaseAdapter, or the cast throws.
     */
    protected static List<BaseStock> getParameters(AdapterView<?> parent) {

        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int count = adapter.getCount();
        List<BaseStock> stockInfoList = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {

            Object object = adapter.getItem(i);

            if (object instanceof Symbol) {

                BaseStock s = new BaseStock();
                s.copyOnly((Symbol) object);
                stockInfoList.add(s);

            } else if (object instanceof BaseStock) {

                stockInfoList.add((BaseStock) object);
            } else if (object instanceof HotStock) {

                stockInfoList.add(((HotStock) object).getBaseStock());

            } else if (object instanceof Warrant) {
                BaseStock s = new BaseStock();
                s.copy(((Warrant) object), parent.getContext());
                stockInfoList.add(s);
            }
        }

        return stockInfoList;
    }

    @Override
    protected void updateHKStockBottomMenuState(BaseStock stock) {

        super.updateHKStockBottomMenuState(stock);

        // After the base setup, forces both trade buttons enabled with fixed colors. The dialog is
        // reset so only the first row shows until related warrant or option data arrives.
        ll_add_optional.setVisibility(View.VISIBLE);

        tv_buy_in.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.color_ff2828));
        tv_sell_out.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.find_blue_clor));

        tv_buy_in.setEnabled(true);
        tv_sell_out.setEnabled(true);
        buy_sell_center_line.setVisibility(View.GONE);

        ll_more.setVisibility(View.VISIBLE);

        if (bottomDialogBuilder != null) {
            bottomDialogBuilder.setFirstRowVisible(true);
            bottomDialogBuilder.setSecondRowVisible(false);
            bottomDialogBuilder.setThirdRowVisible(false);
        }
    }

    @Override
    protected void handleRelativeWarrantOption(final RelativeWarrantOption relativeWarrantOption) {

        // Runs on the UI thread because it touches views. A null answer hides rows two and three;
        // an option answer sets row three from hasRelativeSymbol.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (relativeWarrantOption != null) {

                    if (relativeWarrantOption.isOption()) {

                        // 显示排期期权

                        if (bottomDialogBuilder != null) {
                            bottomDialogBuilder.setThirdRowVisible(relativeWarrantOption.hasRelativeSymbol());
                        }

                    } else if (relativeWarrantOption.isTurbine() || relativeWarrantOption.isUshikuma()) {

                        // 显示窝轮、牛熊证

                        hasWarrantFlag = hasWarrantFlag || relativeWarrantOption.hasRelativeSymbol();

                        if (bottomDialogBuilder != null) {
                            bottomDialogBuilder.setSecondRowVisible(hasWarrantFlag);
                        }
                    }

                } else {

                    if (bottomDialogBuilder != null) {
                        bottomDialogBuilder.setSecondRowVisible(false);
                        bottomDialogBuilder.setThirdRowVisible(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initChildData() {

        updateOptionalState();

        checkDelayQuoteServer();

        int marketId = getCurrentItem().marketId;
        int stockType = Stocks.getStockType(marketId);

        // The first row is shown only for an HK stock whose type is non-zero; an HK stock of type
        // 0, or any non-HK stock, hides it.
        if (Stocks.isHKStock(marketId) && stockType != 0) {

            if (bottomDialogBuilder != null) {
                bottomDialogBuilder.setFirstRowVisible(true);
            }

        } else {

            if (bottomDialogBuilder != null) {
                bottomDialogBuilder.setFirstRowVisible(false);
            }
        }
    }

    @Override
    protected Fragment createFragment(int position) {

        Bundle bundle = new Bundle();

        // Only the page at mPosition gets true under "what".
        bundle.putBoolean("what", position == mPosition);
        bundle.putString("from", mPageFrom);

        PagerFragment ft = new PagerFragment();
        ft.setTitleHandler(mTitleHandler);
        ft.setArguments(bundle);

        return ft;
    }

    public List<BaseStock> getHKStocks() {

        // Keeps HK stocks that are not indexes, then moves the current stock to the front. It is
        // added there even if it failed the filter, since remove then does nothing. An
        // out-of-range mPosition is caught and leaves the filtered order as it is.
        List<BaseStock> temp = mStocks;
        List<BaseStock> stocks = new ArrayList<>();

        for (BaseStock stock : temp) {

            if (Stocks.isHKMarket(stock.marketId) && !Stocks.isIndex(stock.marketId)) {
                stocks.add(stock);
            }
        }

        try {
            BaseStock stockInfo = temp.get(mPosition);
            stocks.remove(stockInfo);
            stocks.add(0, stockInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stocks;
    }

    @Override
    protected void onPagerChanged(int position) {
        super.onPagerChanged(position);
        // Each page may be a different market, so the banner is recomputed on every page change.
        checkDelayQuoteServer();
    }

    /**
     * 检查延迟行情
     */
    private void checkDelayQuoteServer() {
        // The banner shows for an HK stock when SubscribeUtils reports no Level 2, and hides
        // otherwise.
        if (Stocks.isHKStock(getCurrentItem().marketId) && !SubscribeUtils.isLevel2()) {
            mDelayQuoteView.setVisibility(View.VISIBLE);
        } else {
            mDelayQuoteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLandscapeInvoked(int timeIndex, String symbol, String name, int marketId) {
        // Set before launching and cleared on the next onResume.
        isGotoLandsActivity = true;
        StockDetailLandscapeActivity.start(this,
                mStocks, mPosition, timeIndex, false, symbol, name, marketId);
    }

    @Override
    protected void initChildView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGotoLandsActivity) {
            isGotoLandsActivity = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onDelayQuoteClicked(View v) {

    }

    @Override
    protected void onScreenOn() {
        // Only the visible page's fragment is refreshed, and only if it is a PagerFragment.
        if (mAdapter != null && mViewPager != null) {
            int item = mViewPager.getCurrentItem();
            Fragment fragment = mAdapter.getFragment(item);
            if (fragment instanceof PagerFragment) {
                ((PagerFragment) fragment).refresh();
            }
        }
        LogUtils.log(getClass().getSimpleName(), "屏幕点亮，刷新界面请求");
    }
}
