/*
 * Configures the shared child market screen for market id 2002 as a ranking-only page. The index
 * row is hidden, no hot blocks or index stocks are given, and up/down counts are not requested.
 * The ranking area shows rise/fall sections driven by four sort parameters and a single stock
 * request for this market. Data is requested once in initData before a periodic refresh timer
 * starts. The timer is stopped on every hide and restarted on show only when the flag passed in is
 * true.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.view.fragment.market.quotation.hk.AbsChildMarketFragment;
import com.telrerel.yxg.view.widget.market.HotSectionAdapter;
import com.telrerel.yxg.view.widget.market.RankingSectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情界面 -- 香港 -- 港股
 */
public class HKMarketRankingFragment extends AbsChildMarketFragment {

    @Override
    public void initIndexContainer(LinearLayout container) {
        // The container argument is unused; instead, the base class's index layout and its leading
        // spacer are hidden, matching the null getIndexStocks.
        mIndexLayout.setVisibility(View.GONE);
        mFirstSpace.setVisibility(View.GONE);
    }

    @Override
    public void initRankingHandler(RankingSectionAdapter ranking) {
        ranking.setSpaceHeight(10);
        // A 10-unit space is set before the rise/fall sections are inflated.
        ranking.inflateSectionView(mActivity, RankingSectionAdapter.getRiseFallSections(mActivity));
    }

    @Override
    public void initHotHandler(HotSectionAdapter hot) {
    }

    @Override
    public int getMarketId() {
        return 2002;
    }

    @Override
    public SparseArray<Parameter> getHotMarketBlock() {
        return null;
    }

    @Override
    public List<SimpleStock> getIndexStocks() {
        return null;
    }

    @Override
    public SparseArray<Parameter> getRankingParameters() {
        // Keys 0 to 3 are section positions, and each one starts from the default parameter. Key 1
        // differs from key 0 only by desc = 0, while keys 2 and 3 change only the sort field.
        SparseArray<Parameter> array = new SparseArray<>(4);

        Parameter riseFallRanking = getDefaultParameter();
        riseFallRanking.sortFieldType = 1;
        array.put(0, riseFallRanking);

        Parameter riseFallNumbers = getDefaultParameter();
        riseFallNumbers.sortFieldType = 1;
        riseFallNumbers.desc = 0;
        array.put(1, riseFallNumbers);

        Parameter turnover = getDefaultParameter();
        turnover.sortFieldType = 9;
        array.put(2, turnover);

        Parameter volume = getDefaultParameter();
        volume.sortFieldType = 14;
        array.put(3, volume);

        return array;
    }

    @Override
    public List<SimpleStock> getRankingStocks() {
        // A single entry with market 2002 and an empty code is added; the initial capacity of 2
        // has no effect.
        List<SimpleStock> rankingStocks = new ArrayList<>(2);
        rankingStocks.add(new SimpleStock(2002, ""));

        return rankingStocks;
    }

    @Override
    public boolean needGettingUpDownData() {
        return false;
    }

    @Override
    public void updateMarketUpDown(List<UpDownNum> updown) {

    }

    @Override
    public void updateMarketUpDown(UpDownNum updown) {

    }

    @Override
    public void onFragmentShown(boolean pauseCurrentTicker) {
        super.onFragmentShown(pauseCurrentTicker);
        if (pauseCurrentTicker) {
            startTimerRefresh();
        }
    }

    @Override
    public void onFragmentHidden(boolean pauseCurrentTicker) {
        super.onFragmentHidden(pauseCurrentTicker);
        stopTimerRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        // All data is requested immediately, and only then does the periodic refresh begin.
        requestAll();
        startTimerRefresh();
    }
}
