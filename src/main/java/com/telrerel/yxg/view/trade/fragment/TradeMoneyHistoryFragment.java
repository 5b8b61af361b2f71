/*
 * Lists fund history for a date range picked with DateRangePicker. The picker is bound to the
 * start, end and search views, and request() is reached only through its range callback.
 * initViewData turns off pull-to-refresh and hides the header row, then asks the picker to search.
 * request shows the header again, turns the spinner on, and queries MoneyHistoryRequest with the
 * chosen dates. refresh() repeats the picker search instead of calling request directly.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.MoneyHistoryAdapter;
import com.telrerel.yxg.view.trade.request.DateRangePicker;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.MoneyHistoryItem;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.MoneyHistoryRequest;

import java.util.ArrayList;
import java.util.List;

public class TradeMoneyHistoryFragment extends TradeScrollFragment {

    MoneyHistoryAdapter moneyHistoryAdapter = null;
    TradeRequests2 tradePresenter = new TradeRequests2();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onFragmentShown();
    }

    @Override
    protected void initLayoutView(View inflate) {
        super.initLayoutView(inflate);
        // The date search bar is visible only in this table.
        searchLayout.setVisibility(View.VISIBLE);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_money_history, null);
        moneyHistoryAdapter = new MoneyHistoryAdapter(getContext(), new ArrayList<>());
        baseRecyclerAdapter = moneyHistoryAdapter;
        // Receives the selected range as ints and passes it unchanged to request.
        manager = new DateRangePicker(getContext(), startTimeTv, endTimeTv, searchTv, new DateRangePicker.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(int startDate, int endDate) {
                request(startDate, endDate);
            }
        });

    }

    /**
     * Null until initLayoutView, which is why refresh() checks it.
     */
    private DateRangePicker manager;

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        // Results change only through the date search, not by pulling to refresh.
        setRefreshingEnable(false);
        // The header row stays hidden until request shows it for the first query.
        hvScrollview.setHeadLayoutVisibility(View.GONE);
        // Triggers the picker's search; any query reaches request only through onRangeSelected.
        manager.onSearch();
    }

    private void request(int startDate, int endDate) {
        hvScrollview.setHeadLayoutVisibility(View.VISIBLE);
        setRefreshing(true);
        // Every branch posts to the UI thread and stops the spinner; empty and error results keep
        // the previous rows.
        ListUpdateCallback<MoneyHistoryItem> callback = new ListUpdateCallback<MoneyHistoryItem>() {
            @Override
            public void onUpdateDataList(final List<MoneyHistoryItem> list, int totalNum, String positionStr) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // 60dp per row, for example 10 rows give 600dp.
                        hvScrollview.setTotalItemHeight(list.size() * UIUtils.dp2px(getContext(), 60));
                        moneyHistoryAdapter.setData(list);
                        moneyHistoryAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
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
        // Uses an empty-string fund account and an empty moneyType, with the picker's dates copied
        // as given.
        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        MoneyHistoryRequest historyRequest = new MoneyHistoryRequest(accountInfo);
        historyRequest.moneyType = "";
        historyRequest.startDate = startDate;
        historyRequest.endDate = endDate;
        new TradeRequests().queryMoneyHistory(historyRequest, this, new ListDataAdapter<>(callback));
    }

    @Override
    public void refresh() {
        // Does nothing until the adapter and base views exist.
        if (moneyHistoryAdapter == null) {
            return;
        }
        if (mStateLayout == null || hvScrollview == null) {
            return;
        }
        // Refreshing re-runs the picker search, so the range shown in the picker views decides
        // what is reloaded.
        if (manager != null) {
            manager.onSearch();
        }
    }
}
