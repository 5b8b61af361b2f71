/*
 * Shows the user's deals list on top of TradeScrollFragment. onActivityCreated calls the base
 * onFragmentShown itself, so the layout is inflated and the query sent without waiting for the
 * host. initLayoutView supplies the header view and adapter, and initViewData starts the request.
 * The ListUpdateCallback posts its result through the base Handler before changing any views, and
 * the state layout is set to content, empty or error. refresh sends the same query again.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.adapter.DealAdapter;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.bean.DealInfo;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.DealQueryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户成交界面
 */
public class TradeDealFragment extends TradeScrollFragment {

    DealAdapter dealAdapter = null;
    TradeRequests2 tradePresenter =new TradeRequests2();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated has set isInitDone, so the base inflates the layout
        // and calls initLayoutView and initViewData right away.
        super.onFragmentShown();
    }

    @Override
    protected void initLayoutView(@NonNull View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(),R.layout.item_title_for_deal, null);
        // The same adapter is stored in the typed field used by the callbacks and in the inherited
        // field.
        baseRecyclerAdapter = dealAdapter =  new DealAdapter(getContext(),new ArrayList<DealInfo>());
    }

    @Override
    protected void initViewData(@Nullable Bundle arguments) {
        super.initViewData(arguments);
        requestDealInfo();
    }

    private void requestDealInfo() {
        // Each of the three callback branches turns refreshing off again, so every outcome ends
        // the spinner.
        setRefreshing(true);
        ListUpdateCallback<DealInfo> callback = new ListUpdateCallback<DealInfo>() {
            @Override
            public void onUpdateDataList(final List<DealInfo> deals, int i, String s) {
                // Posted through the base Handler so view changes run on its thread, not on the
                // thread that delivers the callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // Each row is counted as dp2px of 60; with 5 deals and dp2px returning
                        // 120, the total height is 600.
                        hvScrollview.setTotalItemHeight(deals.size()*UIUtils.dp2px(getContext(),60));
                        dealAdapter.setData(deals);
                        dealAdapter.notifyDataSetChanged();
                    }
                });


            }

            @Override
            public void onUpdateEmptyList(String s) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showEmpty();
                    }
                });
            }

            @Override
            public void onUpdateError(int i, String s) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showError();
                    }
                });
            }
        };
        TAccountInfo tAccountInfo = TradeAccountCache.getAccountInfo();
        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        DealQueryRequest dealQueryRequest = new DealQueryRequest(accountInfo);
        // clientId is set only when an account is cached; otherwise it keeps its default from
        // DealQueryRequest.
        if (tAccountInfo != null)
            dealQueryRequest.clientId = tAccountInfo.clientId;
        dealQueryRequest.stockCode = "";
        // Blank stockCode and fixed mode "2" are sent with every deal query.
        dealQueryRequest.mode = "2";
        // The callback is wrapped in ListDataAdapter, and this fragment is passed along with the
        // request.
        new TradeRequests().dealList(dealQueryRequest, this, new ListDataAdapter<>(callback));
    }

    @Override
    public void refresh() {
        requestDealInfo();
    }
}
