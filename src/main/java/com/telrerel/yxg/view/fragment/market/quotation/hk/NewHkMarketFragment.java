/*
 * Supplies the market-specific pieces to NewAbsChildMarketFragment: the index stock list, three
 * ranking parameter sets, market id 2002, and a bar that shows up counts against down counts. On
 * lazy load it requests all data and starts the refresh timer. onHiddenChanged stops the timer
 * while the fragment is hidden and restarts it when the fragment is shown. The bar is built in
 * initIndexContainer and later resized from updateMarketUpDown through the handler.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.HotSectionAdapter;
import com.telrerel.yxg.view.widget.market.MarketMenuPagerView;
import com.telrerel.yxg.view.widget.market.ProportionLayout;
import com.telrerel.yxg.view.widget.market.RankingSectionAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SensorsDataFragmentTitle(title = "行情-港股")
public class NewHkMarketFragment extends NewAbsChildMarketFragment {

    /**
     * The flag is stored under "arg". When it is true, onFragmentShown is called on the new
     * fragment before it is attached to any activity.
     */
    public static NewHkMarketFragment create(boolean isAllowTouch) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg", isAllowTouch);
        NewHkMarketFragment fragment = new NewHkMarketFragment();
        fragment.setArguments(bundle);
        if (isAllowTouch) {
            fragment.onFragmentShown();
        }
        return fragment;
    }

    private ProportionLayout mProportionLayout;

    @Override
    protected void initIndexContainer(LinearLayout container) {
        // Clearing first lets this method run again without stacking a second bar.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        Context context = AppContext.getContext();
        // The bar is 16 dp tall with 20 dp side margins. It starts at 50/0/50, so it shows an even
        // split before any counts arrive.
        int margin = (int) UIUtils.dp2px(context, 20.0F);
        ProportionLayout proportionLayout = new ProportionLayout(getActivity());
        proportionLayout.setProportion(50, 0, 50);
        proportionLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Kept so that updateMarketUpDown can resize the bar later.
        mProportionLayout = proportionLayout;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(16));
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        container.addView(proportionLayout, lp);
    }

    @Override
    protected void initIndexContainerNew(LinearLayout container) {
        // The container's content is replaced by MarketMenuPagerView's view. If that view is null,
        // the container is left empty.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        MarketMenuPagerView pagerView = new MarketMenuPagerView(getContext());
        View view = pagerView.getView();
        if (view != null) {
            container.addView(view);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void lazyloadData() {
        super.lazyloadData();
        // The refresh timer starts only after the first full request.
        requestAll();
        startTimerRefresh();
    }

    @Override
    protected void initHotHandler(HotSectionAdapter hotAdapter) {

    }

    @Override
    protected void initRankingHandler(RankingSectionAdapter rankingAdapter) {
        rankingAdapter.inflateSectionView(getActivity(), RankingSectionAdapter.getBoardSections(getActivity()));
    }

    @Override
    protected boolean needGettingUpDownData() {
        return true;
    }

    /**
     * The list form does nothing, so only the single-count overload changes the bar.
     */
    @Override
    public void updateMarketUpDown(List<UpDownNum> upDownData) {
    }

    @Override
    public void updateMarketUpDown(final UpDownNum upDownData) {
        // The null check covers counts that arrive before initIndexContainer has built the bar.
        // The middle slot is always 0, so up 30 and down 10 give setProportion(30, 0, 10).
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mProportionLayout != null) {
                    mProportionLayout.setProportion(upDownData.up, 0, upDownData.down);
                }
            }
        });
    }

    @Override
    protected List<SimpleStock> getIndexStocks() {
        // The index stocks come from Stocks.getHKIndexStocks. No ranking stocks are returned, and
        // the hot block is null.
        return Stocks.getHKIndexStocks();
    }

    @Override
    protected List<SimpleStock> getRankingStocks() {
        return Collections.emptyList();
    }

    @Override
    protected SparseArray<Parameter> getHotMarketBlock() {
        return null;
    }

    @Override
    protected SparseArray<Parameter> getRankingParameters() {
        // There are three entries, keyed 12, 13 and 14. Key 12 covers market ids 2002 and 2031,
        // key 13 covers only 2002, and key 14 covers only 2031. All three use sortFieldType 1, and
        // each replaces the stocks list of the parameter returned by getDefaultParameter.
        SparseArray<Parameter> parameterSparseArray = new SparseArray<>(1+2+1);
        Parameter defaultParameter;
        defaultParameter = getDefaultParameter();
        defaultParameter.stocks = new ArrayList<>(2);
        defaultParameter.stocks.add(new SimpleStock(2002, ""));
        defaultParameter.stocks.add(new SimpleStock(2031, ""));
        defaultParameter.sortFieldType = 1;
        parameterSparseArray.put(12, defaultParameter);
        defaultParameter = getDefaultParameter();
        defaultParameter.stocks = new ArrayList<>(1);
        defaultParameter.stocks.add(new SimpleStock(2002, ""));
        defaultParameter.sortFieldType = 1;
        parameterSparseArray.put(13, defaultParameter);
        defaultParameter = getDefaultParameter();
        defaultParameter.stocks = new ArrayList<>(1);
        defaultParameter.stocks.add(new SimpleStock(2031, ""));
        defaultParameter.sortFieldType = 1;
        parameterSparseArray.put(14, defaultParameter);
        return parameterSparseArray;
    }

    @Override
    protected int getMarketId() {
        return 2002;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The timer follows visibility: it stops when the fragment is hidden and restarts when it
        // is shown.
        if(hidden){
            stopTimerRefresh();
        } else {
            startTimerRefresh();
        }
    }
}
