/*
 * Adds a CAS panel to the stock handicap, showing a CasStock's price, high, low, balance and
 * balance direction inside mCasContentLayout. The first initData call wires the panel and starts
 * checkCasCloseTask, which every CHECK_DELAY milliseconds asks isNeedCloseCasView whether the
 * current time lies inside the market's session window and hides the panel when it does not. Each
 * updateCasStock shows or hides the panel and fills it when shown. In portrait, the handicap
 * content layout's top margin moves with the panel. onDestroyView removes the pending task so it
 * stops reposting itself.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CasStock;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HKStockHandicapFragment extends StockHandicapFragment {
    /**
     * Five seconds between session-window checks.
     */
    private static final long CHECK_DELAY = 5000;
    /**
     * Guards inflate so the click listener, view lookups and the first post of checkCasCloseTask
     * happen only on the first initData call.
     */
    private boolean isInflated = false;
    
    private View mStockInfo;
    /**
     * Layout params of the portrait handicap content view; set only when orientation is 0 and used
     * in checkShowCas only under that same condition.
     */
    private ViewGroup.MarginLayoutParams mLp;

    private TextView mPriceView;
    private TextView mHighView;
    private TextView mLowView;
    private TextView mBalanceView;
    private TextView mBalanceDirectionView;

    @Override
    public void initData() {
        super.initData();
        inflate();
    }

    private void inflate() {
        if (isInflated) {
            return;
        }

        // Tapping the panel calls hideClick and then reports the click to the analytics helper.
        mCasContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HKStockHandicapFragment.this.hideClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mPriceView = mCasContentLayout.findViewById(R.id.cas_price_id);
        mHighView = mCasContentLayout.findViewById(R.id.cas_high_price_id);
        mLowView = mCasContentLayout.findViewById(R.id.cas_low_price_id);
        mBalanceView = mCasContentLayout.findViewById(R.id.cas_bs_taxis_balance_id);
        mBalanceDirectionView = mCasContentLayout.findViewById(R.id.cas_bs_taxis_balance_direction_id);

       initPortrait();

        isInflated = true;
        // Posting here runs the first check right away; the task then reposts itself.
        getHandler().post(checkCasCloseTask);
    }

    private void initPortrait(){
        if (orientation == 0){
            mStockInfo = mActivityRootView.findViewById(R.id.handicap_content_layout_id);
            mLp = (ViewGroup.MarginLayoutParams) mStockInfo.getLayoutParams();
        }
    }

    @Override
    public void updateCasStock(CasStock casStock) {
        updateCasStockImpl(casStock);
    }

    private void checkShowCas(boolean visible){
        if (visible){
            if(orientation == 0){
                // Portrait only: the content block's top margin is 168dp while the panel shows and
                // 104dp while it is hidden.
                mLp.topMargin = UIUtils.dp2px(getContext(),168);
            }
            mCasContentLayout.setVisibility(View.VISIBLE);
        }else {
            if(orientation == 0){
                mLp.topMargin = UIUtils.dp2px(getContext(),104);
            }
            mCasContentLayout.setVisibility(View.GONE);
        }
    }

    protected void updateCasStockImpl(CasStock casStock) {
        // A NaN price means there is no CAS quote to show; the session check runs only when the
        // price is a number.
        if (Double.isNaN(casStock.price) || isNeedCloseCasView()) {
            checkShowCas(false);
            return;
        }
        checkShowCas(true);

        int decimals = getDec();
        // The price colour follows casStock.getChange(), high and low are coloured by their change
        // from lastClose, and the balance by its own value.
        int priceColor = BUtils.getColor(mActivity, casStock.getChange(), -1);
        mPriceView.setText(QuoteUtils.getPrice(casStock.price, decimals));
        mPriceView.setTextColor(priceColor);

        double highPct = QuoteUtils.getChang(casStock.high, casStock.lastClose);
        mHighView.setTextColor(BUtils.getColor(mActivity, highPct, -1));
        mHighView.setText(QuoteUtils.getPrice(casStock.high, decimals));

        double lowPct = QuoteUtils.getChang(casStock.low, casStock.lastClose);
        mLowView.setTextColor(BUtils.getColor(mActivity, lowPct, -1));
        mLowView.setText(QuoteUtils.getPrice(casStock.low, decimals));

        // Balance is formatted with the HK flag set and no unit array.
        mBalanceView.setText(QuoteUtils.getVolume(casStock.balance, decimals, true, null));
        mBalanceView.setTextColor(BUtils.getColor(mActivity, casStock.balance, -1));
        mBalanceDirectionView.setText(TextUtils.isEmpty(casStock.balanceDirection) ? "--" : casStock.balanceDirection);
    }

    /**
     * 是否需要关闭cas界面
     * @return true 不展示，false 展示
     */
    private boolean isNeedCloseCasView(){
        // Time source order: the serverTime field, else the stock's quote time; an empty result
        // falls back further to marketInfo.serverTime below.
        String serverCurTime = (serverTime == null) ? mStock.time : serverTime;

        MarketInfo marketInfo = MarketUtils.get(mStock.marketId);
        // Without live market info, either missing or loaded from the cache file, the panel is
        // closed.
        if (marketInfo == null || marketInfo.isFromCacheFile()){
            return true;
        }

        String curTime = TextUtils.isEmpty(serverCurTime) ? marketInfo.serverTime : serverCurTime;
        String serverCurDay = PointSupplement.getInstance().getDayByServerTime(curTime);

        long quoteOpenTradeDay = DateTimeUtils.getTime(marketInfo.getCurrentTradeDay(serverCurTime));
        long serverCurDayTime = DateTimeUtils.getTime(serverCurDay);
        long serverCurTimeD = DateTimeUtils.getTime(curTime);

        // Minutes since the start of the day: if serverCurDay parses to that day's midnight, a
        // time of 16:05 gives diffTradeDay 57,900,000 ms and diffTradeMin 965.
        long diffTradeDay = serverCurTimeD - serverCurDayTime;
        long diffTradeMin = diffTradeDay / (60 * 1000);

        // Shows only when the trade day equals the current day and the minute count lies strictly
        // between getFirstOpen() and getLastClose(); with bounds 960 and 970, a count of 965 shows
        // the panel while 960 or 970 closes it.
        return !(quoteOpenTradeDay == serverCurDayTime && diffTradeMin < marketInfo.getLastClose() && diffTradeMin > marketInfo.getFirstOpen());
    }

    /**
     * Only ever hides the panel; it is shown again by the next updateCasStock that passes the
     * checks.
     */
    private final Runnable checkCasCloseTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (isNeedCloseCasView()) {
                    checkShowCas(false);
                }
                getHandler().postDelayed(checkCasCloseTask, CHECK_DELAY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending repost, which would otherwise keep touching the panel views after
        // the view is gone.
        getHandler().removeCallbacks(checkCasCloseTask);
    }
}
