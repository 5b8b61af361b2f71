/*
 * Tests the hot-news fragment against a StandInServer that answers the hot-news request from a
 * file written into a fresh TemporaryFolder for each test. showNews hosts the fragment in a bare
 * FragmentActivity and waits until its list shows a row. The first test taps that row and expects
 * WebActivity to be started. The second rewrites the file to an empty list, pulls down to refresh,
 * waits for the list to empty, then pulls up and checks that the load-more spinner stops; it
 * relies on the server answering the rewritten file on the next request.
 */
package com.telrerel.yxg.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.web.WebActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The hot-news list: a tapped news row opens the news page; pulling up an emptied list stops its spinner. */
@RunWith(RobolectricTestRunner.class)
public class HotNewsRowsTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The refresh repeats the same request, so the static record of recent requests is cleared
        // to keep earlier requests from marking it as a duplicate.
        DuplicateRequestInterceptor.recentRequests.clear();
        // The path repeats the request method and endpoint path, the layout that the server
        // answers from; mkdirs creates the nested folders.
        File news = new File(data.getRoot(), "api/GET/api/v2/sc/news/hots");
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"newsId\":\"n1\",\"title\":\"Chip stocks rally\","
                + "\"source\":\"Wire\",\"detailUrl\":\"http://127.0.0.1:18081/news/n1\"}]}").getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private FragmentActivity showNews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotNewFragment news = new HotNewFragment();
        news.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, so its recycler_view can be found on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is laid out on each poll because rows only become children after layout.
        MainLoop.until(() -> {
            Screen.layOut(list);
            return list.getChildCount() > 0;
        });
        return activity;
    }

    @Test
    public void aNewsRowOpensTheNewsPage() {
        FragmentActivity activity = showNews();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Screen.tap(list.getChildAt(0).findViewById(R.id.ll_item));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the news page opens", next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pullingUpAListThatARefreshEmptiedStopsTheSpinner() throws Exception {
        FragmentActivity activity = showNews();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        Files.write(new File(data.getRoot(), "api/GET/api/v2/sc/news/hots").toPath(),
                "{\"code\":0,\"msg\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        // The pull of 800 starts a refresh, and the pull of -800 further down asks for more rows,
        // as the isRefreshing and isLoading checks show.
        Screen.pull(refresh, 800);
        MainLoop.until(() -> {
            Screen.layOut(list);
            // Waits both for the empty list and for the refresh to end, so the load-more pull does
            // not overlap a running refresh.
            return list.getChildCount() == 0 && !refresh.isRefreshing();
        });
        assertEquals(0, list.getChildCount());

        Screen.pull(refresh, -800);
        MainLoop.idle();
        // After a refresh that emptied the list, the pull-up must end its loading state instead of
        // spinning on.
        assertFalse("the load-more spinner stops", refresh.isLoading());
    }
}
