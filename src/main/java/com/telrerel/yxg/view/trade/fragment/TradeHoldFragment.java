/*
 * Displays a list of FundDetailItem rows, fetched by queryFundDetail, in a scrolling table whose
 * header toggles sorting by floatValue. refresh() checks login and view readiness, then calls
 * requestHold, which fills the table and hands the rows to a HoldingQuoteUpdater. Lists coming
 * back from that updater are posted to the main looper and delivered to handler. The first list
 * after each fetch is sorted; later lists are only redrawn. holdList is the shared state: each
 * fetch or update replaces it, sortList reorders it in place, and the row popup indexes into it by
 * position.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.adapter.HoldingAdapter;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;
import com.telrerel.yxg.view.trade.widget.BaseHVScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TradeHoldFragment extends TradeScrollFragment {

    /**
     * Created in initLayoutView and also published as baseRecyclerAdapter. refresh() uses its null
     * state to tell that the layout has not been built yet.
     */
    private HoldingAdapter holdAdapter;
    private TradeRequests2 presenter = new TradeRequests2();
    /**
     * Built in initViewData and unsubscribed in onDestroy. It receives every fetched or sorted
     * list through loadHoldings.
     */
    private HoldingQuoteUpdater quotationAdapter;
    /**
     * Replaced by each fetch result and by each non-empty quote update. sortList reorders it in
     * place, so the popup's position lookups follow the current order.
     */
    private List<FundDetailItem> holdList;

    /*
     * 1->降序
     * */
    private int sortType = 1;

    /**
     * The listener is invoked only from sortList, so no total is reported until a sort has run.
     */
    public void setProfitListener(ProfitListener profitListener) {
        this.profitListener = profitListener;
    }

    private ProfitListener profitListener;

    /**
     * Receives the sum of floatValue over every row of holdList after each sort.
     */
    public interface ProfitListener {
        void onProfitChanged(double floatValue);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onFragmentShown();
    }

    /**
     * 表头
     */
    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_hold, null);

        FrameLayout flatLayout = flatView.findViewById(R.id.hold_sort_layout);
        ImageView sortGo = flatView.findViewById(R.id.sort_view_id);
        // Each tap flips sortType between 0 (ascending, up arrow) and 1 (descending, down arrow)
        // and re-sorts at once. From the default 1, the first tap sorts ascending.
        flatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortType == 0) {
                    sortGo.setImageResource(R.mipmap.icon_form_arrow_down);
                    sortType = 1;
                    sortList(sortType);
                } else {
                    sortGo.setImageResource(R.mipmap.icon_form_arrow_up);
                    sortType = 0;
                    sortList(sortType);
                }
            }
        });
        // Starts empty; rows arrive later from requestHold or handler.
        holdAdapter = new HoldingAdapter(getContext(), new ArrayList<>());
        baseRecyclerAdapter = holdAdapter;

    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        // Starts with no rows until requestHold calls loadHoldings. Its callback drops null or
        // empty lists, so the table keeps its last content in that case.
        quotationAdapter = new HoldingQuoteUpdater(TradeHoldFragment.this, new ArrayList<>(),
                new CallbackAdapter<FundDetailItem>() {

                    @Override
                    public void callback(List<FundDetailItem> obj, int code, String message) {
                        if (obj != null && obj.size() > 0) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = obj;
                            // Hops to the main looper before sending to handler, so holdList and
                            // the adapter are only touched on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendMessage(msg);
                                }
                            });
                        }

                    }
                });
        // A row tap toggles the inline action popup for that row.
        hvScrollview.setOnItemClick(new BaseHVScrollView.ItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position) {
                initPopWindow(parent, view, position);
            }
        });

        // Initial load; refresh() does nothing unless the account is logged in and the views
        // exist.
        refresh();
    }

    /**
     * Set by each successful fetch so that the first quote-update list after it is sorted by the
     * current sortType. It is cleared right away, so later updates keep the order they arrive in.
     */
    private boolean isNeedSort = false;

    /**
     * Handles only what == 1 with a List payload, which is what the quote callback sends. The list
     * replaces holdList before it is either sorted or drawn.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                if (msg.obj instanceof List) {
                    holdList = (List<FundDetailItem>) msg.obj;
                    if (isNeedSort) {
                        isNeedSort = false;
                        sortList(sortType);
                    } else {
                        holdAdapter.setData(holdList);
                        holdAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initViewData never ran, in which case there is nothing to unsubscribe.
        if (quotationAdapter != null) {
            QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(quotationAdapter);
        }
    }

    /**
     * If any laid-out row already shows its hide_layout, that popup is closed and nothing else
     * happens, so a tap either closes an open popup or opens one on the tapped row. getChildAt
     * returns null past the laid-out children, hence the null check.
     */
    private void initPopWindow(AdapterView<?> parent, final View view, final int position) {

        final View popView = View.inflate(getContext(), R.layout.pop_for_hold, null);
        for (int tempCount = 0, count = parent.getCount(); tempCount < count; tempCount++) {
            View tempView = parent.getChildAt(tempCount);
            if (tempView != null && tempView.findViewById(R.id.hide_layout).getVisibility() == View.VISIBLE) {
                tempView.findViewById(R.id.hide_layout).setVisibility(View.GONE);
                return;
            }
        }

        final LinearLayout hideLayout = view.findViewById(R.id.hide_layout);
        hideLayout.removeAllViews();
        hideLayout.addView(popView);
        hideLayout.setVisibility(View.VISIBLE);
        // Adds 65dp for the open popup to the 60dp per row. With 4 rows that is 240 + 65 = 305dp;
        // both buttons below drop the extra 65dp again.
        hvScrollview.setTotalItemHeight(holdList.size() * UIUtils.dp2px(getContext(), 60) + UIUtils.dp2px(getContext(), 65));

        TextView buyOrSell = popView.findViewById(R.id.buy_or_sell);
        TextView offerPrice = popView.findViewById(R.id.offer_price);
        buyOrSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayout.setVisibility(View.GONE);
                hvScrollview.setTotalItemHeight(holdList.size() * UIUtils.dp2px(getContext(), 60));

                // Sets market from TradeAccountCache using stockCode before the item is handed to
                // TradeOrderActivity.
                FundDetailItem item = holdList.get(position);
                int market = TradeAccountCache.getMarketId(item.stockCode);
                item.market = market;
                TradeBaseActivity.start(getContext(), item, "B", 2, TradeOrderActivity.class);
            }
        });

        offerPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayout.setVisibility(View.GONE);
                hvScrollview.setTotalItemHeight(holdList.size() * UIUtils.dp2px(getContext(), 60));
                FundDetailItem item = holdList.get(position);
                // Opens the detail screen using the row's exchangeType and stockCode.
                jumpToDetailActivity(item.exchangeType, item.stockCode);
            }
        });
    }

    /**
     * Shows the refresh spinner and queries with two empty strings. Every callback posts to the UI
     * thread, and each one clears the spinner.
     */
    private void requestHold() {
        setRefreshing(true);
        TradeRequests2.queryFundDetail("", "", getActivity(), new ListUpdateCallback<FundDetailItem>() {
            @Override
            public void onUpdateDataList(final List<FundDetailItem> list, int totalNum, String positionStr) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        isNeedSort = true;
                        holdList = list;
                        // pageSize is matched to the row count before the updater takes the list.
                        quotationAdapter.pageSize = holdList.size();
                        quotationAdapter.loadHoldings(holdList);

                        mStateLayout.showContent();
                        // Table height is 60dp per row, for example 5 rows give 300dp.
                        hvScrollview.setTotalItemHeight(holdList.size() * UIUtils.dp2px(getContext(), 60));
                        holdAdapter.setData(holdList);
                        holdAdapter.notifyDataSetChanged();
                        // The adapter is attached only after its data is set.
                        hvScrollview.setAdapter(holdAdapter);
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
        });
    }

    /**
     * Sorts holdList in place by floatValue: type 0 ascending, any other value descending. It then
     * reports the total, gives the reordered list back to the quote updater, and redraws. A null
     * holdList makes it do nothing after the hidden call.
     */
    public void sortList(final int type) {
        onFragmentHidden(true);
        if (holdList != null) {
            Collections.sort(holdList, new Comparator<FundDetailItem>() {
                @Override
                public int compare(FundDetailItem fundDetailItem, FundDetailItem t1) {
                    if (type == 0) {
                        return Double.valueOf(fundDetailItem.floatValue).compareTo(Double.valueOf(t1.floatValue));
                    } else {
                        return Double.valueOf(t1.floatValue).compareTo(Double.valueOf(fundDetailItem.floatValue));
                    }
                }
            });
            if (profitListener != null) {
                // The total does not depend on order; for example rows of 12.5 and -3.0 report
                // 9.5.
                double total = 0;
                for (FundDetailItem item : holdList) {
                    total += item.floatValue;
                }
                profitListener.onProfitChanged(total);
            }
            quotationAdapter.loadHoldings(holdList);
            holdAdapter.setData(holdList);
            holdAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early when logged out, when initLayoutView has not created the adapter, or when the
     * base views are missing.
     */
    @Override
    public void refresh() {
        if (!TradeAccountCache.isLoggedIn()) {
            return;
        }
        if (holdAdapter == null) {
            return;
        }
        if (mStateLayout == null || hvScrollview == null) {
            return;
        }

        requestHold();
    }

}
