/*
 * Checks that StockNameLoader still hands back a deal whose stock code is not among the search
 * results from the StandInServer on start/data. A plain Fragment added to a FragmentActivity
 * serves as the loader's host. The loader gets an empty starting list and a callback that copies
 * each list it returns. refreshData is given a one-deal list, and the test waits until the
 * callback has delivered something before comparing.
 */
package com.telrerel.yxg.view.trade.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The deal history's name lookup on start/data: each deal's code is searched, and the list comes back once every search has answered. */
@RunWith(RobolectricTestRunner.class)
public class StockNameLoaderTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(new File("start/data")).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aDealWhoseCodeTheSearchDoesNotListStillComesBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // commitNow attaches the host at once, so it is already added when the loader is built on
        // it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "history").commitNow();
        // the search answers with other stocks (02100, 09988), none of them 00001
        DealHistoryInfo deal = new DealHistoryInfo();
        deal.stockCode = "00001";
        // A thread-safe list, so the callback's add and the waiting loop's isEmpty read can run on
        // different threads.
        List<DealHistoryInfo> answered = new CopyOnWriteArrayList<>();
        StockNameLoader loader = new StockNameLoader(host, new ArrayList<>(), new CallbackAdapter<DealHistoryInfo>() {
            @Override
            public void callback(List<DealHistoryInfo> list, int code, String message) {
                answered.addAll(list);
            }
        });
        List<DealHistoryInfo> deals = new ArrayList<>();
        deals.add(deal);
        loader.refreshData(deals);
        // If the loader answered with an empty list, or never answered, answered would stay empty
        // and this wait would not end.
        MainLoop.until(() -> !answered.isEmpty());

        // List equality: the same single deal, in the same position.
        assertEquals(deals, answered);
    }
}
