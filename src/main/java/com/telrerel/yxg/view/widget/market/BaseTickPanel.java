/*
 * Shows a stock's trades one by one in a TickAdapter. requestQuote loads the latest page,
 * requestQuoteAt loads an earlier page at a given server time, and live pushes arrive through
 * updateTicks. Each loaded page comes back through the TickLoader.TickCallback methods, which post
 * the work to the container's thread. There the loadingMore flag, set by requestQuoteAt, decides
 * whether the page is merged into the list or replaces it. Pushes are dropped until showTicks has
 * filled the list once.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.chart.data.TickLoader;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.ListUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔交易面板
 */

public abstract class BaseTickPanel implements TickLoader.TickCallback {
    public abstract View createContentView();

    public abstract void bindSymbol(Symbol symbol);

    protected AppCompatActivity activity;
    protected ViewGroup container;
    protected TickAdapter adapter;
    protected double scaleFactor = 0;
    protected BaseStock stock;
    /**
     * Starts as the stock's own time and is replaced through setCurrentTime.
     */
    protected String currentTime;
    protected boolean enabled = false;
    protected View contentView = null;
    /**
     * True from requestQuoteAt until the next result, error or empty callback. It selects merging
     * over replacing in onUpdateDataList.
     */
    boolean loadingMore = false;
    int getPageSize(){return 100;}
    /**
     * Set by showTicks and never cleared here. updateTicks reads it to ignore pushes that come
     * before the first full list.
     */
    private boolean hasTickData = false;
    /**
     * Tick count asked for by both request methods. It starts at 100 and grows by 100 each time a
     * load-more page adds nothing to the list.
     */
    int requestCount = 100;

    public final void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * The adapter is built from the stock's decimal count and market id, so prices in every row
     * use the stock's precision.
     */
    protected BaseTickPanel(AppCompatActivity activity, ViewGroup container, BaseStock stock) {
        this.activity = activity;
        this.container = container;
        this.stock = stock;
        adapter = new TickAdapter(activity, stock.dec);
        adapter.market = stock.marketId;
        this.currentTime = stock.time;
    }

    /**
     * Runs only when SubscribeUtils.needQuote allows the market. The repository is tied to the
     * loader's lifecycle owner and returns through the loader's callback. It leaves loadingMore as
     * it is, so the result replaces the list unless a load-more is still pending.
     */
    public final void requestQuote() {
        if (SubscribeUtils.needQuote(activity, stock.marketId)) {
            TickLoader tickLoader = new TickLoader(this, activity);
            SimpleStock simpleStock = stock.getSimpleStock();
            int tradeTimeId = stock.tradeTimeId;
            int count = requestCount;
            new MarketDataRepository(tickLoader.lifecycleOwner).fetchTicksByTradeTimeId(simpleStock, tradeTimeId, count, tickLoader.callback);
        }
    }

    public final void requestQuoteAt(String time) {
        if (SubscribeUtils.needQuote(activity, stock.marketId)) {
            // Set before the request so that the page coming back is merged rather than replacing
            // the list.
            loadingMore = true;
            String day = PointSupplement.getInstance().getDayByServerTime(time);
            long dayTime = DateTimeUtils.getTime(day);
            long currentTime = DateTimeUtils.getTime(time);
            // Minutes from the start of the day to the given time, cut to whole minutes. If the
            // day parses to 09:30 and time is 10:15, the gap is 2,700,000 ms, so offsetMinutes is
            // 45.
            int offsetMinutes = (int) ((currentTime - dayTime) / 60000L);
            TickLoader tickLoader = new TickLoader(this, activity);
            tickLoader.loadTicks(stock.getSimpleStock(), day, offsetMinutes, requestCount);
        }
    }

    @Override
    public void setPresenter(TickLoader presenter) {

    }

    @Override
    public void onUpdateDataList(final List<TickSet> tickSets, final int status, final String info) {
        if (container != null) {
            // The update is posted so the adapter only changes on the view's thread. Without a
            // container the result is dropped.
            container.post(new Runnable() {
                @Override
                public void run() {
                    // A lock on the class, so updates from every panel run one at a time.
                    synchronized (BaseTickPanel.class) {
                        // A non-zero status or an empty result leaves the adapter and loadingMore
                        // untouched.
                        if (tickSets.size() > 0
                                && status == 0) {

                            if (loadingMore) {
                                try {
                                    TickSet tickSet = tickSets.get(0);
                                    int tickSize = tickSet.ticks.size();
                                    List<Tick> oldTickList = adapter.ticks;
                                    List<Tick> newPageTicks = new ArrayList<>(tickSize);
                                    // Ticks are inverted here, process from last to first
                                    for (int i = tickSize - 1; i >= 0; i--) {
                                        newPageTicks.add(tickSet.ticks.get(i));
                                    }
                                    // If the merged list is no longer than before although the
                                    // page had ticks, nothing was added. requestCount then grows,
                                    // for example from 100 to 200, so the next request reaches
                                    // further.
                                    List<Tick> mergedList = ListUtils.appendMore(oldTickList, newPageTicks);
                                    if (mergedList.size() == oldTickList.size()
                                            && newPageTicks.size() > 0) {
                                        requestCount += 100;
                                    }
                                    adapter.setTicks(mergedList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showTicks(tickSets);
                            }
                            // Cleared on both paths, so the next plain result replaces the list.
                            loadingMore = false;
                        }
                    }
                }
            });
        }
    }


    /**
     * Only the first TickSet is used. Its reversed ticks replace the adapter's whole list,
     * followed by a full refresh. A null tick list changes nothing, and hasTickData stays as it
     * was.
     */
    private void showTicks(List<TickSet> ticks) {
        TickSet tickSet = ticks.get(0);
        if (tickSet.ticks != null) {
            // Ticks are inverted here, process from last to first
            int tickSize = tickSet.ticks.size();
            List<Tick> list = new ArrayList<>();
            for (int i = tickSize - 1; i >= 0; i--) {
                list.add(tickSet.ticks.get(i));
            }
            hasTickData = true;
            adapter.ticks.clear();
            adapter.ticks.addAll(0, list);
            adapter.notifyDataSetChanged();
        }
    }


    public final void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    static boolean isScrolledToBottom(RecyclerView recyclerViewList) {
        return AppUtil.isSlideToBottom(recyclerViewList);
    }

    /**
     * Pushes are copied into a new Tick list and given to adapter.addTicks.
     */
    public final void updateTicks(List<TickPush> list) {
        // 防止首次数据没有回来，盘口先收到数据的问题
        if (!hasTickData) return;
        ArrayList<Tick> current = new ArrayList<>(list.size());
        current.addAll(list);
        adapter.addTicks(current);
    }

    @Override
    public void onUpdateError(int errId, String info) {
        // A load-more that fails is over too, so the next refresh replaces the list again.
        loadingMore = false;
    }

    @Override
    public void onUpdateEmptyList(String info) {
        // An empty page also ends a pending load-more.
        loadingMore = false;
    }

}
