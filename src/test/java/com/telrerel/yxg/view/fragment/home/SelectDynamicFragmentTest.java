/*
 * Runs a MockWebServer on the host and port of the app's API address. It answers the elite feed
 * path with two rows, any article path with one detail and every other path with 404, and records
 * each requested URL. showFeed adds the feed fragment to a bare activity and waits until both rows
 * are laid out. The detail test taps the first row and expects a started activity plus an article
 * request that carries that row's id. The paging test pulls down and then up, and uses the
 * startTime of each feed request to tell a reload from a next page.
 */
package com.telrerel.yxg.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * The home feed (the shared refresh-list layout): a tap on a row asks for its detail and opens it;
 * pulling the list down reloads the first page and pulling it up at its end asks for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDynamicFragmentTest {
    /**
     * Two rows; the second row's time is the cursor that the next page has to start from.
     */
    private static final String FEED = "{\"code\":0,\"msg\":\"ok\",\"data\":["
            + "{\"feed_id\":\"e1\",\"feed_time\":\"2026-12-15 09:30:00\",\"feed_owner\":\"Teacher Wang\",\"category_key\":\"notes\","
            + "\"title\":\"Morning plan\",\"summary\":\"Tech leads\",\"media_type\":\"text\"},"
            + "{\"feed_id\":\"e2\",\"feed_time\":\"2026-12-15 14:50:00\",\"feed_owner\":\"Teacher Li\",\"category_key\":\"notes\","
            + "\"title\":\"Close review\",\"media_type\":\"mixed_image_text\",\"summary\":\"Index up\"}]}";
    /**
     * One detail entry, returned for every article path whatever id is asked for.
     */
    private static final String DETAIL = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"detail_id\":\"301\",\"category_key\":\"notes\","
            + "\"title\":\"Morning plan\",\"media_type\":\"video\",\"access_deny\":0,"
            + "\"jump_params\":{\"sdk_video_vodid\":\"vod-301\",\"sdk_video_vendor\":\"video_pelvador\"}}]}";
    private final MockWebServer server = new MockWebServer();
    /**
     * Appended on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A static list, so it carries over between tests; clearing it starts each test with an
        // empty record.
        DuplicateRequestInterceptor.recentRequests.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching uses the encoded path only, so query parameters such as startTime or
                // feed_id never change which reply is sent.
                String path = request.getRequestUrl().encodedPath();
                // The full URL, query included, is what the assertions inspect.
                requests.add(request.getRequestUrl().toString());
                if (path.equals("/api/v2/yxg/client/feeds/elite")) {
                    return new MockResponse().setBody(FEED);
                }
                if (path.startsWith("/api/v2/yxg/client/articles/article/")) {
                    return new MockResponse().setBody(DETAIL);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        // Binding to the API URL's own host and port lets the app reach this server without any
        // change to its base address.
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private FragmentActivity showFeed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectDynamicFragment feed = new SelectDynamicFragment();
        // Set before the commit, so the fragment already counts as visible when it is created.
        feed.setUserVisibleHint(true); // as the home tab's pager shows its page
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Lays the list out on each pass, because rows attach only during layout; the wait ends
        // once both served rows are there.
        MainLoop.until(() -> {
            Screen.layOut(list);
            return list.getChildCount() == 2;
        });
        assertEquals(2, list.getChildCount());
        return activity;
    }

    /**
     * Keeps only feed requests, in the order they arrived: index 0 is the first load, 1 the
     * pull-down and 2 the pull-up.
     */
    private List<String> elite() {
        List<String> out = new java.util.ArrayList<>();
        for (String url : requests) {
            if (url.contains("/feeds/elite")) {
                out.add(url);
            }
        }
        return out;
    }

    @Test
    public void tappingAFeedRowOpensItsDetail() {
        FragmentActivity activity = showFeed();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // root_linear is the row's tappable root inside the first child.
        Screen.tap(list.getChildAt(0).findViewById(R.id.root_linear));

        // peek does not consume the intent, so the get that follows still returns it.
        MainLoop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull("the row's detail opens", shadowOf(activity).getNextStartedActivity());
        // On failure the message prints every recorded URL.
        assertTrue(requests.toString(), requests.stream().anyMatch(u -> u.contains("/articles/article/") && u.contains("feed_id=e1")));
    }

    @Test
    public void pullingDownReloadsAndPullingUpAtTheEndLoadsTheNextPage() {
        FragmentActivity activity = showFeed();
        View refresh = activity.findViewById(R.id.smart_refresh_layout);
        // The first load has already made one feed request.
        assertEquals(1, elite().size());

        // A positive distance pulls the list down.
        Screen.pull(refresh, 800);
        MainLoop.until(() -> elite().size() == 2);
        assertEquals(2, elite().size());
        // A reload must not start from the last row's time, because that cursor marks a next-page
        // request.
        assertTrue(elite().get(1), !"2026-12-15 14:50:00".equals(HttpUrl.get(elite().get(1)).queryParameter("startTime")));

        // Lets the reload finish before the pull-up, so the two requests do not overlap.
        MainLoop.idle();
        // A negative distance pulls up at the end of the list.
        Screen.pull(refresh, -800);
        MainLoop.until(() -> elite().size() == 3);
        assertEquals(3, elite().size());
        // the next page starts at the last row's time
        assertEquals("2026-12-15 14:50:00", HttpUrl.get(elite().get(2)).queryParameter("startTime"));
    }
}
