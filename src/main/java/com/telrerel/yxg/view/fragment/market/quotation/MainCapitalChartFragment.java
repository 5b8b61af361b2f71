/*
 * Shows main capital inflow and outflow for one symbol in a chart, loaded either by a live poll or
 * once, depending on the mode read from the period argument. In mode 0 a CountDownTimer ticks
 * every second and requests on the first tick and on every fifteenth after it. The timer restarts
 * on resume or when the page becomes visible again, and stops on pause and destroy. Other modes
 * request once on lazy load, and mode 1 also re-requests whenever the page becomes visible.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentMainCapitalChartBinding;
import com.telrerel.yxg.presenter.capital.CapitalPresenter;
import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;
import com.yxg.zms.prod.R;

import java.util.List;

/**
 * 主资金流入流出Fragment
 */
public class MainCapitalChartFragment extends BaseFragment<FragmentMainCapitalChartBinding> {
    private static final String KEY_BUNDLE_PERIOD = "KEY_BUNDLE_PERIOD";
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";
    private CountDownTimer countDownTimer;
    /**
     * 0 selects polling; any other value selects single requests and is also passed to the chart.
     */
    private int mode;
    private String symbol;
    private CapitalPresenter presenter;
    /**
     * Counts ticks of the current poll; it stays 0 until a first tick, so setUserVisibleHint
     * restarts only polling that has run before.
     */
    private int downTime;
    /**
     * Last value given to setUserVisibleHint; onResume reads it so that polling restarts only on a
     * visible page.
     */
    private boolean isVisibleToUser;

    public static MainCapitalChartFragment create(int period, String symbol) {
        Bundle bundle = new Bundle();;
        bundle.putInt(KEY_BUNDLE_PERIOD, period);
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        MainCapitalChartFragment mainCapitalChartFragment = new MainCapitalChartFragment();
        mainCapitalChartFragment.setArguments(bundle);
        return mainCapitalChartFragment;
    }

    @Override
    protected void initView(FragmentMainCapitalChartBinding binding) {
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        // A missing argument gives mode 0, so polling is the default.
        mode = getArguments().getInt(KEY_BUNDLE_PERIOD,0);
        presenter = new CapitalPresenter();
        // The view lifecycle is the owner, so this observer stays registered until the view is
        // destroyed.
        presenter.mainCapitalLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                updateCapitalList((List<MainCapitalInBean>) o);
            }

            private void updateCapitalList(List<MainCapitalInBean> data) {
                mbind.mainCapitalChart.setData(data, mode);
            }
        });
    }

    @Override
    public void lazyload() {
        if (mode == 0) {
            openPollRequest();
        } else {
            presenter.requestMainCapital(mode, symbol);
        }
    }

    /**
     * 轮询相关
     */
    private void openPollRequest(){
        //轮询请求
        stopPoll();
        // Resetting the count makes the first tick request at once.
        downTime = 0;
        // Long.MAX_VALUE keeps the timer from finishing in practice, so only stopPoll ends it.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With ticks 0, 15, 30 and so on, a request goes out at the start and then about
                // every 15 seconds.
                if (downTime % 15 == 0) {
                    presenter.requestMainCapital(mode, symbol);
                }
                downTime++;
            }

            @Override
            public void onFinish() {}
        };
        countDownTimer.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            //当页面对用户可见、轮询没有开启且之前轮询过的时候重新开始轮询
            if (mode == 0 && countDownTimer == null && downTime != 0) {
                // Restarting resets the tick count, so a request is sent at once.
                openPollRequest();
            }
            // Mode 1 never polls; it refreshes once each time the page becomes visible.
            if (mode == 1) {
                presenter.requestMainCapital(mode, symbol);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mode == 0) {
            stopPoll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            if (mode == 0) {
                // openPollRequest stops any running timer first, so resuming never leaves two
                // timers ticking.
                openPollRequest();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mode == 0) {
            stopPoll();
        }
    }

    private void stopPoll() {
        // Setting the field to null lets the check in setUserVisibleHint see that polling is off.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_capital_chart;
    }

}
