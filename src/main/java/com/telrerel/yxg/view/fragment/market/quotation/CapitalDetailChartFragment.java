/*
 * Polls main, medium and small order capital flow for one symbol and period, and draws each result
 * into a chart and a list. lazyload sends the first request through CapitalPresenter. Each
 * response that reaches the LiveData observer schedules the next request on the main thread
 * handler. The delay is the one the server returns, or 1000 ms when the response is empty. Polling
 * stops in onPause and onDestroy, and onResume restarts it only after a response has arrived.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentCapitalDetailChartBinding;
import com.telrerel.yxg.presenter.capital.CapitalPresenter;
import com.telrerel.yxg.module.bean.stock.StockMainCapitalBean;
import com.telrerel.yxg.view.widget.capitalChart.data.CapitalFlowData;
import com.yxg.zms.prod.R;

/**
 * 资金明细页面
 */
public class CapitalDetailChartFragment extends BaseFragment<FragmentCapitalDetailChartBinding> {
    private static final String KEY_BUNDLE_PERIOD = "KEY_BUNDLE_PERIOD";
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";
    private CapitalPresenter presenter;
    private String symbol;
    private Runnable runnable;
    /**
     * Delay in milliseconds before the next poll. Scheduling reads it only after a response has
     * set it, and a negative value stops polling because every post is then skipped.
     */
    private int downTime = 10000;
    private CountDownTimer countDownTimer;
    private int period;
    /**
     * Stays false until the first response, so onResume cannot start polling before lazyload's
     * first request has returned.
     */
    private boolean isNeedRefresh = false;


    /**
     * Period and symbol travel in the arguments bundle, so the system restores them when it
     * recreates the fragment.
     */
    public static CapitalDetailChartFragment create(int period, String symbol) {
        Bundle bundle = new Bundle();;
        bundle.putInt(KEY_BUNDLE_PERIOD,period);
        bundle.putString(KEY_BUNDLE_SYMBOL,symbol);
        CapitalDetailChartFragment detailChartFragment = new CapitalDetailChartFragment();
        detailChartFragment.setArguments(bundle);
        return detailChartFragment;
    }

    @Override
    protected void initView(FragmentCapitalDetailChartBinding binding) {
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        // Falls back to period 1 when the argument is missing.
        period = getArguments().getInt(KEY_BUNDLE_PERIOD, 1);
        presenter = new CapitalPresenter();
        // This observer is bound to the fragment's lifecycle, not the view's.
        presenter.capitalLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateMainCapital((StockMainCapitalBean) o);
            }

            private void updateMainCapital(StockMainCapitalBean data) {
                if (EmptyCheckUtil.isEmpty(data)) {
                    //如果没有数据则1秒后进行下一次轮询
                    downTime = 1000;
                } else {
                    //否则按照服务器下发的时间倒计时
                    downTime = data.getVersionDate();
                }
                isNeedRefresh = true;
                //重新安排轮询
                if (runnable != null && downTime >= 0) {
                    // Removing before posting keeps at most one poll pending, even when responses
                    // arrive close together.
                    MainThreadHandler.getHandler().removeCallbacks(runnable);
                    MainThreadHandler.getHandler().postDelayed(runnable, downTime);
                }
                // The next poll is already scheduled by this point, so an empty or incomplete
                // response leaves the chart unchanged while polling goes on.
                if (data == null || EmptyCheckUtil.isEmpty(data.getFixedList())) {
                    return;
                }
                // Only the first entry of the fixed list is drawn; all three flows must be present
                // or nothing is updated.
                StockMainCapitalBean.FixedListBean fixedListBean = data.getFixedList().get(0);
                if (fixedListBean.getZhuliFlow() == null || fixedListBean.getMediumFlow() == null || fixedListBean.getLittleFlow() == null) {
                    return;
                }
                CapitalFlowData capitalFlowData = new CapitalFlowData();
                //主力
                capitalFlowData.setMainFlow(new CapitalFlowData.MainFlow(
                        fixedListBean.getZhuliFlow().getTurnoverIn(),
                        fixedListBean.getZhuliFlow().getTurnoverOut(),
                        fixedListBean.getZhuliFlow().getNetTurnover()));
                //中单
                capitalFlowData.setMediumFlow(new CapitalFlowData.MediumFlow(
                        fixedListBean.getMediumFlow().getTurnoverIn(),
                        fixedListBean.getMediumFlow().getTurnoverOut(),
                        fixedListBean.getMediumFlow().getNetTurnover()));
                //小单
                capitalFlowData.setLittleFlow(new CapitalFlowData.LittleFlow(
                        fixedListBean.getLittleFlow().getTurnoverIn(),
                        fixedListBean.getLittleFlow().getTurnoverOut(),
                        fixedListBean.getLittleFlow().getNetTurnover()));
                mbind.capitalFlowChart.setData(capitalFlowData);
                mbind.capitalFlowList.setData(capitalFlowData);
            }
        });
        // The runnable is assigned after the observer is registered; the observer's null check
        // skips scheduling for any response delivered before then.
        runnable = new Runnable() {
            @Override
            public void run() {
                //刷新资金
                presenter.requestCapital(symbol, period);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (runnable != null) {
            MainThreadHandler.getHandler().removeCallbacks(runnable);
        }
    }

    @Override
    public void lazyload() {
        if (presenter != null) {
            // Only the first request is made here; later ones come from the runnable.
            presenter.requestCapital(symbol, period);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (runnable != null) {
            MainThreadHandler.getHandler().removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh && runnable != null && downTime >= 0) {
            MainThreadHandler.getHandler().removeCallbacks(runnable);
            // On resume the full last delay is waited again, not the time that was left when the
            // fragment paused.
            MainThreadHandler.getHandler().postDelayed(runnable, downTime);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capital_detail_chart;
    }
}
