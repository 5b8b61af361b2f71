/*
 * Robolectric tests that open the course video screen and tap its player and no-access views. Each
 * test writes canned JSON answers as files under a per-test temporary folder, which StandInServer
 * serves, and logs the chat client in. open then starts the activity from the intent a plain host
 * activity records, and waits on the main loop until the course details have loaded. setUp clears
 * the recent-request record and writes the webinar init answer before any test calls open.
 * tearDown dismisses the loading dialog, drains the main looper, takes the activity through pause,
 * stop and destroy, then stops the server.
 */
package com.telrerel.yxg.view.activities.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivityTest;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The course video screen: its player buttons (full screen, back, speed, customer service) and, without access, the
 * no-access page's customer service, each tapped where the screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherVideoActivityTest {
    /**
     * One course article in the shape the detail request returns; String.format fills access_deny
     * through %d, so open(0) gives a course the user may play and open(1) gives one that shows the
     * no-access page.
     */
    private static final String COURSE = "{\"code\":0,\"data\":[{\"detail_id\":\"205\",\"content_id\":\"c205\",\"category_key\":\"course\","
            + "\"title\":\"Course: reading candles\",\"type\":\"play\",\"jump_type\":\"course_gensee\",\"access_deny\":%d,\"exist_demo_url\":0,"
            + "\"jump_params\":{\"sdk_video_vodid\":\"vod-205\",\"sdk_video_vendor\":\"video_pelvador\"}}]}";

    /**
     * The rule gives each test a fresh root folder and removes it afterwards, so answer files
     * written by one test never reach another.
     */
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    /**
     * Kept so tearDown can end the activity's lifecycle; it stays null when a test fails before
     * open assigns it, which is why tearDown checks for null.
     */
    private ActivityController<TeacherVideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The interceptor's record of recent requests is static, so it is emptied here; otherwise
        // requests left from an earlier test in the same process would still be in it.
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        // The answer's path starts with "api/", then the HTTP method, then the request path; the
        // body is shared with ProgramVideoActivityTest.
        put("api/POST/v3/webinars/watch/sdk-init", ProgramVideoActivityTest.WEBINAR);
    }

    @After
    public void tearDown() throws Exception {
        // the loading dialog is kept in a static map: dismissed here, not by the next test's screen
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Writes the body as UTF-8 under the server root, creating the parent folders first;
     * Files.write truncates any file already there, so a second put on the same path replaces the
     * first answer.
     */
    private void put(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Goes through startActivitys from a bare host so the video screen gets exactly the extras the
     * app builds, then builds the screen from the recorded intent. It waits until detailsBean is
     * set and idles once more, so work posted after the details arrive has run before any tap.
     */
    private TeacherVideoActivity open(int accessDeny) throws Exception {
        put("api/GET/api/v2/yxg/client/articles/article/205", String.format(COURSE, accessDeny));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherVideoActivity.startActivitys(host, "course", "105", "205", accessDeny, null);
        // getNextStartedActivity removes the intent from the host's record, so calling it a second
        // time would return a different one.
        controller = Robolectric.buildActivity(TeacherVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TeacherVideoActivity video = controller.get();
        MainLoop.until(() -> video.detailsBean != null);
        MainLoop.idle();
        return video;
    }

    @Test
    public void fullScreenTurnsLandscapeAndBackFirstReturnsThenLeaves() throws Exception {
        TeacherVideoActivity video = open(0);
        Screen.tap(video.findViewById(R.id.iv_full));
        // The first back in landscape only returns to portrait and leaves the screen open; the
        // second back finishes it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        Screen.tap(video.findViewById(R.id.iv_back));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        // no wait here: Screen.tap pauses between taps as a finger does, and the playing video hides the controls 5 s after it starts
        Screen.tap(video.findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
    }

    @Test
    public void theSpeedLabelOffersThePlaybackSpeeds() throws Exception {
        TeacherVideoActivity video = open(0);
        // The speed label opens a dialog, which ShadowDialog reports as the latest one shown; the
        // 1.5x entry shows that the dialog is the speed list.
        Screen.tap(video.findViewById(R.id.tv_str_time_speed));
        Dialog speeds = ShadowDialog.getLatestDialog();
        assertTrue(speeds.isShowing());
        assertNotNull(speeds.findViewById(R.id.tv_speed_1_5));
    }

    @Test
    public void customerServiceOpensThePrivateChat() throws Exception {
        TeacherVideoActivity video = open(0);
        Screen.tap(video.findViewById(R.id.teacher_video_customer));
        Intent chat = shadowOf(video).getNextStartedActivity();
        assertEquals(PrivateWorkChatActivity.class.getName(), chat.getComponent().getClassName());
        // getIntExtra falls back to 0, so a chat opened without the app-code extra fails this
        // check instead of passing by accident.
        assertEquals(10, chat.getIntExtra(PrivateWorkChatActivity.AppCode, 0));
    }

    @Test
    public void withoutAccessTheNoAccessPageOffersCustomerServiceAndBack() throws Exception {
        TeacherVideoActivity video = open(1);
        // With access_deny 1 the error layout is shown, and its title comes from the course's
        // title field.
        assertEquals(View.VISIBLE, video.findViewById(R.id.layout_error).getVisibility());
        assertEquals("Course: reading candles", Screen.texts(video.findViewById(R.id.no_permission_title), ""));
        Screen.tap(video.findViewById(R.id.teacher_video_no_per));
        // The no-access page's customer-service entry opens the same private chat as the player's
        // entry does.
        assertEquals(PrivateWorkChatActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        Screen.tap(video.findViewById(R.id.no_permission_back));
        assertTrue(video.isFinishing());
    }
}
