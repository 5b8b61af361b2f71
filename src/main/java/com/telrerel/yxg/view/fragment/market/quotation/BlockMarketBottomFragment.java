/*
 * Lets the user pick which market filters the parent block-capital list. On open it highlights the
 * row that matches the parent's current market label. Tapping a row rewrites that label and hands
 * a market code to the parent, which resets paging and re-requests before the sheet closes. The
 * label text is the only state carried between openings, so every label set here must be a key of
 * viewMap.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telrerel.yxg.databinding.FragmentBottomBlockMarketBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.HashMap;

/**
 * 市场
 */
public class BlockMarketBottomFragment extends MarketBottomSheetFragment {
    private FragmentBottomBlockMarketBinding mBind;
    private BlockCapitalFragment blockCapitalFragment;
    /**
     * Maps each market label to its row's child index in marketList, 2 through 6; these indices
     * are unrelated to the market codes sent to the parent.
     */
    private static HashMap<String, Integer> viewMap;
    static {
        viewMap = new HashMap<>();
        viewMap.put("全部市场", 2);
        viewMap.put("沪市A股", 3);
        viewMap.put("深市A股", 4);
        viewMap.put("创业板", 5);
        viewMap.put("科创板", 6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater,R.layout.fragment_bottom_block_market,container,false);
        initView();
        return mBind.getRoot();
    }
    private void initView() {
        blockCapitalFragment = (BlockCapitalFragment) getParentFragment();
        // If the parent's label holds text that is not a key, get returns null and unboxing it
        // throws NullPointerException.
        ViewGroup marketView = (ViewGroup) mBind.marketList.getChildAt(viewMap.get(blockCapitalFragment.getRoot().marketText.getText().toString()));
        // The current row gets a tinted background, and its first child, a TextView, gets red
        // text.
        marketView.setBackgroundColor(Color.parseColor("#fff7f8"));
        ((TextView)marketView.getChildAt(0)).setTextColor(Color.parseColor("#FA3D41"));
        mBind.close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.allMarket.setOnClickListener(v -> {
            // All markets is sent as code -1; the other rows send 1, 2, 4 and 7, which pass
            // through unchanged.
            blockCapitalFragment.getRoot().marketText.setText("全部市场");
            requestCapital(-1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.shanghaiA.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().marketText.setText("沪市A股");
            requestCapital(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.shenzhenA.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().marketText.setText("深市A股");
            requestCapital(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.chiNext.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().marketText.setText("创业板");
            requestCapital(4);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.starMarket.setOnClickListener(v -> {
            blockCapitalFragment.getRoot().marketText.setText("科创板");
            requestCapital(7);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void requestCapital(int marketKind) {
        // The code must be set before resetPage and requestCapital so that the new request uses
        // it; dismiss comes last.
        blockCapitalFragment.marketKind=marketKind;
        blockCapitalFragment.resetPage();
        blockCapitalFragment.requestCapital(false);
        dismiss();
    }
}
