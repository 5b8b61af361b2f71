/*
 * Seeds the study-history and recently-viewed tables through their DB managers, then shows the
 * matching fragment in a bare activity and counts the rows its list adapter holds. A local mock
 * server, bound to the host and port of the build's API URL, answers every request with code 0 and
 * an empty data array, so the counted rows can only come from the database. setUp empties both
 * tables before each test. showAndWaitForServer waits for the fragment's first request and drains
 * the main loop before it searches the view tree for the list.
 */
package com.telrerel.yxg.view.fragment.person;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.view.fragment.video.StudyHistoryFragment;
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

/** Rows stored through the app's DAOs appear on the study-history and recently-viewed screens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListsShowStoredRowsTest {
    /**
     * Shared by setUp, which starts it on the API URL's own host and port so the app's requests
     * reach it, and by tearDown, which shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the same empty success, so a network refresh that replaced the
                // stored rows would leave zero items and fail both counts.
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(InetAddress.getByName(api.host()), api.port());
        // Emptying both tables keeps rows left by an earlier test from adding to the expected
        // counts of 2 and 3.
        StudyHistoryDbManager.deleteAll();
        RecentlyViewedDbManager.deleteAll();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static RecyclerView showAndWaitForServer(Fragment fragment, MockWebServer server) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The returned request is not used; the wait of up to five seconds only lets the
        // fragment's load reach the server before the main loop is drained.
        server.takeRequest(5, TimeUnit.SECONDS);
        MainLoop.idle();
        return findRecycler(fragment.requireView());
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, and returns the
     * first RecyclerView found or null when the tree has none.
     */
    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void studyHistoryScreenListsTheCoursesStoredInTheDatabase() throws Exception {
        // Two rows, C1 and C2, whose last_show_at values differ by one millisecond; the screen is
        // then expected to list exactly 2.
        for (int i = 1; i <= 2; i++) {
            StudyHistoryDigest digest = new StudyHistoryDigest();
            digest.setCourse_code("C" + i);
            digest.setTitle("course " + i);
            digest.setLast_show_at(1700000000000L + i);
            digest.setXueguan_code(UserConfig.getXueGuanCode());
            StudyHistoryDbManager.add(digest);
        }
        RecyclerView list = showAndWaitForServer(new StudyHistoryFragment(), server);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void recentlyViewedScreenListsTheArticlesStoredInTheDatabase() throws Exception {
        // Three image_text articles, A1 to A3, stamped one millisecond apart; the screen is then
        // expected to list exactly 3.
        for (int i = 1; i <= 3; i++) {
            RecentlyViewedDigest digest = new RecentlyViewedDigest();
            digest.setArticle_id("A" + i);
            digest.setTitle("article " + i);
            digest.setMedia_type("image_text");
            digest.setLast_show_at(1700000000000L + i);
            digest.setXueguan_code(UserConfig.getXueGuanCode());
            RecentlyViewedDbManager.add(digest);
        }
        RecyclerView list = showAndWaitForServer(new RecentlyViewedFragment(), server);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
