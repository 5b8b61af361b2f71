/*
 * Lets the user pick the span of days the parent block-capital list sums over. It works like the
 * market sheet. The parent's interval label decides which row is highlighted on open. Each row
 * rewrites that label and passes a day count to the parent as its period, then the parent resets
 * paging and re-requests, and the sheet closes. The label string is the only state kept between
 * openings, so each setText value must be a key of viewMap.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telrerel.yxg.databinding.FragmentBottomBlockTimeIntervalBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.HashMap;

/**
 * 时间跨度BottomSheet
 */
public class BlockTimeIntervalBottomFragment extends MarketBottomSheetFragment {
    private FragmentBottomBlockTimeIntervalBinding mBind;
    private BlockCapitalFragment blockCapitalFragment;
    /**
     * Maps each interval label to its row's child index in intervalList, 2 through 7, in order
     * from real-time today to 55 days.
     */
    private static HashMap<String, Integer> viewMap;
    static {
        viewMap = new HashMap<>();
        viewMap.put("当日实时", 2);
        viewMap.put("3日合计", 3);
        viewMap.put("5日合计", 4);
        viewMap.put("10日合计", 5);
        viewMap.put("34日合计", 6);
        viewMap.put("55日合计", 7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater,R.layout.fragment_bottom_block_time_interval,container,false);
        initView();
        return mBind.getRoot();
    }


    private void initView() {
        blockCapitalFragment = (BlockCapitalFragment) getParentFragment();
        // A label outside the map makes get return null, and unboxing it throws
        // NullPointerException.
        ViewGroup timeView = (ViewGroup) mBind.intervalList.getChildAt(viewMap.get(blockCapitalFragment.getRoot().timeIntervalText.getText().toString()));
        timeView.setBackgroundColor(Color.parseColor("#fff7f8"));
        ((TextView)timeView.getChildAt(0)).setTextColor(Color.parseColor("#FA3D41"));
        mBind.close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 5
        mBind.fiveDays.setOnClickListener(v -> {
            // For the multi-day rows the period sent equals the day count in the label; for
            // example, 5日合计 sends 5.
            blockCapitalFragment.getRoot().timeIntervalText.setText("5日合计");
            requestCapital(5);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 10
        mBind.tenDays.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().timeIntervalText.setText("10日合计");
            requestCapital(10);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 当日实时
        mBind.today.setOnClickListener(v -> {
            // The real-time option uses period 1, the smallest value sent from this sheet.
            blockCapitalFragment.getRoot().timeIntervalText.setText("当日实时");
            requestCapital(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 3
        mBind.threeDays.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().timeIntervalText.setText("3日合计");
            requestCapital(3);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 34
        mBind.thirtyFourDays.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().timeIntervalText.setText("34日合计");
            requestCapital(34);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 55
        mBind.fiftyFiveDays.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().timeIntervalText.setText("55日合计");
            requestCapital(55);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void requestCapital(int period) {
        // The period is written before resetPage and requestCapital so the new request reads it;
        // dismiss runs last.
        blockCapitalFragment.period=period;
        blockCapitalFragment.resetPage();
        blockCapitalFragment.requestCapital(false);
        dismiss();
    }
}
