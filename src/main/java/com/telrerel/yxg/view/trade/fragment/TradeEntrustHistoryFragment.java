/*
 * Shows past orders for a date range the user picks. DateRangePicker is wired to the start, end
 * and search views and receives requestHistory as its callback; the initial load and refresh both
 * go through its onSearch. requestHistory queries the account's order history with the two int
 * dates. On success it binds the rows and sizes the scroll view at 60dp per row; empty and error
 * results switch the state layout instead. Pull-to-refresh is turned off, and the column header
 * stays hidden until a request starts.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.EntrustWithDateAdapter;
import com.telrerel.yxg.view.trade.request.DateRangePicker;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.EntrustDetailRecord;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.HistoryQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史委托记录
 */
public class TradeEntrustHistoryFragment extends TradeScrollFragment {

    EntrustWithDateAdapter historyAdapter = null;

    StockNameLoader quotationAdapter = null;

    TradeRequests2 presenter = new TradeRequests2();

    /**
     * Created in initLayoutView; refresh checks it for null before searching.
     */
    private DateRangePicker manager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onFragmentShown();
    }

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        searchLayout.setVisibility(View.VISIBLE);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_entrust, null);
        historyAdapter = new EntrustWithDateAdapter(getContext(), new ArrayList<>());
        baseRecyclerAdapter = historyAdapter;

        manager = new DateRangePicker(
                getContext(), startTimeTv, endTimeTv, searchTv, this::requestHistory);
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        // Reloading goes only through the date search, not the pull gesture.
        setRefreshingEnable(false);
        hvScrollview.setHeadLayoutVisibility(View.GONE);
        // The first load uses the picker's search instead of calling requestHistory directly, so
        // the dates come from the picker.
        manager.onSearch();
    }

    /**
     * 历史委托
     */
    @SuppressWarnings("rawtypes")
    private void requestHistory(int startDate, int endDate) {
        // The header row, hidden in initViewData, becomes visible once a query is actually made.
        hvScrollview.setHeadLayoutVisibility(View.VISIBLE);

        setRefreshing(true);
        ListUpdateCallback<EntrustDetailRecord> callback = new ListUpdateCallback<EntrustDetailRecord>() {

            @Override
            public void onUpdateDataList(List<EntrustDetailRecord> dataList, int pageIndex, String pos) {
                post(() -> {
                    setRefreshing(false);
                    mStateLayout.showContent();
                    // Height is the row count times 60dp. Unlike the current-orders list, the
                    // adapter is not attached to the scroll view again here; it is only notified.
                    hvScrollview.setTotalItemHeight(dataList.size() * UIUtils.dp2px(getContext(), 60F));
                    historyAdapter.setData(dataList);
                    historyAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onUpdateEmptyList(String pos) {
                post(() -> {
                    setRefreshing(false);
                    mStateLayout.showEmpty();
                });
            }

            @Override
            public void onUpdateError(int errNu, String pos) {
                post(() -> {
                    setRefreshing(false);
                    mStateLayout.showError();
                });
            }
        };
        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        HistoryQuery params = new HistoryQuery(accountInfo);
        // The dates are passed on exactly as the picker supplied them.
        params.startDate = startDate;
        params.endDate = endDate;
        TradeRequests client = new TradeRequests();
        ListDataAdapter adapter = new ListDataAdapter(callback);
        client.getEntrustHistoryList(this, params, adapter);
    }

    @Override
    public void refresh() {
        // A refresh before initLayoutView has created the picker does nothing.
        if (manager != null) {
            manager.onSearch();
        }
    }

}
