/*
 * Fetches fund rows through TradeRequests.queryFundInfo and shows them in the scrolling table
 * under a money-specific header. requestDealInfo runs once from initViewData and again from each
 * refresh(). It turns the spinner on and builds a MoneyRequest from an empty-string fund account
 * with an empty moneyType. Its callbacks post back to the UI to show content, empty or error
 * state. Each result replaces the adapter's rows.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.MoneyAdapter;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.MoneyItem;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.MoneyRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金
 */

public class TradeMoneyFragment extends TradeScrollFragment {


    MoneyAdapter moneyAdapter = null;

    TradeRequests2 tradePresenter = new TradeRequests2();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onFragmentShown();
    }

    @Override
    protected void initLayoutView(View inflate) {
        super.initLayoutView(inflate);
        // Header row for this table, held in the base class's flatView.
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_money, null);
        moneyAdapter = new MoneyAdapter(getContext(), new ArrayList<>());
        // Published to the base class; refresh() treats a null adapter as the layout not being
        // built yet.
        baseRecyclerAdapter = moneyAdapter;
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        requestDealInfo();
    }

    private void requestDealInfo() {
        setRefreshing(true);
        // Every branch posts to the UI thread and stops the spinner before changing the state
        // layout.
        ListUpdateCallback<MoneyItem> callback = new ListUpdateCallback<MoneyItem>() {
            @Override
            public void onUpdateDataList(final List<MoneyItem> list, int totalNum, String positionStr) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // 60dp per row, for example 3 rows give 180dp of table height.
                        hvScrollview.setTotalItemHeight(list.size() * UIUtils.dp2px(getContext(), 60));
                        moneyAdapter.setData(list);
                        moneyAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        // Empty and error results leave the adapter's previous rows in place.
                        mStateLayout.showEmpty();
                    }
                });
            }

            @Override
            public void onUpdateError(int code, String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showError();
                    }
                });
            }

        };
        // Both the account argument and moneyType are empty strings; ListDataAdapter relays the
        // response to the callback above.
        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        MoneyRequest moneyRequest = new MoneyRequest(accountInfo);
        moneyRequest.moneyType = "";
        new TradeRequests().queryFundInfo(moneyRequest, this, new ListDataAdapter<>(callback));
    }

    @Override
    public void refresh() {
        // Skips the request until initLayoutView has created the adapter and the base views exist.
        if (moneyAdapter == null ) {
            return;
        }
        if (mStateLayout == null || hvScrollview == null) {
            return;
        }
        requestDealInfo();
    }
}
