/*
 * Queries historical deals for a date range picked by the user. DateRangePicker is wired to the
 * start, end and search views, and each range it reports goes to requestHistory. initViewData
 * creates a StockNameLoader, disables pull refresh, hides the header and runs an initial search. A
 * successful response fills the list and is also passed to the loader; the loader's callback later
 * pushes its list through HistoryHandler into the same adapter. refresh repeats the picker's
 * current search.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.DealHistoryAdapter;
import com.telrerel.yxg.view.trade.request.DateRangePicker;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.DealHistoryQueryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史成交查询
 */
public class TradeDealHistoryFragment extends TradeScrollFragment {

    /**
     * Created in initLayoutView, so it stays null until the layout is inflated.
     */
    private DateRangePicker manager;
    DealHistoryAdapter historyAdapter = null;
    /**
     * Created in initViewData; requestHistory results call refreshData on it.
     */
    StockNameLoader quotationAdapter = null;
    TradeRequests2 presenter = new TradeRequests2();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onFragmentShown();

    }

    @Override
    protected void initLayoutView(@NonNull View view) {
        super.initLayoutView(view);
        searchLayout.setVisibility(View.VISIBLE);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_deal_history, null);
        baseRecyclerAdapter = historyAdapter = new DealHistoryAdapter(getContext(), new ArrayList<DealHistoryInfo>());
        // Every selected range, given as two ints, starts a new history request.
        manager = new DateRangePicker(getContext(), startTimeTv, endTimeTv, searchTv, new DateRangePicker.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(int startDate, int endDate) {
                requestHistory(startDate,endDate);
            }
        });
    }

    @Override
    protected void initViewData(@Nullable Bundle arguments) {
        super.initViewData(arguments);
        quotationAdapter = new StockNameLoader(this, new ArrayList<DealHistoryInfo>(), new CallbackAdapter<DealHistoryInfo>() {
            @Override
            public void callback(final List<DealHistoryInfo> data, int type, String errorMessage) {
                // Null or empty loader results are ignored, so the list shown keeps its data.
                if (data != null&&data.size()>0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The post targets the main looper, so the HistoryHandler created inside is
                    // also bound to the main looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            HistoryHandler aHandler = new HistoryHandler(historyAdapter);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = data;
                            aHandler.sendMessage(message);
                        }
                    });
                }
            }
        });
        // Pull refresh stays off and the header stays hidden until a request shows it again.
        setRefreshingEnable(false);
        hvScrollview.setHeadLayoutVisibility(View.GONE);
        // Runs last so that quotationAdapter exists before any result arrives.
        manager.onSearch();
    }

    /**
     * Static and holding only the adapter, so queued messages keep no reference to the fragment.
     */
    static final class HistoryHandler extends Handler {
        private DealHistoryAdapter adapter;

        private HistoryHandler(DealHistoryAdapter adapter1) {
            adapter = adapter1;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 1 and a List payload update the adapter; anything else is
            // ignored.
            if (msg.what==1&&msg.obj instanceof List){
                List<DealHistoryInfo>dealHistoryInfos =
                        (List<DealHistoryInfo>) msg.obj;
                adapter.setData(dealHistoryInfos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void requestHistory(int start, int end) {
        // Shows the header that initViewData hid before the first search.
        hvScrollview.setHeadLayoutVisibility(View.VISIBLE);
        setRefreshing(true);
        ListUpdateCallback<DealHistoryInfo> callback = new ListUpdateCallback<DealHistoryInfo>() {
            @Override
            public void onUpdateDataList(final List<DealHistoryInfo> histories, int direction, String requestNum) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        // A null list is shown as the empty state rather than as content.
                        if (histories == null) {
                            mStateLayout.showEmpty();
                            return;
                        }
                        // The list goes to the loader before it is displayed, and the loader's
                        // callback may later replace the adapter data with its own list.
                        quotationAdapter.refreshData(histories);
                        mStateLayout.showContent();
                        // Same height rule as the deals list: rows times dp2px of 60.
                        hvScrollview.setTotalItemHeight(histories.size()*UIUtils.dp2px(getContext(),60));
                        historyAdapter.setData(histories);
                        historyAdapter.notifyDataSetChanged();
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
        DealHistoryQueryRequest request = new DealHistoryQueryRequest(accountInfo);
        // Fixed queryMode "0" is sent with the two range values from the picker.
        request.queryMode = "0";
        request.start = start;
        request.end = end;
        new TradeRequests().historyList(request, this, new ListDataAdapter<>(callback));
    }

    @Override
    public void refresh() {
        // Does nothing before initLayoutView has created the picker.
        if (manager!=null)
            manager.onSearch();
    }
}
