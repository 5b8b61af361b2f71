/*
 * Loads the current stock transfer records in one request, with no date range, and shows them in
 * the scrolling table set up by TradeScrollFragment. initLayoutView installs the header row and a
 * StockTransferAdapter2 as the inherited adapter; initViewData and refresh call requestInfo.
 * requestInfo copies StockTransferRequestParams into JsonParams, signs them with 801 and sends
 * them through TradeRequests' rsaClient. SharesListCallback and ListDataAdapter pass the result to
 * one ListUpdateCallback, which posts UI updates that stop refreshing and switch mStateLayout.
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
import com.telrerel.yxg.view.trade.request.bean.StockTransferItem;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.StockTransferRequestParams;
import com.telrerel.yxg.view.trade.adapter.StockTransferAdapter2;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.SharesListCallback;
import com.telrerel.yxg.view.trade.request.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票转仓查询.
 *
 */
public class TradStockTransferFragment extends TradeScrollFragment {
    StockTransferAdapter2 stockTransferAdapter = null;
    TradeRequests2 tradePresenter = new TradeRequests2();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Calls the base class's no-argument onFragmentShown directly once the activity exists.
        super.onFragmentShown();
    }

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_stock_transfer, null);
        stockTransferAdapter = new StockTransferAdapter2(getContext(), new ArrayList<>());
        // The base class and this class's callbacks then work on the same adapter instance.
        baseRecyclerAdapter = stockTransferAdapter;
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        requestInfo();
    }

    private void requestInfo(){
        // The indicator is switched on before sending, and each of the three callback branches
        // switches it off.
        setRefreshing(true);
        ListUpdateCallback<StockTransferItem> updateCallback = new ListUpdateCallback<StockTransferItem>() {
            @Override
            public void onUpdateDataList(final List<StockTransferItem> list, int i, String s) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // The table height is rows times the pixel value of 60dp, so 3 rows at 120
                        // pixels per row give 360.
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

        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        StockTransferRequestParams params = new StockTransferRequestParams(accountInfo);
        // Only moneyType and an empty serialNo are set here. Unlike the history query, no start or
        // end date is sent.
        params.moneyType = "2";
        params.serialNo = "";

        //发起股票转仓查询请求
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
        jsonParams.putString("language_type", params.languageType);
        jsonParams.putString("session_no", params.sessionNo);
        // Signed with 801; the signed string and the app key are what rsaClient sends.
        String sign = TradeRequests.signParams(jsonParams, 801);
        tradeRequests.rsaClient.request(tradeRequests.appKey, sign, this, new SharesListCallback(adapter));

    }


    @Override
    public void refresh() {
        // Skips the reload until the adapter and the base views exist, since the callbacks touch
        // all three.
        if (stockTransferAdapter != null && mStateLayout != null && hvScrollview != null){
            requestInfo();
        }
    }
}
