/*
 * Shows the account's money balances. It calls TradeRequests2.submitCancel with the cached trade
 * password and puts the returned AccountMoneyInfo list into MoneyInfoAdapter, with records of
 * moneyType "2" moved to the front. Requests start from onRefresh(). initViewData calls it once
 * the adapter exists, and onClicked calls it again only after setOrderChanged(true). Each callback
 * posts back and reports 0, 1 or -1 to onRefresh(int) for data, empty or error.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.adapter.MoneyInfoAdapter;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额明细.
 *
 */
public class TMoneyDetailFragment extends TradePageFragment {
    private MoneyInfoAdapter moneyAdapter;
    TradeRequests2 moneyPresenter = new TradeRequests2();
    /**
     * Set through setOrderChanged and cleared at the start of every refresh; onClicked reloads
     * only while it is true.
     */
    private boolean isOrderChanged = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Calls the base class's no-argument onFragmentShown directly, not the boolean overload
        // overridden below.
        super.onFragmentShown();
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {

        moneyAdapter = new MoneyInfoAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(moneyAdapter);

        // The adapter must be created first, because onRefresh skips the request while
        // moneyAdapter is null.
        onRefresh();
    }

    @Override
    protected void onFragmentShown(boolean isFirstShow) {
        super.onFragmentShown(isFirstShow);
    }

    /**
     * 查询账户资金明细
     */
    private void requestMoneySummary() {
        TradeRequests2.submitCancel(TradeAccountCache.getPassword(), "", "", this, new ListUpdateCallback<AccountMoneyInfo>() {

            @Override
            public void onUpdateDataList(List<AccountMoneyInfo> list, int code, String message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Sorting builds a new list, so the adapter never holds the list the
                        // callback received.
                        moneyAdapter.accounts = sortList(list);
                        moneyAdapter.notifyDataSetChanged();
                        onRefresh(0);
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh(1);
                    }
                });
            }

            @Override
            public void onUpdateError(int errorNo, String message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh(-1);
                    }
                });
            }
        });
    }

    @Override
    public void onClicked() {
        if (isOrderChanged) {
            onRefresh();
        }
    }

    @Override
    public void setOrderChanged(boolean isOrderChanged) {
        this.isOrderChanged = isOrderChanged;
    }

    @Override
    public void onRefresh() {
        // Guards against refreshes arriving before initViewData has built the adapter. Clearing
        // the flag here means one reload answers any number of setOrderChanged(true) calls.
        if (moneyAdapter != null) {
            isOrderChanged = false;
            requestMoneySummary();
        }
    }


    /**
     * Items of moneyType "2" go to the front and the rest are appended, so the "2" items come out
     * in reverse order. Example: A "1", B "2", C "3", D "2" gives D, B, A, C. A null list yields
     * an empty list.
     */
    public List<AccountMoneyInfo> sortList(List<AccountMoneyInfo> list) {
        if (list == null) return new ArrayList<>();
        List<AccountMoneyInfo> accountMoneyInfoList = new ArrayList<>();
        for (AccountMoneyInfo i : list) {
            if ("2".equals(i.moneyType))
                accountMoneyInfoList.add(0, i);
            else
                accountMoneyInfoList.add(i);
        }
        return  accountMoneyInfoList;
    }


}
