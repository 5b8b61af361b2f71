/*
 * Shows time-and-sales ticks for one stock as a newest-first list with a header row and a loading
 * view. onUpdateDataList replaces the rows from a snapshot and records the market id and code.
 * updateTickPushList adds pushed ticks that match those values. When the list scrolls to the
 * bottom, a TickLoader fetches 250 older ticks and TickHistoryCallback appends them. tickAdapter,
 * loadingMore, marketId and stockCode are shared across these paths.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.chart.data.TickLoader;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TickItemView;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter2;

import java.util.ArrayList;
import java.util.List;

public final class TickTab extends BaseTeletextHolder<TickSet> implements TickPushCallback {
    /**
     * These fields are package-private so that TickHistoryCallback can append rows and reset
     * loadingMore.
     */
    TickAdapter2 tickAdapter;
    RecyclerView tickRecycler;
    /**
     * This is true while a history request is pending, so repeated scroll events do not start
     * overlapping requests.
     */
    boolean loadingMore = false;
    Handler handler = new Handler();
    private int marketId;
    private String stockCode;

    public TickTab(Fragment fragment) {
        super(fragment);
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_market_stock_detail_teletext_tab3;
    }

    @Override
    final void initViews(View view) {
        LinearLayout tabRootLayout = view.findViewById(R.id.tab_root_layout_id);
        // The header reuses the row view so its columns line up with the tick rows; it is 40dp
        // high with grey labels.
        TickItemView head = new TickItemView(fragment.getContext());
        int greyColor = Color.parseColor("#5B5B5B");
        head.setTime(BUtils.getString(R.string.hk_deal_time), greyColor);
        head.setPrice(BUtils.getString(R.string.hk_deal_price), greyColor);
        head.setVolume(BUtils.getString(R.string.hk_deal_volume), greyColor);
        head.rootView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        tabRootLayout.addView(head.rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(40)));

        FrameLayout frameLayout = new FrameLayout(fragment.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(275));
        frameLayout.setLayoutParams(params);
        tabRootLayout.addView(frameLayout);

        // Each nested scroll is reported as handled without calling super, so leftover scroll from
        // the list is not dispatched to an outer scrolling parent.
        RecyclerView recyclerView = new RecyclerView(fragment.getContext()) {
            @Override
            public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
                return true;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));
        // The list and the loading view share a fixed 275dp frame, with the text drawn over the
        // list.
        frameLayout.addView(recyclerView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
        tickAdapter = new TickAdapter2(fragment.getContext());
        recyclerView.setAdapter(tickAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (AppUtil.isSlideToBottom(recyclerView) && !loadingMore) {
                    // With fewer than 250 rows (the page size requested below), no history is
                    // fetched and the broadcasts are skipped too.
                    if (tickAdapter.getItemCount() < 250) {
                        return;
                    }
                    // The last row is the oldest tick, and its serverTime marks where the older
                    // page should end.
                    Tick tick = tickAdapter.getTick(tickAdapter.getItemCount() - 1);
                    if (tick != null) {
                        // When needQuote is false, no request is made and loadingMore stays false,
                        // but the broadcasts below are still sent.
                        boolean result = SubscribeUtils.needQuote(fragment.getContext(), marketId);
                        if (result) {
                            // load more tick
                            loadingMore = true;
                            String date = PointSupplement.getInstance().getDayByServerTime(tick.serverTime);
                            long tvDate = DateTimeUtils.getTime(date);
                            long tvTime = DateTimeUtils.getTime(tick.serverTime);
                            int m = 1000 * 60;
                            // This is a whole-minute offset from the day start, truncated. For
                            // example, a difference of 37,830,000 gives 630.
                            int minutes = (int) ((tvTime - tvDate) / m);
                            new TickLoader(new TickHistoryCallback(TickTab.this), fragment)
                                    .loadTicks(new SimpleStock(marketId, stockCode), date, minutes, 250);
                        }
                    }
                    // Each scroll event that reaches this point sends the disallow broadcast now
                    // and queues the allow broadcast 1500 ms later.
                    AppUtil.sendLocalBroadcast(fragment.getContext(), "Disallow ScrollView Intercept");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            AppUtil.sendLocalBroadcast(fragment.getContext(), "Allow ScrollView Intercept");
                        }
                    }, 1500);
                }
            }
        });
        tickRecycler = recyclerView;

        noDataView = new TextView(fragment.getContext());
        noDataView.setTextColor(Color.parseColor("#A3A3A3"));
        noDataView.setTextSize(16);
        noDataView.setText(R.string.loading_data_in_child);
        noDataView.setGravity(Gravity.CENTER);
        frameLayout.addView(noDataView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(275)));
    }

    @Override
    public final void onUpdateDataList(List<TickSet> list, int pushCount, String sortType) {
        // Only the first set is used. Market and code are stored before the empty check, so pushes
        // and paging can match this stock even when the snapshot has no ticks.
        TickSet tickSet = list.get(0);
        marketId = tickSet.market;
        stockCode = tickSet.code;
        tickAdapter.market = this.marketId;
        if (tickSet.ticks == null || tickSet.ticks.size() <= 0) {
            return;
        }
        // the adapter keeps the ticks in reverse order
        if (tickAdapter.ticks == null) {
            tickAdapter.ticks = new ArrayList<>();
        }
        // Clearing replaces every earlier row, including pages that scrolling had loaded.
        tickAdapter.ticks.clear();
        for (int index = tickSet.ticks.size() - 1; index >= 0; index--) {
            tickAdapter.ticks.add(tickSet.ticks.get(index));
        }
        tickAdapter.notifyDataSetChanged();
        scrollToLatest();
    }

    @Override
    public final void updateQuote(Symbol symbol) {
    }

    @Override
    public final void updateTickPushList(List<TickPush> list) {
        // Before initViews the adapter is null, and pushes are dropped.
        if (tickAdapter != null) {
            List<Tick> ticks = new ArrayList<>();
            for (TickPush push : list) {
                // Pushes are kept only for the recorded market and a non-empty code. Until the
                // first snapshot sets stockCode, every push is skipped.
                if (push.marketId == this.marketId && !TextUtils.isEmpty(this.stockCode) && this.stockCode.equals(push.code)) {
                    ticks.add(push);
                }
            }
            // addTicks is called even when nothing matched, and the list still scrolls to the top.
            tickAdapter.addTicks(ticks);
            scrollToLatest();
        }
    }

    private void scrollToLatest() {
        // The scroll is posted so it runs after the adapter change is laid out. Position 0 holds
        // the newest tick.
        tickRecycler.post(new Runnable() {
            @Override
            public final void run() {
                if (tickRecycler != null) {
                    tickRecycler.scrollToPosition(0);
                }
            }
        });
    }
}
