/*
 * Runs the search screen against a local MockWebServer bound to the host and port of the app's
 * configured API URL, so the app's own client reaches it without rewiring. The dispatcher routes
 * by path: the quote endpoint returns one symbol, saveStock returns success, and anything else
 * gets 404. The test types a code, drains recorded requests until it reaches the quote request,
 * then fires the adapter's add listener and checks the save request and the shared watchlist
 * singleton.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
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

/**
 * Stock search: typing a code asks the quote server (command 58) and lists what it finds; adding a
 * result to the watchlist posts it to the user's group and marks it as added.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server; tearDown shuts
     * it down so the fixed port is free for the next start.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/quote/api")) {
                    // The answer gives the bare code 600519 with market 1, and the assertions
                    // below expect the app to turn it into the symbol 600519.SS.
                    return new MockResponse().setBody("{\"status\":0,\"reqid\":1,\"servertime\":\"2024-01-02 10:00:00\",\"data\":"
                            + "{\"symbol\":[{\"code\":\"600519\",\"market\":1,\"name\":\"MT\",\"tradecode\":\"600519\",\"dec\":2}]}}");
                }
                if (path.endsWith("/api/v2/sc/stocks/my/group/saveStock")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":null}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Binding to the exact host and port of BuildConfig.API_URL is what routes the app's
        // requests here; if that port is busy, start throws and the test fails in setUp.
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchingACodeListsTheServersSymbolAndAddingItKeepsItInTheWatchlist() throws Exception {
        Intent intent = new Intent().putExtra("groupId", 3);
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("600519");
        // Waits until the typed text has triggered the search and the answer has filled the
        // adapter; adapter is checked for null first because it may not exist yet.
        MainLoop.until(() -> activity.adapter != null && !activity.adapter.results.isEmpty());

        RecordedRequest search;
        do {   // the app's start-up may have asked the same server first
            // takeRequest returns null after one second when nothing is left, which ends the loop
            // and fails the assertNotNull below instead of hanging.
            search = server.takeRequest(1, TimeUnit.SECONDS);
        } while (search != null && !search.getPath().startsWith("/quote/api"));
        assertNotNull("quote search sent", search);
        String body = search.getBody().readUtf8();
        // The body must carry both the typed code and the command number 58.
        assertTrue(body, body.contains("600519") && body.contains("58"));
        assertNotNull("results listed", activity.adapter);
        SearchBean found = activity.adapter.results.get(0);
        assertEquals("600519.SS", found.symbol);
        assertEquals("MT", found.name);

        // Calls the add listener directly, as a tap on the row's add control would, for the first
        // result at position 0.
        activity.adapter.addListener.onItemResult(found, 0);
        MainLoop.until(() -> found.isAddOptional);
        // Requests up to the quote search were already drained above, so the next recorded one is
        // expected to be saveStock.
        RecordedRequest save = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull("saveStock sent", save);
        String saved = save.getBody().readUtf8();
        // The "3" checks that the groupId extra from the intent reaches the save body.
        assertTrue(saved, saved.contains("\"symbol\":\"600519.SS\"") && saved.contains("3"));
        assertTrue("marked as added", found.isAddOptional);
        assertTrue(OptionalStockListUtil.getInstance().isAlreadyAdd("600519.SS"));
    }
}
