package com.telrerel.yxg.view.activities.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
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

import server.StandInServer;

/**
 * A teacher's home page that allows private messages shows the chat button in its header; a tap opens the chat with that
 * teacher. The title bar's back leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeActivityTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        File home = new File(data.getRoot(), "api/GET/api/v2/yxg/client/teacher/home");
        home.getParentFile().mkdirs();
        Files.write(home.toPath(), ("{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\",\"is_pm\":1,\"is_private_talk\":1,"
                + "\"tab_list\":[{\"name\":\"Articles\",\"code\":\"yxg_article\"}]}}}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private TeacherHomeActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(host, "301");
        return Robolectric.buildActivity(TeacherHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePrivateChatButtonOpensTheChatWithTheTeacher() {
        TeacherHomeActivity home = open();
        View chat = home.findViewById(R.id.btn_private_chat);
        MainLoop.until(() -> chat.getVisibility() == View.VISIBLE);

        Screen.tap(chat);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivateWorkChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra(PrivateWorkChatActivity.QyUserId));
    }

    @Test
    public void theTitleBarsBackLeaves() {
        TeacherHomeActivity home = open();
        MainLoop.idle();
        Screen.tap(home.findViewById(R.id.back_layout));
        assertTrue(home.isFinishing());
    }
}
