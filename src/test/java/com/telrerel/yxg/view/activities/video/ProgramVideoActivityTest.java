/*
 * Tests the program video screen against a local StandInServer. Each test parses PROGRAM, with
 * access_deny filled in, into a GeneralDetailsBean, starts ProgramVideoActivity from a plain host
 * and keeps its controller for tearDown. setUp writes WEBINAR as the answer to the player's
 * sdk-init request, and the live replay tests read the same constant for theirs. tearDown
 * dismisses the statically held loading dialog and drains the main looper before destroying the
 * screen and stopping the server.
 */
package com.telrerel.yxg.view.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;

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

/** The program video screen's player buttons and its locked panel, each tapped where the screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ProgramVideoActivityTest {
    /**
     * %d takes access_deny: open(0) gives a playable program and open(1) the locked panel; its
     * title is what the locked panel must show.
     */
    private static final String PROGRAM = "{\"detail_id\":\"202\",\"content_id\":\"c202\",\"category_key\":\"program\",\"type\":\"play\","
            + "\"title\":\"Program: sector rotation\",\"jump_type\":\"video_pelvador\",\"access_deny\":%d,\"exist_demo_url\":0,"
            + "\"jump_params\":{\"sdk_video_vodid\":\"vod-202\",\"sdk_video_vendor\":\"video_pelvador\"}}";
    /** The live-video platform's answer to the player's watch set-up (sdk-init). */
    public static final String WEBINAR = "{\"code\":200,\"msg\":\"\",\"data\":{\"webinar\":{\"id\":\"vod-1\",\"subject\":\"Replay\",\"mode\":\"1\",\"type\":4,\"userinfo\":{\"user_id\":\"owner-301\",\"nickname\":\"Teacher Li\"}},"
            + "\"join_info\":{\"join_id\":\"join-9\",\"third_party_user_id\":\"viewer-9\",\"nickname\":\"Tester\",\"role_name\":\"2\"},"
            + "\"interact\":{\"room_id\":\"lss-room-1\",\"channel_id\":\"ch-1\",\"inav_id\":\"inav-1\",\"interact_token\":\"interact-1\",\"paas_access_token\":\"paas-1\"},"
            + "\"record\":{\"paas_record_id\":\"rec-1\",\"vod_url\":\"http://127.0.0.1:18081/vod/rec-1.mp4\"},\"permission\":[]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    /**
     * Kept so tearDown can pause, stop and destroy the screen the test opened.
     */
    private ActivityController<ProgramVideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The interceptor's set is static, so requests from an earlier test are cleared before
        // this one sends any.
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        // The player's set-up request is answered from this file; parent folders are created
        // because the temporary folder starts empty.
        File init = new File(data.getRoot(), "api/POST/v3/webinars/watch/sdk-init");
        init.getParentFile().mkdirs();
        Files.write(init.toPath(), WEBINAR.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        // the loading dialog is kept in a static map: dismissed here, not by the next test's screen
        LoadingDialog.dismiss();
        // Runs the work that dismiss posted to the main thread before the screen is destroyed.
        ShadowLooper.idleMainLooper();
        // The controller is null when a test failed before open was called.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private ProgramVideoActivity open(int accessDeny) {
        // String.format puts the access_deny value into the JSON before Gson reads it into the
        // bean.
        GeneralDetailsBean program = GsonUtil.getGson().fromJson(String.format(PROGRAM, accessDeny), GeneralDetailsBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProgramVideoActivity.startActivitys(host, "program", "102", "202", program);
        controller = Robolectric.buildActivity(ProgramVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Lets the work the screen posted while starting run before the test taps anything.
        MainLoop.idle();
        return controller.get();
    }

    @Test
    public void fullScreenTurnsLandscapeAndBackFirstReturnsThenLeaves() {
        ProgramVideoActivity video = open(0);
        Screen.tap(video.findViewById(R.id.iv_full));
        // Full screen is seen as a request for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        // Here the back button has its own id, iv_back, unlike the live replay screen's top bar.
        Screen.tap(video.findViewById(R.id.iv_back));
        // The first back from full screen only returns to portrait, so the screen is not finishing
        // yet.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        MainLoop.idle(); // a second tap on the same spot within 300 ms counts as a double click, which the screens swallow
        Screen.tap(video.findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
    }

    @Test
    public void theSpeedLabelOffersThePlaybackSpeeds() {
        ProgramVideoActivity video = open(0);
        // The speed label on this screen is tv_str_time_speed; its list opens as a dialog.
        Screen.tap(video.findViewById(R.id.tv_str_time_speed));
        Dialog speeds = ShadowDialog.getLatestDialog();
        assertTrue(speeds.isShowing());
        // The list is recognised by its 1.5x entry.
        assertNotNull(speeds.findViewById(R.id.tv_speed_1_5));
    }

    @Test
    public void withoutAccessTheLockedPanelOffersCustomerService() {
        ProgramVideoActivity video = open(1);
        // Screen.texts joins the panel title's texts with an empty separator, so the whole title
        // must match.
        assertEquals("Program: sector rotation", Screen.texts(video.findViewById(R.id.no_permission_title), ""));
        Screen.tap(video.findViewById(R.id.program_no_per));
        // Tapping the locked panel opens the private chat screen.
        assertEquals(PrivateWorkChatActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
