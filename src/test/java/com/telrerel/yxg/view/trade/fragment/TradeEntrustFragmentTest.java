/*
 * Serves every trade query from a MockWebServer bound to the host and port of BuildConfig.API_URL,
 * so the app's own network code reaches it, and answers each with a table holding one open order.
 * Setup seeds a logged-in trade account; teardown logs out, clears the account and shuts the
 * server down. The test opens TradeQueryActivity on its withdrawable page and waits for the
 * order's row. It checks that the row's action area is hidden, taps the row and waits for the
 * area, with its cancel button, to become visible.
 */
package com.telrerel.yxg.view.trade.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.widget.NestHVScrollView;

import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The modify/cancel list: the first tap on an order opens its actions (quote, modify, cancel) under it. */
@RunWith(RobolectricTestRunner.class)
public class TradeEntrustFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Cleared so the static record of recent requests holds nothing from an earlier test in
        // the same process.
        com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor.recentRequests.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than the trade handler gets a 404, so only trade queries see the
                // order.
                if (!request.getPath().startsWith("/hs/trans/Handle.aspx")) {
                    return new MockResponse().setResponseCode(404);
                }
                // every trade query gets the one open order (status 2, reported)
                return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[[\"entrust_no\",\"stock_code\","
                        + "\"stock_namegb\",\"exchange_type\",\"entrust_bs\",\"entrust_status\",\"entrust_status_description\","
                        + "\"entrust_amount\",\"entrust_price\",\"business_amount\",\"entrust_time\"],"
                        + "[\"1002\",\"00001\",\"CKH\",\"K\",\"B\",\"2\",\"Reported\",\"1000\",\"45.2\",\"0\",\"93015\"]]}");
            }
        });
        // Binding to the API_URL's own host and port means no base address in the app needs
        // changing; starting fails if that port is already in use.
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(InetAddress.getByName(api.host()), api.port());
        TAccountInfo account = new TAccountInfo();
        account.clientId = "C10001";
        account.fundAccount = "80001001";
        account.exchangeType = "K";
        account.sessionNo = 1001;
        // The account and the logged-in flag are static cache state, so teardown resets both for
        // later tests.
        TradeAccountCache.setAccountInfo(account);
        TradeAccountCache.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
        server.shutdown();
    }

    @Test
    public void theFirstTapOnAnOrderShowsItsActions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeQueryActivity.class)
                .putExtra("fragmentFlag", TradeQueryActivity.WITHDRAWABLE);
        TradeQueryActivity activity = Robolectric.buildActivity(TradeQueryActivity.class, intent).setup().get();
        // The order list sits inside the custom scroll view and is reached through its listView
        // field.
        ListView list = ((NestHVScrollView) activity.findViewById(R.id.trade_scroll_fragment_id)).listView;
        // Waits until the list has been laid out and holds at least one row, made from the served
        // order.
        MainLoop.until(() -> Screen.layOut(list) != null && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        View actions = row.findViewById(R.id.hide_layout);
        assertEquals("closed until tapped", View.GONE, actions.getVisibility());

        Screen.tap(row);
        // the list runs its item click once the pressed state has shown
        MainLoop.until(() -> actions.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, actions.getVisibility());
        // Inside the opened area, the cancel action for this order is visible as well.
        assertEquals(View.VISIBLE, actions.findViewById(R.id.cancel_order).getVisibility());
    }
}
