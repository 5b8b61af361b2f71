package com.telrerel.yxg.view.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.ui.click.ClickUtil;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.ApiAnswers;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * A live room shows the show's chat below its player: the comments the server answers fill the chat list at a usable size.
 * With the start data's live webinar the room plays and a question goes out as typed, the next one through the hint row; outside
 * live time the hint row and the input refuse it, and no turn icon leads to the landscape input; 全屏 turns the room without
 * creating it again, and a tap on the landscape input opens the question bar; the fade-live room's recording jumps to the live
 * position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp") // the window the room lays itself out in is the one Screen lays out and taps
public class ZsLivePlayerActivityTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private ActivityController<ZsLivePlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L); // the room's fast-tap guard starts afresh, as in a new process
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        File discuss = new File(data.getRoot(), "api/GET/api/v2/yxg/client/talkshow/ts-12/discuss");
        discuss.getParentFile().mkdirs();
        Files.write(discuss.toPath(), ("{\"code\":0,\"data\":[{\"id\":81,\"customer_name\":\"Viewer Zhao\","
                + "\"content\":\"Is the bank rally done?\",\"examine_at\":\"2026-12-15 09:45:00\"}]}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        // the loading dialog is kept in a static map: dismissed here, not by the next test's screen
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** The live room of show ts-12, as the live list opens it. */
    private ZsLivePlayerActivity open() {
        LiveListEntity.DataBean.TalkshowListBean show = GsonUtil.getGson().fromJson("{\"id\":12,\"feed_id\":112,\"talkshow_code\":\"ts-12\","
                + "\"title\":\"Morning live\",\"teacher_name\":\"Teacher Li\",\"play_status\":1,\"sdk_video_vodid\":\"room-live-12\","
                + "\"sdk_video_vendor\":\"video_pelvador\"}", LiveListEntity.DataBean.TalkshowListBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZsLivePlayerActivity.startZsPlayer(host, 1, show, 1);
        controller = Robolectric.buildActivity(ZsLivePlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** Copies the video platform's answers of the start data (webinar info, live stream) into this test's data. */
    private void startDataOfTheVideoPlatform() throws Exception {
        for (String dir : new String[] {"api/POST/v3", "api/POST/sdk", "api/GET/sdk"}) {
            Path from = Paths.get("start/data", dir);
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path to = data.getRoot().toPath().resolve(dir).resolve(from.relativize(file).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(file, to);
                }
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0)); // the phone plays the stream
    }

    /** The start data's live webinar, its answer to a question for show ts-12, and a viewer with a nickname logged in. */
    private void liveAndAnsweringQuestions() throws Exception {
        startDataOfTheVideoPlatform();
        File answer = new File(data.getRoot(), "api/POST/api/v2/yxg/client/talkshow/ts-12/discuss");
        answer.getParentFile().mkdirs();
        Files.copy(Paths.get("start/data/api/POST/api/v2/yxg/client/talkshow/ts-11/discuss"), answer.toPath());
        ApiAnswers.logIn(GsonUtil.getGson().fromJson("{\"openId\":\"me-open\",\"nickName\":\"Tester\"}", UserBean.class));
    }

    /** The question input of the live chat page (the landscape keyboard has one too). */
    private static EditText questionInput(Activity room) {
        return room.findViewById(R.id.view_pager).findViewById(R.id.edit_input);
    }

    @Test
    public void theChatListShowsTheShowsCommentsOnScreen() {
        RecyclerView chat = open().findViewById(R.id.recyclerview);
        MainLoop.until(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0);

        Screen.layOut(chat);
        int[] at = new int[2];
        chat.getLocationInWindow(at);
        assertTrue("chat list " + chat.getWidth() + "x" + chat.getHeight() + " at " + at[1], chat.getWidth() == 1080
                && chat.getHeight() > 200 && at[1] > 0 && at[1] + chat.getHeight() <= 1920);
        String shown = Screen.texts(chat, "\n");
        assertTrue(shown, shown.contains("Is the bank rally done?\n"));
    }

    @Test
    public void aShowWithoutAVideoVendorOpensItsRoomWithTheComments() {
        // the live list opens a show whose vendor is missing here too
        LiveListEntity.DataBean.TalkshowListBean show = GsonUtil.getGson().fromJson("{\"id\":12,\"feed_id\":112,\"talkshow_code\":\"ts-12\","
                + "\"title\":\"Morning live\",\"teacher_name\":\"Teacher Li\",\"play_status\":1,\"sdk_video_vodid\":\"room-live-12\"}",
                LiveListEntity.DataBean.TalkshowListBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZsLivePlayerActivity.startZsPlayer(host, 1, show, 1);
        controller = Robolectric.buildActivity(ZsLivePlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView chat = controller.get().findViewById(R.id.recyclerview);
        MainLoop.until(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0);
        assertTrue(Screen.texts(chat, "\n").contains("Is the bank rally done?"));
    }

    @Test
    public void backLeavesTheRoomOfAShowWithoutAVideoVendor() {
        LiveListEntity.DataBean.TalkshowListBean show = GsonUtil.getGson().fromJson("{\"id\":12,\"feed_id\":112,\"talkshow_code\":\"ts-12\","
                + "\"title\":\"Morning live\",\"play_status\":1,\"sdk_video_vodid\":\"room-live-12\"}", LiveListEntity.DataBean.TalkshowListBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZsLivePlayerActivity.startZsPlayer(host, 1, show, 1);
        controller = Robolectric.buildActivity(ZsLivePlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ZsLivePlayerActivity room = controller.get();
        MainLoop.idle();
        room.onBackPressed(); // the phone's back key
        assertTrue("the first back press leaves the room", room.isFinishing());
    }

    @Test
    public void theLiveRoomPlaysAndAQuestionGoesOutAsTyped() throws Exception {
        liveAndAnsweringQuestions();
        ZsLivePlayerActivity room = open();
        MainLoop.until(() -> room.getLiveStatus() == 2);
        assertEquals("the live room plays", 2, room.getLiveStatus());

        EditText input = questionInput(room);
        Screen.tap(input);
        assertTrue("the input takes the tap", input.isFocused());
        input.setText("Is the bank rally done?");
        View send = room.findViewById(R.id.view_pager).findViewById(R.id.bt_chat_send);
        Screen.tap(send);
        String sent = "POST /api/v2/yxg/client/talkshow/ts-12/discuss ";
        MainLoop.until(() -> server.httpReceived.stream().anyMatch(r -> r.startsWith(sent)));
        String body = server.httpReceived.stream().filter(r -> r.startsWith(sent)).findFirst().get();
        assertTrue(body, URLDecoder.decode(body, "UTF-8").contains(" content=Is the bank rally done?&"));

        // the answer closes the input; the hint row left in its place opens it for the next question
        MainLoop.until(() -> !input.isShown());
        Screen.tap(room.findViewById(R.id.view_pager).findViewById(R.id.tv_hint));
        assertTrue("the hint row opens the input", input.isShown() && input.isFocused());
        input.setText("And the insurers?");
        Screen.tap(send);
        MainLoop.until(() -> server.httpReceived.stream().filter(r -> r.startsWith(sent)).count() == 2);
        body = server.httpReceived.stream().filter(r -> r.startsWith(sent)).skip(1).findFirst().orElse("no second question");
        assertTrue(body, URLDecoder.decode(body, "UTF-8").contains(" content=And the insurers?&"));
    }

    @Test
    public void outsideLiveTimeTappingTheHintRowOrTheInputRefusesAQuestion() {
        ZsLivePlayerActivity room = open(); // no webinar info: the room is not live
        MainLoop.idle();
        Screen.tap(room.findViewById(R.id.view_pager).findViewById(R.id.tv_hint));
        assertEquals("非直播时间，不能提问哦～", ShadowToast.getTextOfLatestToast());
        assertFalse("the input stays closed", questionInput(room).isFocused());
        ShadowToast.reset();
        Screen.tap(questionInput(room));
        assertEquals("非直播时间，不能提问哦～", ShadowToast.getTextOfLatestToast());

        Screen.tap(room.findViewById(R.id.fl_player)); // nor does the player offer the turn to the landscape question bar
        assertFalse("no turn icon or landscape input", room.findViewById(R.id.iv_change_land_scape).isShown() || room.findViewById(R.id.et_chat).isShown());
    }

    /** Taps the player for its controls, then 全屏, and turns the display as the phone does for the orientation the room asks. */
    private void fullScreen(ZsLivePlayerActivity room) {
        Screen.tap(room.findViewById(R.id.fl_player));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the room drops a tap within 400 ms of the one before
        Screen.tap(room.findViewById(R.id.iv_full));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+w1920dp-h1080dp-land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void fullScreenTurnsTheRoomWithoutLoadingItAgainAndItTurnsBack() throws Exception {
        startDataOfTheVideoPlatform();
        ZsLivePlayerActivity room = open();
        MainLoop.until(() -> room.getLiveStatus() == 2);
        fullScreen(room);
        assertSame("the room is not created again", room, controller.get());
        View player = room.findViewById(R.id.fl_player);
        Screen.layOut(player);
        assertEquals("the player fills the turned screen", 1920 + "x" + 1080, player.getWidth() + "x" + player.getHeight());
        assertFalse("the chat tabs make way", room.findViewById(R.id.layout_tab_content).isShown());

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Screen.tap(room.findViewById(R.id.iv_change_land_scape));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+w1080dp-h1920dp-port");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertSame(room, controller.get());
        Screen.layOut(player);
        assertTrue("the player is back above the chat: " + player.getHeight(), player.getWidth() == 1080 && player.getHeight() < 960);
        assertTrue("the chat tabs are back", room.findViewById(R.id.layout_tab_content).isShown());
        MainLoop.idle();
        assertEquals("the webinar is loaded once", 1, server.httpReceived.stream().filter(r -> r.startsWith("POST /v3/webinars/webinar/init-before ")).count());
    }

    @Test
    public void inLandscapeOneTapOnTheBottomInputOpensTheBarAndTheQuestionGoesOut() throws Exception {
        liveAndAnsweringQuestions();
        ZsLivePlayerActivity room = open();
        MainLoop.until(() -> room.getLiveStatus() == 2);
        fullScreen(room);
        // the phone's keyboard: while the app asks for it, it covers the lower 400 px of the display (the window stays, as it pans)
        View decor = room.getWindow().getDecorView();
        shadowOf(room.getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(shown -> {
            RuntimeEnvironment.setQualifiers(shown ? "+h680dp" : "+h1080dp");
            decor.requestLayout();
        });

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Screen.tap(room.findViewById(R.id.et_chat));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View bar = room.findViewById(R.id.live_keyboard);
        EditText input = bar.findViewById(R.id.edit_input);
        assertTrue("one tap opens the bar with its input", input.isShown() && input.isFocused());
        input.setText("Is the bank rally done?");
        Screen.tap(bar.findViewById(R.id.bt_chat_send));
        String sent = "POST /api/v2/yxg/client/talkshow/ts-12/discuss ";
        MainLoop.until(() -> server.httpReceived.stream().anyMatch(q -> q.startsWith(sent)));
        String body = server.httpReceived.stream().filter(q -> q.startsWith(sent)).findFirst().orElse("no question");
        assertTrue(body, URLDecoder.decode(body, "UTF-8").contains(" content=Is the bank rally done?&"));
    }

    /** The start data's live stream with its watch info rewritten by the given change. */
    private void watchInfo(java.util.function.UnaryOperator<String> change) throws Exception {
        Path info = data.getRoot().toPath().resolve("api/POST/sdk/v2/room/get-watch-info");
        String was = new String(Files.readAllBytes(info), StandardCharsets.UTF_8);
        String json = change.apply(was);
        assertFalse("the watch info changes", json.equals(was));
        Files.write(info, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theLiveRoomPlaysWhenTheWatchInfoHasNoWatermark() throws Exception {
        startDataOfTheVideoPlatform();
        watchInfo(json -> json.replace(",\"watermark\":{\"url\":\"\",\"position\":0}", ""));
        ZsLivePlayerActivity room = open();
        MainLoop.until(() -> room.getLiveStatus() == 2);
        assertEquals("the live room plays", 2, room.getLiveStatus());
    }

    @Test
    public void theLiveRoomPlaysFromTheDefaultServerWhenTheDispatchServerIsDown() throws Exception {
        startDataOfTheVideoPlatform();
        int closed;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        int down = closed;
        watchInfo(json -> json.replace("http://127.0.0.1:18080/sdk", "http://127.0.0.1:" + down + "/sdk"));
        ZsLivePlayerActivity room = open();
        MainLoop.until(() -> room.getLiveStatus() == 2);
        assertEquals("the live room plays", 2, room.getLiveStatus());
    }

    @Test
    public void theFadeLiveRoomSeeksToTheLivePosition() throws Exception {
        startDataOfTheVideoPlatform();
        long now = System.currentTimeMillis() / 1000;
        LiveListEntity.DataBean.TalkshowListBean show = GsonUtil.getGson().fromJson("{\"id\":11,\"talkshow_code\":\"ts-11\",\"title\":\"Morning live\","
                + "\"type\":\"play\",\"start_timestamp\":" + (now - 90) + ",\"end_timestamp\":" + (now + 3600) + ",\"play_status\":1,"
                + "\"sdk_video_vodid\":\"room-live-11\",\"sdk_video_vendor\":\"video_pelvador\"}", LiveListEntity.DataBean.TalkshowListBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZsFadeLiveActivity.startZsFadePlayer(host, 1, show, 1);
        ActivityController<ZsFadeLiveActivity> fade = Robolectric.buildActivity(ZsFadeLiveActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        try {
            ZsFadeLiveActivity room = fade.get();
            MainLoop.until(() -> room.getLiveStatus() == 2);
            long at = room.getWatchPlayback().getCurrentPosition();
            assertTrue("the recording plays from the live position, 90 s in: " + at, at >= 88_000 && at <= 100_000);
        } finally {
            fade.pause().stop().destroy();
        }
    }
}
