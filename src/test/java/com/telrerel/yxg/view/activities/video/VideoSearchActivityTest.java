/*
 * Checks the video search screen against a local server that answers from files written under a
 * temporary folder, laid out by HTTP method and request path. Each test starts its own server and
 * login in setUp, then drives the screen the way a user would: type a name, press the keyboard's
 * search key, wait for the result rows and lay them out before tapping or reading them. One test
 * follows a tapped result through to the video screen it starts; the other clears the field and
 * then leaves with cancel.
 */
package com.telrerel.yxg.view.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;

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
 * The video search: a submitted name lists the matching courses, a tap on a result opens its video (after the detail
 * request), the clear icon goes back to the history and cancel leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The interceptor's list is static and shared by every test in the process; clearing it
        // keeps one test's requests from carrying into the next.
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        // One course with detail_id "205": this is the single row the search shows.
        put("api/GET/api/v2/yxg/client/coursevideo/list", "{\"code\":0,\"data\":{\"course_list\":[{\"detail_id\":\"205\",\"category_key\":\"course\","
                + "\"title\":\"Reading candles\",\"course_name\":\"Candles course\",\"access_deny\":0}]}}");
        // The detail answer for the same id 205, which the tap on a result waits for before the
        // video screen starts.
        put("api/GET/api/v2/yxg/client/articles/article/205", "{\"code\":0,\"data\":[{\"detail_id\":\"205\",\"category_key\":\"course\","
                + "\"title\":\"Reading candles\",\"jump_type\":\"course_gensee\",\"access_deny\":0}]}");
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after each test so the next setUp can start a fresh server on a fresh folder.
        server.stop();
    }

    /**
     * Writes the body as UTF-8 to the path under the server's folder, creating missing parent
     * folders first and replacing any earlier file.
     */
    private void put(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private VideoSearchActivity search(String name) {
        // setup() runs create, start and resume, so the views exist before the field is filled.
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(name);
        // Fires the same action the keyboard's search key sends, which starts the list request.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = activity.findViewById(R.id.rr_recyclerview);
        // The results arrive after the server answers, so this waits for at least one row instead
        // of checking at once.
        MainLoop.until(() -> results.getAdapter().getItemCount() > 0);
        // Without a layout pass the adapter's rows are not child views yet, and getChildAt(0) in
        // the tests would find nothing.
        Screen.layOut(results);
        return activity;
    }

    @Test
    public void aResultTapOpensTheCourseVideo() {
        VideoSearchActivity activity = search("candles");
        RecyclerView results = activity.findViewById(R.id.rr_recyclerview);
        // The trailing newline keeps a longer text that begins with the title from passing.
        assertTrue(Screen.texts(results, "\n").contains("Reading candles\n"));

        Screen.tap(results.getChildAt(0).findViewById(R.id.item_layout));
        // The start waits for the detail answer, so the intent is polled for rather than read at
        // once.
        MainLoop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, unlike the peek used while
        // waiting.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("205", video.getStringExtra(TeacherVideoActivity.DETAIL_ID));
    }

    @Test
    public void theClearIconReturnsToTheHistoryAndCancelLeaves() {
        VideoSearchActivity activity = search("candles");
        Screen.tap(activity.findViewById(R.id.icon_cancle));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history_content).getVisibility());
        View history = activity.findViewById(R.id.fl_search_records);
        // The search record is shown after the tap, so this waits for it to appear.
        MainLoop.until(() -> Screen.texts(history, "\n").contains("candles\n"));
        assertTrue(Screen.texts(history, "\n").contains("candles\n"));

        MainLoop.idle(); // taps within 300 ms and 100 px of each other count as a double click, which the screens swallow
        Screen.tap(activity.findViewById(R.id.iv_cancle));
        assertTrue(activity.isFinishing());
    }
}
