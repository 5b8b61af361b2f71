package com.telrerel.yxg.view.activities.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;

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

import server.StandInServer;

/** A live room shows the show's chat below its player: the comments the server answers fill the chat list at a usable size. */
@RunWith(RobolectricTestRunner.class)
public class ZsLivePlayerActivityTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private ActivityController<ZsLivePlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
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

    @Test
    public void theChatListShowsTheShowsCommentsOnScreen() {
        LiveListEntity.DataBean.TalkshowListBean show = GsonUtil.getGson().fromJson("{\"id\":12,\"feed_id\":112,\"talkshow_code\":\"ts-12\","
                + "\"title\":\"Morning live\",\"teacher_name\":\"Teacher Li\",\"play_status\":1,\"sdk_video_vodid\":\"room-live-12\","
                + "\"sdk_video_vendor\":\"video_pelvador\"}", LiveListEntity.DataBean.TalkshowListBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZsLivePlayerActivity.startZsPlayer(host, 1, show, 1);
        controller = Robolectric.buildActivity(ZsLivePlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView chat = controller.get().findViewById(R.id.recyclerview);
        MainLoop.until(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0);

        Screen.layOut(chat);
        int[] at = new int[2];
        chat.getLocationInWindow(at);
        assertTrue("chat list " + chat.getWidth() + "x" + chat.getHeight() + " at " + at[1], chat.getWidth() == 1080
                && chat.getHeight() > 200 && at[1] > 0 && at[1] + chat.getHeight() <= 1920);
        String shown = Screen.texts(chat, "\n");
        assertTrue(shown, shown.contains("Is the bank rally done?\n"));
    }
}
