/*
 * Tests the live replay screen against a local StandInServer. Each test parses REPLAY, with
 * access_deny filled in, into a GeneralDetailsBean, starts LivePlayBackActivity from a plain host
 * and keeps its controller. setUp writes the player's sdk-init answer before any screen opens.
 * tearDown must dismiss the loading dialog and drain the main looper before destroying the screen,
 * because the dialog is held statically and would otherwise outlive the test.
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
import android.view.View;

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
import java.util.ArrayList;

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

/** The live replay screen's player buttons and its locked panel, each tapped where the screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayBackActivityTest {
    /**
     * %d takes access_deny: open(0) gives a playable replay and open(1) the locked panel.
     */
    private static final String REPLAY = "{\"detail_id\":\"201\",\"content_id\":\"c201\",\"category_key\":\"video\",\"type\":\"play\","
            + "\"title\":\"Live replay: opening bell\",\"jump_type\":\"video_pelvador\",\"access_deny\":%d,\"exist_demo_url\":0,"
            + "\"jump_params\":{\"sdk_video_vodid\":\"vod-201\",\"sdk_video_vendor\":\"video_pelvador\"}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    /**
     * Kept so tearDown can pause, stop and destroy the screen the test opened.
     */
    private ActivityController<LivePlayBackActivity> controller;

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
        // The same webinar answer the program video tests use, shared through their public
        // constant.
        Files.write(init.toPath(), ProgramVideoActivityTest.WEBINAR.getBytes(StandardCharsets.UTF_8));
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

    private LivePlayBackActivity open(int accessDeny) {
        // String.format puts the access_deny value into the JSON before Gson reads it into the
        // bean.
        GeneralDetailsBean replay = GsonUtil.getGson().fromJson(String.format(REPLAY, accessDeny), GeneralDetailsBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayBackActivity.startActivitys(host, "video", "101", "201", replay);
        controller = Robolectric.buildActivity(LivePlayBackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Lets the work the screen posted while starting run before the test taps anything.
        MainLoop.idle();
        return controller.get();
    }

    /** The top bar's back button, which the layout gives no id of its own. */
    private static View back(Activity activity) {
        // The back button is found by its "Back" content description inside the top bar; exactly
        // one match is required, so a second one fails the test instead of one being picked at
        // random.
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.layout_top_bar).findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void fullScreenTurnsLandscapeAndBackFirstReturnsThenLeaves() {
        LivePlayBackActivity video = open(0);
        Screen.tap(video.findViewById(R.id.iv_full));
        // Full screen is seen as a request for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        Screen.tap(back(video));
        // The first back from full screen only returns to portrait, so the screen is not finishing
        // yet.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        // no wait here: Screen.tap pauses between taps as a finger does, and the playing video hides the controls 5 s after it starts
        Screen.tap(back(video));
        assertTrue(video.isFinishing());
    }

    @Test
    public void theSpeedLabelOffersThePlaybackSpeeds() {
        LivePlayBackActivity video = open(0);
        Screen.tap(video.findViewById(R.id.tv_speed));
        // The speed list opens as a dialog, so the latest shown dialog is the one to inspect.
        Dialog speeds = ShadowDialog.getLatestDialog();
        assertTrue(speeds.isShowing());
        // The list is recognised by its 1.5x entry.
        assertNotNull(speeds.findViewById(R.id.tv_speed_1_5));
    }

    @Test
    public void withoutAccessTheLockedPanelOffersCustomerService() {
        LivePlayBackActivity video = open(1);
        // Screen.texts joins the panel's texts with an empty separator, so the whole title must
        // match.
        assertEquals("Live replay: opening bell", Screen.texts(video.findViewById(R.id.tv_tip_title), ""));
        Screen.tap(video.findViewById(R.id.layout_no_permission));
        // Tapping the locked panel opens the private chat screen.
        assertEquals(PrivateWorkChatActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
