/*
 * Drives the "my collection" screen under Robolectric against a local server bound to the app's
 * API address. The server answers the collection tabs, the list and one article detail by path,
 * serves a placeholder image under /img/ and records every path it is asked for. The tests check
 * three things: a tap on a collected row asks for that article's detail and opens a screen; the
 * article adapter drops an old thumbnail when a row is rebound; and a refresh that finds nothing
 * leaves the list empty with the empty layout showing.
 */
package com.obtato.zytg.view.fragment.person.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.view.adapter.collection.CollectionArticleAdapter;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.person.MyCollectionActivity;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My collection's "all" page: a tap on a collected row asks for that article's detail and opens it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAllFragmentTest {
    /**
     * Bound in setUp to the host and port of BuildConfig.API_URL.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Appended from the server's threads while the test thread reads and takes sublists, hence a
     * copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** When set, the collection list answers with no rows, as after the last one was uncollected. */
    private volatile boolean noneCollected;

    @Before
    public void setUp() throws Exception {
        // Empties the interceptor's static record of recent requests before this test makes any
        // request.
        DuplicateRequestInterceptor.recentRequests.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The encoded path without its query is what decides the answer, so query
                // parameters never change a reply.
                String path = request.getRequestUrl().encodedPath();
                requests.add(path);
                if (path.startsWith("/img/")) {
                    try {
                        // The image file is read relative to the working directory on each
                        // request.
                        return new MockResponse().setHeader("Content-Type", "image/png")
                                .setBody(new Buffer().write(Files.readAllBytes(Paths.get("start/data/cms/GET/img/placeholder.png"))));
                    } catch (java.io.IOException e) {
                        // dispatch cannot throw IOException, so the read failure is rethrown
                        // unchecked.
                        throw new AssertionError(e);
                    }
                }
                switch (path) {
                    case "/api/v2/yxg/client/collections/tabs":
                        return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"code\":\"all\",\"name\":\"All\"}]}");
                    case "/api/v2/yxg/client/collections":
                        if (noneCollected) return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
                        // One collected row whose article_id, 411, matches the detail path served
                        // below.
                        return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":1,\"article_id\":\"411\","
                                + "\"type\":\"article\",\"media_type\":\"mixed_image_text\",\"title\":\"Three things\","
                                + "\"summary\":\"Rates, earnings and the index review.\",\"owner_name\":\"Teacher Wang\","
                                + "\"category_key\":\"notes\",\"category_code\":\"notes\",\"add_time\":\"2026-12-15 10:00:00\"}]}");
                    case "/api/v2/yxg/client/articles/article/411":
                        // The detail is a video reached through the video SDK parameters, with
                        // access_deny 0.
                        return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"detail_id\":\"411\","
                                + "\"category_key\":\"notes\",\"title\":\"Three things\",\"media_type\":\"video\",\"access_deny\":0,"
                                + "\"jump_params\":{\"sdk_video_vodid\":\"vod-411\",\"sdk_video_vendor\":\"video_pelvador\"}}]}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tappingACollectedRowOpensItsDetail() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Polls until the recycler exists and, laid out on each check, has at least one row on
        // screen.
        MainLoop.until(() -> activity.findViewById(R.id.all_recycler) != null && Screen.layOut(activity.findViewById(R.id.all_recycler)) != null
                && ((RecyclerView) activity.findViewById(R.id.all_recycler)).getChildCount() > 0);
        RecyclerView list = activity.findViewById(R.id.all_recycler);
        Screen.tap(list.getChildAt(0).findViewById(R.id.root_linear));

        // Waits for a started activity without consuming it, so getNextStartedActivity below still
        // finds it.
        MainLoop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(requests.toString(), requests.contains("/api/v2/yxg/client/articles/article/411"));
        assertNotNull("the collected article's detail opens", shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Tests the adapter on its own, in a bare list, binding one holder first to a pictured article
     * and then to one without a thumbnail URL.
     */
    @Test
    public void aRecycledArticleRowWithoutAThumbnailDropsThePreviousOne() {
        CollectionArticleBean pictured = new CollectionArticleBean();
        pictured.setThumb_cdn_url(server.url("/img/thumb.png").toString());
        RecyclerView list = Screen.list();
        CollectionArticleAdapter adapter = new CollectionArticleAdapter(list.getContext());
        adapter.setData(Arrays.asList(pictured, new CollectionArticleBean()));
        // The raw Adapter type lets the generic create and bind methods be called with a plain
        // ViewHolder.
        RecyclerView.Adapter rows = adapter;
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(list, 0);
        ImageView thumbnail = holder.itemView.findViewById(R.id.thumb_cdn);
        rows.onBindViewHolder(holder, 0);
        // The first thumbnail loads from the local server, so the test waits until a drawable is
        // set.
        MainLoop.until(() -> thumbnail.getDrawable() != null);
        Drawable previous = thumbnail.getDrawable();

        rows.onBindViewHolder(holder, 1);

        assertNotSame("the second article shows no thumbnail of the first", previous, thumbnail.getDrawable());
    }

    /**
     * Pulls the list's refresh layout after the server is switched to answer with no rows.
     */
    @Test
    public void aRefreshThatFindsNothingCollectedLeavesNoRows() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        MainLoop.until(() -> activity.findViewById(R.id.all_recycler) != null && Screen.layOut(activity.findViewById(R.id.all_recycler)) != null
                && ((RecyclerView) activity.findViewById(R.id.all_recycler)).getChildCount() > 0);
        RecyclerView list = activity.findViewById(R.id.all_recycler);
        ViewParent refresh = list.getParent();
        while (!(refresh instanceof SmartRefreshLayout)) refresh = refresh.getParent();

        noneCollected = true;
        // Only requests made after this count are checked, so the list request made at start-up
        // cannot satisfy the wait.
        int asked = requests.size();
        Screen.pull((View) refresh, 800);
        MainLoop.until(() -> requests.subList(asked, requests.size()).contains("/api/v2/yxg/client/collections")
                && list.getAdapter().getItemCount() == 0);
        // Idling and laying out again lets the recycler drop its old child, so getChildCount
        // reflects the empty adapter.
        MainLoop.idle();
        Screen.layOut(list);

        assertTrue(requests.toString(), requests.subList(asked, requests.size()).contains("/api/v2/yxg/client/collections"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
