/*
 * Queries the history of stock transfers for a date range and shows it in a horizontally scrolling
 * table. A DateRangePicker wired in initLayoutView to the start, end and search views reports
 * chosen dates through onRangeSelected, which calls request. initViewData and refresh both search
 * through the picker rather than calling request directly. request signs the query with 802, sends
 * it through TradeRequests' rsaClient, and posts UI updates that stop refreshing and switch
 * mStateLayout to content, empty or error.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.request.bean.StockTransferHistoryItem;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.HistoryRequestParams;
import com.telrerel.yxg.view.trade.request.DateRangePicker;
import com.telrerel.yxg.view.trade.adapter.StockTransferAdapter;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.StatusListCallback;
import com.telrerel.yxg.view.trade.request.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票转仓历史查询.
 *
 */
public class TStkTransferHistoryFragment extends TradeScrollFragment {
    StockTransferAdapter stockTransferAdapter = null;
    TradeRequests2 tradePresenter = new TradeRequests2();
    /**
     * Created in initLayoutView; refresh checks it for null because it is not ready before that.
     */
    private DateRangePicker manager;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onFragmentShown();
    }

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        // Shows the date search bar, which TradStockTransferFragment leaves at its default.
        searchLayout.setVisibility(View.VISIBLE);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_stock_transfer, null);
        stockTransferAdapter = new StockTransferAdapter(getContext(), new ArrayList<>());
        baseRecyclerAdapter = stockTransferAdapter;
        // Dates arrive as ints and are turned into strings with String.valueOf when the request
        // parameters are filled.
        manager = new DateRangePicker(getContext(), startTimeTv, endTimeTv, searchTv, new DateRangePicker.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(int start, int end) {
                request(start, end);
            }
        });

    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);

        // Pull-to-refresh is off, so a new query only comes from the picker. The table header
        // stays hidden until request shows it.
        setRefreshingEnable(false);
        hvScrollview.setHeadLayoutVisibility(View.GONE);
        // Starts the first search through the picker instead of calling request directly.
        manager.onSearch();
    }


    private void request(int startTime, int endTime){
        hvScrollview.setHeadLayoutVisibility(View.VISIBLE);
        setRefreshing(true);
        ListUpdateCallback<StockTransferHistoryItem> updateCallback = new ListUpdateCallback<StockTransferHistoryItem>() {
            @Override
            public void onUpdateDataList(final List<StockTransferHistoryItem> list, int i, String s) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // The table height is rows times the pixel value of 60dp. For example, if
                        // dp2px gives 120 for 60dp, then 5 rows give 600.
                        hvScrollview.setTotalItemHeight(list.size() * UIUtils.dp2px(getContext(), 60.0F));
                        stockTransferAdapter.setData(list);
                        stockTransferAdapter.notifyDataSetChanged();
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

        // Parameters not set below keep whatever HistoryRequestParams holds after being built from
        // this account info. Every field, empty or not, is copied into JsonParams.
        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        HistoryRequestParams params = new HistoryRequestParams(accountInfo);
        params.moneyType = "2";
        params.startDate = String.valueOf(startTime);
        params.endDate = String.valueOf(endTime);

        //发起股票转仓历史查询请求
        TradeRequests tradeRequests = new TradeRequests();
        ListDataAdapter adapter = new ListDataAdapter(updateCallback);
        JsonParams jsonParams = new JsonParams();
        jsonParams.putString("branch_no", params.branchNo);
        jsonParams.putString("fund_account", params.fundAccount);
        jsonParams.putString("client_id", params.clientId);
        jsonParams.putString("serial_no", params.serialNo);
        jsonParams.putString("stock_code", params.stockCode);
        jsonParams.putString("money_type", params.moneyType);
        jsonParams.putString("exchange_type", params.exchangeType);
        jsonParams.putString("query_direction", params.queryDirection);
        jsonParams.putString("request_num", params.requestNum);
        jsonParams.putString("position_str", params.positionStr);
        jsonParams.putString("op_station", params.opStation);
        jsonParams.putString("start_date", params.startDate);
        jsonParams.putString("end_date", params.endDate);
        jsonParams.putString("language_type", params.languageType);
        jsonParams.putString("session_no", params.sessionNo);
        // Signed with 802, whereas TradStockTransferFragment signs with 801. StatusListCallback
        // hands the reply to the ListDataAdapter that wraps updateCallback.
        String sign = TradeRequests.signParams(jsonParams, 802);
        tradeRequests.rsaClient.request(tradeRequests.appKey, sign, this, new StatusListCallback(adapter));

    }

    @Override
    public void refresh() {
        // Makes refresh a no-op until the picker, the adapter and the base views have been set up.
        if (manager != null && stockTransferAdapter != null && mStateLayout != null && hvScrollview != null){
            manager.onSearch();
        }
    }
}
