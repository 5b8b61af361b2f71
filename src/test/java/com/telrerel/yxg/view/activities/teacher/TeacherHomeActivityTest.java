/*
 * Opens TeacherHomeActivity against StandInServer, whose answers are JSON files under a temporary
 * folder at paths of the form api/METHOD/path. It checks the header, the tabs and taps on feed
 * items. setUp clears DuplicateRequestInterceptor's record of recent requests, starts the server,
 * logs in, and writes a default teacher answer with the chat flags set. Tests that need other tabs
 * overwrite that file before opening the page. open goes through startActivitys from a host
 * activity so the page gets the intent a real caller builds. Each test then waits on the main loop
 * for the views a response produces before tapping them.
 */
package com.telrerel.yxg.view.activities.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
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

/**
 * A teacher's home page that allows private messages shows the chat button in its header; a tap opens the chat with that
 * teacher. The title bar's back leaves the page. Its short-video tab lists the teacher's videos; a tap plays one. A feed's
 * quoted article opens when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeActivityTest {
    /**
     * TemporaryFolder gives each test a new empty root, so answer files written by one test do not
     * reach another.
     */
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        // The server answers from whatever files are under the folder root when a request arrives.
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        // is_pm and is_private_talk are both 1 in this default; the chat-button test relies on it.
        write("api/GET/api/v2/yxg/client/teacher/home", "{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\",\"is_pm\":1,\"is_private_talk\":1,"
                + "\"tab_list\":[{\"name\":\"Articles\",\"code\":\"yxg_article\"}]}}}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private TeacherHomeActivity open() {
        // A plain host activity captures the intent that startActivitys builds for teacher 301.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(host, "301");
        // The captured intent is replayed to build the real page.
        return Robolectric.buildActivity(TeacherHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePrivateChatButtonOpensTheChatWithTheTeacher() {
        TeacherHomeActivity home = open();
        View chat = home.findViewById(R.id.btn_private_chat);
        // The button becomes visible only after the home answer arrives, so the test waits before
        // tapping.
        MainLoop.until(() -> chat.getVisibility() == View.VISIBLE);

        Screen.tap(chat);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivateWorkChatActivity.class.getName(), opened.getComponent().getClassName());
        // The qyUserId from the answer, 301, is passed on as the chat target.
        assertEquals("301", opened.getStringExtra(PrivateWorkChatActivity.QyUserId));
    }

    @Test
    public void theTitleBarsBackLeaves() {
        TeacherHomeActivity home = open();
        // Idles first so the home answer is handled before back is tapped.
        MainLoop.idle();
        Screen.tap(home.findViewById(R.id.back_layout));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theShortVideoTabListsTheTeachersVideosAndATapPlaysOne() throws Exception {
        // Overwrites the default answer with a single short-video tab, so that tab's list is what
        // loads.
        write("api/GET/api/v2/yxg/client/teacher/home", "{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\","
                + "\"tab_list\":[{\"name\":\"Short\",\"code\":\"yxg_shortvideo\"}]}}}");
        write("api/GET/api/v2/yxg/client/shortvideo/list", "{\"code\":0,\"data\":[{\"content_id\":\"s1\",\"title\":\"Opening minute\",\"vote_cnt\":12}]}");
        TeacherHomeActivity home = open();
        // Waits until the list exists, is laid out and holds a row, because the tab, the request
        // and the layout finish at different times.
        MainLoop.until(() -> home.findViewById(R.id.rc_short_video) != null && Screen.layOut(home.findViewById(R.id.rc_short_video)) != null
                && ((RecyclerView) home.findViewById(R.id.rc_short_video)).getChildCount() > 0);
        RecyclerView videos = home.findViewById(R.id.rc_short_video);

        assertTrue(Screen.texts(videos, "\n").contains("Opening minute\n"));
        Screen.tap(videos.getChildAt(0));
        assertEquals(ShortVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFeedsQuotedArticleOpensWhenTapped() throws Exception {
        write("api/GET/api/v2/yxg/client/teacher/home", "{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\","
                + "\"tab_list\":[{\"name\":\"All\",\"code\":\"yxg_all\"}]}}}");
        // A quote_image_text feed with a refer block renders the quoted item, whose container is
        // tapped below.
        write("api/GET/api/v2/yxg/client/teacher/feeds", "{\"code\":0,\"data\":[{\"feed_id\":\"f1\",\"media_type\":\"quote_image_text\",\"summary\":\"Worth a read\","
                + "\"refer\":{\"ref_id\":\"201\",\"ref_title\":\"Opening bell\",\"ref_category_code\":\"live\"}}]}");
        // The quoted article's detail answer, fetched after the tap, decides which screen starts;
        // with this answer it is WebActivity.
        write("api/GET/api/v2/yxg/client/articles/article/201", "{\"code\":0,\"data\":[{\"detail_id\":\"201\",\"content_id\":\"c201\",\"category_key\":\"live\","
                + "\"title\":\"Opening bell\",\"media_type\":\"video\",\"access_deny\":0,\"jump_params\":{\"sdk_video_vodid\":\"vod-201\",\"sdk_video_vendor\":\"video_pelvador\"}}]}");
        TeacherHomeActivity home = open();
        MainLoop.until(() -> home.findViewById(R.id.all_recycler) != null && Screen.layOut(home.findViewById(R.id.all_recycler)) != null
                && ((RecyclerView) home.findViewById(R.id.all_recycler)).getChildCount() > 0);
        View refer = ((RecyclerView) home.findViewById(R.id.all_recycler)).getChildAt(0).findViewById(R.id.item_refer_container);

        Screen.tap(refer);
        // The screen starts only after the detail request returns.
        MainLoop.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnABoughtKitShowsItsReports() throws Exception {
        write("api/GET/api/v2/yxg/client/teacher/home", "{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\","
                + "\"tab_list\":[{\"name\":\"Kits\",\"code\":\"yxg_kits\"}]}}}");
        // A bought kit with one report; tapping the kit row shows the reports list.
        write("api/GET/api/v2/yxg/client/teacher/kits", "{\"code\":0,\"data\":[{\"name\":\"Trend kit\",\"is_bought\":1,"
                + "\"reports\":[{\"title\":\"Monday report\",\"detail_id\":\"r1\",\"category_key\":\"kits\"}]}]}");
        TeacherHomeActivity home = open();
        MainLoop.until(() -> home.findViewById(R.id.parent_rl) != null);

        Screen.tap(home.findViewById(R.id.parent_rl));
        RecyclerView reports = home.findViewById(R.id.receive_ll);
        // The reports fill in after the tap, so the test waits for a laid-out row.
        MainLoop.until(() -> Screen.layOut(reports) != null && reports.getChildCount() > 0);
        assertTrue(reports.isShown() && Screen.texts(reports, "\n").contains("Monday report\n"));
    }

    @Test
    public void kitsThatARefreshBringsAfterAnEmptyListReplaceTheNoDataPage() throws Exception {
        write("api/GET/api/v2/yxg/client/teacher/home", "{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\","
                + "\"tab_list\":[{\"name\":\"Kits\",\"code\":\"yxg_kits\"}]}}}");
        // An empty kits list makes the tab show its no-data layout.
        write("api/GET/api/v2/yxg/client/teacher/kits", "{\"code\":0,\"data\":[]}");
        TeacherHomeActivity home = open();
        MainLoop.until(() -> home.findViewById(R.id.no_data_linear) != null
                && home.findViewById(R.id.no_data_linear).findViewById(R.id.no_permission_linearLayout) != null
                && home.findViewById(R.id.no_data_linear).findViewById(R.id.no_permission_linearLayout).isShown());
        View status = home.findViewById(R.id.no_data_linear);

        // The server reads the file on each request, so rewriting it changes what the refresh
        // receives.
        write("api/GET/api/v2/yxg/client/teacher/kits", "{\"code\":0,\"data\":[{\"name\":\"Trend kit\",\"is_bought\":1}]}");
        // The SmartRefreshLayout sits two parents above the no-data view, and pulling it starts a
        // reload.
        Screen.pull((SmartRefreshLayout) status.getParent().getParent(), 800);
        MainLoop.until(() -> home.findViewById(R.id.parent_rl) != null && home.findViewById(R.id.parent_rl).isShown());

        // The same status view, kept from before the refresh, must now be hidden.
        assertFalse("the no-data page is gone", status.findViewById(R.id.no_permission_linearLayout).isShown());
    }

    private void write(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        // Creates the api/METHOD/... folders that the path implies before writing the answer.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
