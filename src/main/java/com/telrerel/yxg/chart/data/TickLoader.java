/*
 * Wraps a single tick fetch. The constructor binds the loader to its callback through
 * setPresenter, and loadTicks sends each request through a fresh MarketDataRepository tied to the
 * stored lifecycle owner, with results going straight to that callback.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.PresenterBinder;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.TickSet;

public final class TickLoader {

    public TickCallback callback;
    public LifecycleOwner lifecycleOwner;

    public TickLoader(TickCallback callback, LifecycleOwner lifecycleOwner) {
        this.callback = callback;
        // This runs before lifecycleOwner is assigned, so lifecycleOwner is still null when
        // setPresenter is called.
        this.callback.setPresenter(this);
        this.lifecycleOwner = lifecycleOwner;
    }

    public final void loadTicks(SimpleStock data, String serverTime, int endTime, int count) {
        new MarketDataRepository(lifecycleOwner).fetchTicks(data, serverTime, endTime, count, callback);
    }

    public interface TickCallback extends ListUpdateCallback<TickSet>,
            PresenterBinder<TickLoader> {
    }
}
