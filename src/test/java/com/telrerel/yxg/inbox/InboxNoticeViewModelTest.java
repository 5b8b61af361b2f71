/*
 * Runs InboxNoticeViewModel.loadNotices against a MockWebServer bound to the host and port of
 * BuildConfig.API_URL. The refresh layout and status view are subclassed to record, in order,
 * which of their finish and show methods the loader calls, next to the list callback's own
 * entries. Each test sets the notices reply, calls load, then checks the recorded calls, the
 * delivered list and the toast. The lifecycle owner is held RESUMED for the whole test, and
 * tearDown shuts the server down and clears the duplicate-request record.
 */
package com.telrerel.yxg.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The notice centre's loader as its screen uses it: the server's notices reach the screen's list
 * callback, a failure reaches the screen's status view and ends the pull.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxNoticeViewModelTest {
    private final MockWebServer server = new MockWebServer();
    /** The notices' answer; the app's own start-up requests on the same port get 404. */
    private volatile MockResponse reply;
    /**
     * One ordered log shared by the overridden methods and the list callback; the asserts compare
     * it as a whole or search it.
     */
    private final List<String> calls = new ArrayList<>();
    private List<InboxMessageBean> notices;
    private SmartRefreshLayout refreshLayout;
    private StatusViewManager statusView;
    private LifecycleOwner owner;

    @Before
    public void setUp() throws Exception {
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // The reply is cloned on each request, so the same answer can be served more than
                // once.
                return request.getPath().startsWith("/api/v2/uc/inbox/notices/") ? reply.clone() : new MockResponse().setResponseCode(404);
            }
        });
        // Bound where API_URL points, so the loader's requests reach this server without switching
        // the base URL.
        server.start(InetAddress.getByName(api.host()), api.port());
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        refreshLayout = new SmartRefreshLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public SmartRefreshLayout finishRefresh() {
                calls.add("finishRefresh");
                return super.finishRefresh();
            }

            @Override
            public SmartRefreshLayout finishLoadmore() {
                calls.add("finishLoadmore");
                return super.finishLoadmore();
            }
        };
        parent.addView(refreshLayout);
        statusView = new StatusViewManager(RuntimeEnvironment.getApplication(), refreshLayout) {
            @Override
            public void showSuccess() {
                calls.add("showSuccess");
                super.showSuccess();
            }

            @Override
            public void showNetDataError() {
                calls.add("showNetDataError");
                super.showNetDataError();
            }

            @Override
            public void showApiExceptionView() {
                calls.add("showApiExceptionView");
                super.showApiExceptionView();
            }
        };
        // The one-slot array lets the owner lambda return a registry that is created after it,
        // since createUnsafe needs the owner first; createUnsafe also skips the main-thread check.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        owner = () -> lifecycle[0];
        lifecycle[0] = LifecycleRegistry.createUnsafe(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Skips requests on other paths, such as the app's start-up calls, and returns the first
     * notices path; each take waits at most two seconds.
     */
    private String noticeRequest() throws InterruptedException {
        String path;
        do {
            path = server.takeRequest(2, TimeUnit.SECONDS).getRequestUrl().encodedPath();
        } while (!path.startsWith("/api/v2/uc/inbox/notices/"));
        return path;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // the same request again within 2 s of one still registered is turned away
        DuplicateRequestInterceptor.recentRequests.clear();
    }

    /**
     * cursorId ends up in the path and refresh decides whether the pull ends with finishRefresh or
     * finishLoadmore; MainLoop.idle runs the posted main-thread work, so the callbacks have run
     * before the asserts.
     */
    private void load(long cursorId, boolean refresh) {
        new InboxNoticeViewModel().loadNotices(cursorId, refresh, refreshLayout, owner,
                (list, loadState) -> {
                    calls.add("notices " + loadState);
                    notices = list;
                }, statusView);
        MainLoop.idle();
    }

    @Test
    public void theServersNoticesReachTheScreensListAndEndTheRefresh() throws Exception {
        // Two notices with msgIds 7 and 6; the list must arrive in the server's order.
        reply = new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"msgId\":7,\"title\":\"Upgrade\",\"content\":\"New version\"},{\"msgId\":6,\"title\":\"Welcome\"}]}");
        load(0, true);

        assertEquals("/api/v2/uc/inbox/notices/0", noticeRequest());
        // The order is checked: the status view shows success before the list is handed over, and
        // the pull ends last.
        assertEquals(List.of("showSuccess", "notices true", "finishRefresh"), calls);
        assertEquals(2, notices.size());
        assertEquals(Long.valueOf(7), notices.get(0).getMsgId());
        assertEquals("Upgrade", notices.get(0).getTitle());
    }

    @Test
    public void anUnreadableAnswerShowsTheDataErrorViewAndEndsTheLoadMore() throws Exception {
        // A 500 with no JSON body; since refresh is false, the loader ends the load-more rather
        // than the refresh and hands over no list.
        reply = new MockResponse().setResponseCode(500);
        load(7, false);

        assertEquals("/api/v2/uc/inbox/notices/7", noticeRequest());
        assertEquals(List.of("showNetDataError", "finishLoadmore"), calls);
        assertNull(notices);
        // The parse-error text that the loader toasts on an unreadable answer.
        assertEquals("数据解析异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedRequestShowsTheServersMessageAndDeliversNoList() {
        // A well-formed reply with a non-zero code: the server's msg is toasted and the list
        // callback never runs.
        reply = new MockResponse().setBody("{\"code\":30001,\"msg\":\"no notices for this account\"}");
        load(0, true);

        // Checked with contains rather than an exact list, since only the presence of the
        // API-error view is asserted here.
        assertTrue(calls.toString(), calls.contains("showApiExceptionView"));
        assertTrue(calls.toString(), !calls.contains("notices true"));
        assertNull(notices);
        assertTrue(ShadowToast.showedToast("no notices for this account"));
    }
}
