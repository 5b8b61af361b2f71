/*
 * Drives the topic circle screens against a local StandInServer whose answers come from files
 * written into a fresh folder before each test. setUp clears the static request memory, starts the
 * server over that folder and logs in. Each test then opens TopicCircleActivity from the intent
 * its static start records on a plain host activity. The chat, list and bullet-comment results
 * arrive asynchronously, so every check first waits with MainLoop.until and then asserts the same
 * condition with a message. openCircle and answer must write their files before the screen asks,
 * because the server reads the folder when the request comes in.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * A topic circle joins its room over the chat socket, shows a message the server pushes, and its
 * publish page (opened with the circle's room) sends a typed message over the socket. The server's
 * answer to the room login (the stand-in's DATA/chat/login) gives the circle its title, history and
 * input; a refused login shows the no-permission page. Bullet comments, switched on, show the
 * room's comments and the one the user sends.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCircleChatTest {
    /**
     * One server per test, started in setUp and stopped in tearDown; its chatReceived lines, such
     * as "login ..." and "newMessage ...", are what the socket checks search.
     */
    private StandInServer server;
    /**
     * Answer files live here: chat/login holds the reply to a room login, and api/... paths hold
     * HTTP replies.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        // The collection is static, so requests remembered by an earlier test would otherwise
        // still be in it when this one starts.
        com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor.recentRequests.clear();
        // A new folder per test keeps one test's answer files from being served to the next.
        data = Files.createTempDirectory("circle").toFile();
        server = new StandInServer(data).start();
        ChatSocketClientTest.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsAPushedMessageAndSendsOneFromThePublishPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCircleActivity.start(host, 1, "room-c2", 30, "Circle");
        Intent opened = shadowOf(host).getNextStartedActivity();
        TopicCircleActivity circle = Robolectric.buildActivity(TopicCircleActivity.class, opened).setup().get();
        // The wait ends once a login line that mentions room-c2 has arrived; the assert repeats
        // the check so a failure prints every chat line received.
        MainLoop.until(() -> ChatSocketClientTest.received(server, "login", "room-c2"));
        assertTrue("room joined: " + server.chatReceived, ChatSocketClientTest.received(server, "login", "room-c2"));

        // The pushed message names the same room code the circle joined, so the circle's list
        // shows it.
        server.emitChat("newMessage", "{\"id\":7,\"roomCode\":\"room-c2\",\"kindId\":1,\"content\":\"first post\","
                + "\"sender\":{\"openId\":\"teacher-1\",\"name\":\"Teacher\"}}");
        RecyclerView list = circle.findViewById(R.id.content_recycler);
        MainLoop.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates its child views only when it is laid out, so without this measure
        // and layout at 1080 by 1920 getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView content = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("first post", content.getText().toString());

        // The publish page gets the circle's own roomCode field, so its login goes to the same
        // room as the circle.
        TopicPublishActivity.start(circle, "Circle", circle.roomCode, 30, 0);
        Intent publish = shadowOf(circle).getNextStartedActivity();
        TopicPublishActivity page = Robolectric.buildActivity(TopicPublishActivity.class, publish).setup().get();
        // The room-c2 check is already true from the circle's own login; requiring at least two
        // "login " lines waits for the publish page to log in as well before the text is typed.
        MainLoop.until(() -> ChatSocketClientTest.received(server, "login", "room-c2")
                && server.chatReceived.stream().filter(l -> l.startsWith("login ")).count() >= 2);
        ((EditText) page.findViewById(R.id.et_content)).setText("  my reply  ");
        page.findViewById(R.id.ll_publish).performClick();
        // The wait matches the plain text anywhere in a newMessage line; the assert that follows
        // checks it as the JSON content field.
        MainLoop.until(() -> ChatSocketClientTest.received(server, "newMessage", "my reply"));
        assertTrue("sent: " + server.chatReceived, ChatSocketClientTest.received(server, "newMessage", "\"content\":\"my reply\""));
        assertTrue(ChatSocketClientTest.received(server, "newMessage", "room-c2"));
    }

    /**
     * Writes loginAnswer as data/chat/login before the circle starts, so that text is the server's
     * reply to this circle's login; mkdirs is needed because a fresh folder has no chat directory.
     * The returned activity is set up but has not yet handled the reply.
     */
    private TopicCircleActivity openCircle(String room, String loginAnswer) throws Exception {
        File chat = new File(data, "chat");
        chat.mkdirs();
        Files.write(new File(chat, "login").toPath(), loginAnswer.getBytes(StandardCharsets.UTF_8));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCircleActivity.start(host, 1, room, 30, "Circle");
        return Robolectric.buildActivity(TopicCircleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theServersLoginAnswerShowsTheRoomAndItsHistoryAndOpensThePublishPage() throws Exception {
        // A successful login reply (code 0) with a member who can talk, the room's title and one
        // earlier message.
        TopicCircleActivity circle = openCircle("room-c4", "{\"code\":0,\"data\":{\"roomCode\":\"room-c4\","
                + "\"roomMember\":{\"canTalk\":true,\"allowDan\":0,\"room\":{\"roomCode\":\"room-c4\",\"title\":\"Morning circle\"}},"
                + "\"messages\":[{\"id\":3,\"roomCode\":\"room-c4\",\"kindId\":1,\"content\":\"earlier post\","
                + "\"sender\":{\"openId\":\"teacher-1\",\"name\":\"Teacher\"}}]}}");
        TextView title = circle.findViewById(R.id.room_teacher);
        // The title is filled only after the login reply is handled, so the wait uses it as the
        // sign that the reply has been applied.
        MainLoop.until(() -> "Morning circle".contentEquals(title.getText()));
        assertEquals("Morning circle", title.getText().toString());
        RecyclerView list = circle.findViewById(R.id.content_recycler);
        // Counted without waiting: by the time the title shows, the history from the same reply
        // must already be in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        View input = circle.findViewById(R.id.ll_input);
        // With canTalk true the input row is shown; tapping it is what opens the publish page
        // next.
        assertEquals(View.VISIBLE, input.getVisibility());

        Screen.tap(input);
        Intent publish = shadowOf(circle).getNextStartedActivity();
        assertNotNull("the joined room opens the publish page", publish);
        // The publish intent carries the joined room's code under ROOM_ID, taken from the login
        // reply's room.
        assertEquals("room-c4", publish.getStringExtra(TopicPublishActivity.ROOM_ID));

        Screen.tap(circle.findViewById(R.id.title_bar_topic_circle_chat).findViewById(R.id.fr_titleBar_right));
        // The drawer is the first child of the activity's content frame, which is the root of the
        // circle's layout.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) circle.findViewById(android.R.id.content)).getChildAt(0);
        MainLoop.idle(); // the drawer slides in, and settles when a frame is drawn
        // The bitmap is only a target for the draw; its pixels are never read.
        circle.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue("the title bar's right button opens the members drawer", drawer.isDrawerVisible(Gravity.RIGHT));
    }

    @Test
    public void aRefusedLoginShowsTheNoPermissionPage() throws Exception {
        // A login reply with code 403 and a message, for a refused member.
        TopicCircleActivity circle = openCircle("room-c5", "{\"code\":403,\"msg\":\"no access\",\"data\":{\"roomCode\":\"room-c5\"}}");
        // Only the title bar's right-hand area is checked: the refused login is seen through it
        // turning INVISIBLE.
        View right = ((com.telrerel.lib_common.ui.titlebar.ZyTitleBar) circle.findViewById(R.id.title_bar_topic_circle_chat)).getRightRoot();
        MainLoop.until(() -> right.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, right.getVisibility());
    }

    @Test
    public void aLoginAnswerWithoutARoomShowsTheHistory() throws Exception {
        // A code 0 reply that has messages but no roomMember, so no title or member setting comes
        // with it.
        TopicCircleActivity circle = openCircle("room-c7", "{\"code\":0,\"data\":{\"roomCode\":\"room-c7\","
                + "\"messages\":[{\"id\":3,\"roomCode\":\"room-c7\",\"kindId\":1,\"content\":\"earlier post\","
                + "\"sender\":{\"openId\":\"teacher-1\",\"name\":\"Teacher\"}}]}}");
        RecyclerView list = circle.findViewById(R.id.content_recycler);
        MainLoop.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Writes body at data/path, creating any missing parent folders; for example
     * "api/POST/api/v2/tc/room/member/info/room-c6" becomes the body the server returns for that
     * POST.
     */
    private void answer(String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Draws the bullet-comment view as the screen would until a comment with the text is on it. */
    private static boolean showsComment(DanmakuView view, String text) {
        // One bitmap-backed canvas is reused for every draw of the poll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Each check draws the view first, so every poll gives the bullet view a new frame; after
        // the wait the supplier is called once more, giving false if the wait ended without the
        // comment.
        BooleanSupplier shown = () -> {
            view.draw(canvas);
            // String.valueOf turns a null text into "null" rather than throwing, so a comment with
            // no text simply does not match.
            return view.getCurrentVisibleDanmakus().getCollection().stream().anyMatch(d -> String.valueOf(d.text).contains(text));
        };
        MainLoop.until(shown);
        return shown.getAsBoolean();
    }

    @Test
    public void switchedOnBulletCommentsShowTheRoomsCommentsAndASentOne() throws Exception {
        // The member-info path ends with room-c6, the room this circle joins.
        answer("api/POST/api/v2/tc/room/member/info/room-c6", "{\"code\":0,\"msg\":\"ok\"}");
        // The room's comment list holds one comment, "room comment".
        answer("api/GET/api/v2/yxg/client/bullet/chat/list", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"bullet_chat_list\":"
                + "[{\"id\":5,\"content\":\"room comment\",\"icon_url\":\"\",\"is_reply\":0}]}}");
        // The send reply echoes "my comment", the same text typed below, so the check holds
        // whichever of the two the screen shows.
        answer("api/POST/api/v2/yxg/client/bullet/chat/live", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"discuss\":"
                + "{\"id\":6,\"content\":\"my comment\",\"icon_url\":\"\"}}}");
        // canTalk false with allowDan 2 and no earlier messages.
        TopicCircleActivity circle = openCircle("room-c6", "{\"code\":0,\"data\":{\"roomCode\":\"room-c6\","
                + "\"roomMember\":{\"canTalk\":false,\"allowDan\":2,\"room\":{\"roomCode\":\"room-c6\",\"title\":\"Evening circle\"}},"
                + "\"messages\":[]}}");
        TextView title = circle.findViewById(R.id.room_teacher);
        // Waiting for the title makes sure the login reply, and with it the member setting, is
        // applied before the switch is tapped.
        MainLoop.until(() -> "Evening circle".contentEquals(title.getText()));
        View bullets = circle.findViewById(R.id.switch_bullet_chat);

        // switching on asks the server for this room's member setting, then loads the room's comments
        Screen.tap(bullets);
        DanmakuView comments = circle.findViewById(R.id.danmaku_view);
        assertTrue(showsComment(comments, "room comment"));

        ((EditText) circle.findViewById(R.id.et_chat)).setText("my comment");
        Screen.tap(circle.findViewById(R.id.iv_chat_send));
        assertTrue(showsComment(comments, "my comment"));
    }
}
