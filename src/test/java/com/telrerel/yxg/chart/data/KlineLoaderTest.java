/*
 * Checks that a KlineLoader that finds its bars already cached asks for its next page from the
 * same time0 as a loader that fetched those bars over HTTP. A MockWebServer on the "api" port
 * answers every request with the same two-bar K-line reply and records the bodies of requests
 * carrying reqtype 150. nextPageTime reads time0 back out of the page request that loadMoreKline
 * sends. restore shuts the server down and empties every Map field of the KChartDataManager
 * singleton, so cached bars from one test never serve the next.
 */
package com.telrerel.yxg.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.callback.KLineCallback;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.StandInServer;

/** The K-line loader fetches bars, keeps them in the shared cache and pages back from them. */
@RunWith(RobolectricTestRunner.class)
public class KlineLoaderTest {

    // K-lines: a header row, then the bars
    private static final String KLINES = "{\"code\":0,\"reqid\":1,\"servertime\":\"2026-01-09 15:00:00\",\"data\":{\"kline\":["
            + "[\"time\",\"open\",\"high\",\"low\",\"close\",\"volume\",\"amount\"],"
            + "[\"2026-01-09 00:00:00\",1500,1530,1490,1520,30000,45000000],"
            + "[\"2026-01-08 00:00:00\",1480,1505,1470,1500,28000,41000000]]}}";

    /**
     * Listens on the port StandInServer maps to "api", so the requests the loader sends there are
     * answered here.
     */
    private final MockWebServer quotes = new MockWebServer();
    // the K-line requests' bodies, in the order they came
    private final List<String> klineRequests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        quotes.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Reading the body drains the recorded buffer, so it is read into a string once
                // and used for both the match and the record.
                String body = request.getBody().readUtf8();
                // Only bodies naming reqtype 150 are recorded; nextPageTime counts these to find
                // the page request, so other traffic on the port does not shift its index.
                if (body.contains("\"reqtype\":150")) klineRequests.add(body);
                // Every request gets the same two bars whatever it asks, so the first fetch yields
                // a two-bar list and each page repeats it.
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(KLINES);
            }
        });
        quotes.start(InetAddress.getByName("127.0.0.1"), StandInServer.HTTP_PORTS.get("api"));
    }

    @After
    public void restore() throws Exception {
        quotes.shutdown();
        // the K-line cache is process-wide
        for (Field field : KChartDataManager.class.getDeclaredFields()) {
            if (!Map.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            ((Map<?, ?>) field.get(KChartDataManager.Holder2.instance)).clear();
        }
    }

    /**
     * Stores the first-page list in loaded; getMoreKLineData does nothing because paging is
     * checked from the request body, not from the reply.
     */
    private static KLineCallback into(AtomicReference<List<KlineBean>> loaded) {
        return new KLineCallback() {
            @Override
            public void getKLineData(List<KlineBean> klineData, String contentType) {
                loaded.set(klineData);
            }

            @Override
            public void getMoreKLineData(List<KlineBean> klineData, String contentType) {
            }
        };
    }

    /**
     * Takes the count before calling loadMoreKline, waits for a new K-line request, insists
     * exactly one came, then pulls time0 from the body at the old count. Example: with one request
     * recorded, sent is 1, the page request lands at index 1 and its time0 string is returned.
     */
    private String nextPageTime(KlineLoader loader) {
        int sent = klineRequests.size();
        loader.loadMoreKline("");
        MainLoop.until(() -> klineRequests.size() > sent);
        assertEquals("no page request", sent + 1, klineRequests.size());
        // Captures the text between the quotes after "time0":; a body without that key fails the
        // next assert.
        Matcher time0 = Pattern.compile("\"time0\":\"([^\"]*)\"").matcher(klineRequests.get(sent));
        assertTrue("no time0 in the page request", time0.find());
        return time0.group(1);
    }

    @Test
    public void aLoaderServedFromTheCachePagesBackFromTheSameTimeAsTheOneThatFetched() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the day K-line page makes it: market id, then code
        AtomicReference<List<KlineBean>> fetched = new AtomicReference<>();
        KlineLoader first = new KlineLoader(activity, into(fetched), "600519.SS", "Day1", "1", "600519");
        first.loadKline("");
        // The first load goes over HTTP and answers asynchronously, so the test waits on the
        // callback.
        MainLoop.until(() -> fetched.get() != null);
        assertNotNull("no bars fetched", fetched.get());
        String fromFetch = nextPageTime(first);

        // the chart opened again finds the bars in the cache
        AtomicReference<List<KlineBean>> cached = new AtomicReference<>();
        // Built with the same arguments as first, so it looks up the cache entry that the first
        // loader filled.
        KlineLoader again = new KlineLoader(activity, into(cached), "600519.SS", "Day1", "1", "600519");
        again.loadKline("");
        // Read without waiting: the test expects the cached bars to be delivered inside loadKline,
        // with both bars of the reply.
        assertEquals(2, cached.get().size());
        // Paging from the cache must ask for the same time0 as paging after a fetch.
        assertEquals(fromFetch, nextPageTime(again));
    }
}
