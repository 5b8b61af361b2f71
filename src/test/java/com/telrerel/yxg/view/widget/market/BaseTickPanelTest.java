/*
 * Checks that a quote page's tick list is replaced by a refresh even after a load-more came back
 * empty. A minimal `BaseTickPanel` is built on a plain activity, fed answers through its update
 * callbacks, and its adapter is read after the main looper runs.
 */
package com.telrerel.yxg.view.widget.market;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tick list of a quote page: a refresh shows the latest ticks, a load-more adds older ones below. */
@RunWith(RobolectricTestRunner.class)
public class BaseTickPanelTest {

    /**
     * An answer with one set holding one tick at the given time, which is enough to tell which
     * answer the adapter kept.
     */
    private static List<TickSet> answer(String time) {
        Tick tick = new Tick();
        tick.time = time;
        TickSet set = new TickSet();
        // Wrapped in an `ArrayList` so the panel gets a list it can change.
        set.ticks = new ArrayList<>(Collections.singletonList(tick));
        return Collections.singletonList(set);
    }

    @Test
    public void aRefreshAfterALoadMoreThatFoundNothingReplacesTheTicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The subclass only provides a content view (the container) and ignores symbol binding, so
        // the panel's list handling runs on its own.
        BaseTickPanel panel = new BaseTickPanel(activity, container, new BaseStock()) {
            @Override
            public View createContentView() {
                return container;
            }

            @Override
            public void bindSymbol(Symbol symbol) {
            }
        };
        // The first refresh answer, with the tick at 09:31.
        panel.onUpdateDataList(answer("09:31"), 0, "");
        // The panel's updates are handled on the main looper, so it is run before the next step.
        ShadowLooper.idleMainLooper();

        panel.loadingMore = true; // as a scroll to the bottom (requestQuoteAt) sets it
        // The load-more finds no older ticks; the panel must not stay in its load-more state
        // afterwards.
        panel.onUpdateEmptyList("no older ticks");
        // The next answer belongs to a refresh, so it has to replace the list rather than be added
        // below it.
        panel.onUpdateDataList(answer("09:32"), 0, "");
        ShadowLooper.idleMainLooper();

        // One tick, 09:32: the old 09:31 tick is gone and nothing was appended.
        assertEquals(1, panel.adapter.ticks.size());
        assertEquals("09:32", panel.adapter.ticks.get(0).time);
    }
}
