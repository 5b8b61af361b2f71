package com.telrerel.yxg.network.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.bean.XueGuanBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** The chat socket client joins its room on the chat server and hands that room's messages to its listener. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketClientTest {
    /**
     * Started before each test and stopped after it; its chatReceived list holds the event lines
     * the client sent, which received() searches.
     */
    private StandInServer server;
    /**
     * Temp directory handed to the server; a test writes canned answers under it, as the
     * evaluation test does with chat/evaluateMessage.
     */
    private File data;

    /** Records what the client hands to the room's listener. */
    static final class Room implements ChatRoomCallback, LifecycleOwner {
        /**
         * Copy-on-write lists let the test read what has arrived while the client may still be
         * adding to them.
         */
        final List<MessageBean> received = new CopyOnWriteArrayList<>();
        final List<EvaluateMessageSend> evaluationsSent = new CopyOnWriteArrayList<>();
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        /**
         * The registry is left in its initial state; the test leaves the room through
         * client.detach, not through lifecycle events.
         */
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
        /**
         * Only new messages and the two outcomes of an evaluation (sent, or an error code) are
         * recorded; every other callback is ignored.
         */
        @Override public void onReceiveNewMessageResult(MessageBean data) { received.add(data); }
        @Override public void onSendMessageSuccessResult(MessageBean data) { }
        @Override public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean data) { }
        @Override public void onReceiveHistoryMessageResult(List<MessageBean> data) { }
        @Override public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean data) { }
        @Override public void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> data) { }
        @Override public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean data) { }
        @Override public void onEvaluateMessageResult(EvaluateMessage data) { }
        @Override public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend data) { evaluationsSent.add(data); }
        /**
         * Only the code is kept and the message strings are dropped, which is why the evaluation
         * test compares the list's toString with "[500]".
         */
        @Override public void onErrorResult(int code, String... msg) { errors.add(code); }
        @Override public void onNoData() { }
    }

    /** Stores a logged-in user and a xueguan, as the login screen leaves them. */
    public static void logIn() {
        // The user is built from JSON so that its openId, me-open, is the value the login event is
        // later checked for.
        LoginSessionBean session = new LoginSessionBean();
        session.setUser(GsonUtil.getGson().fromJson("{\"openId\":\"me-open\",\"qyUserId\":\"me-qy\",\"userId\":9}", UserBean.class));
        UserConfig.saveSession(session);
        // The xueguan with code xg_7 is stored next to the session; QuotePushClientTest also calls
        // logIn before opening its web page.
        XueGuanBean.XueguanListBean xueguan = new XueGuanBean.XueguanListBean();
        xueguan.setName("test");
        xueguan.setXueguan_code("xg_7");
        UserConfig.getInstance().saveXueGuan(xueguan);
    }

    /**
     * Scans each recorded line for one that starts with the event name plus a space and contains
     * the text anywhere in the line. For example, a line "login {...room-c3...}" matches ("login",
     * "room-c3"), and the space stops "login" from matching a longer event name such as "loginX".
     */
    public static boolean received(StandInServer server, String event, String text) {
        for (String line : server.chatReceived) {
            if (line.startsWith(event + " ") && line.contains(text)) return true;
        }
        return false;
    }

    @Before
    public void setUp() throws Exception {
        // A new temp directory per test keeps one test's canned answers out of the other's.
        data = Files.createTempDirectory("chat").toFile();
        server = new StandInServer(data).start();
        // The session is stored before any client is made; the login event is checked for this
        // user's openId.
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void joinsItsRoomAndHandsOnlyThatRoomsMessagesToTheListener() throws Exception {
        ChatSocketClient client = new ChatSocketClient();
        Room room = new Room();
        // Attaching opens the connection for room-c3; the test then waits until the server has
        // logged a login line naming that room.
        client.attach(room, new SubscriptionRequest(room, "room-c3", 30));
        MainLoop.until(() -> received(server, "login", "room-c3"));
        assertTrue("login sent: " + server.chatReceived, received(server, "login", "room-c3"));
        // A login line must also carry the openId that logIn stored.
        assertTrue(received(server, "login", "me-open"));

        // Message 41 belongs to another room and is sent first, so without filtering by roomCode
        // it would reach the listener ahead of 42.
        server.emitChat("newMessage", "{\"id\":41,\"roomCode\":\"other-room\",\"kindId\":1,\"content\":\"not mine\"}");
        server.emitChat("newMessage", "{\"id\":42,\"roomCode\":\"room-c3\",\"kindId\":1,\"content\":\"hello room\","
                + "\"sender\":{\"openId\":\"someone\"}}");
        // After the first delivery, idling the main looper a further 500 ms gives a late message
        // 41 time to arrive, so the check for exactly one message means something.
        MainLoop.until(() -> !room.received.isEmpty());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(1, room.received.size());
        assertEquals("hello room", room.received.get(0).getContent());
        assertEquals(42, room.received.get(0).getId());
        // A delivered message is answered with an ackMessage event carrying its id, 42.
        MainLoop.until(() -> received(server, "ackMessage", "42"));
        assertTrue("received message acknowledged: " + server.chatReceived, received(server, "ackMessage", "42"));

        // Detaching the room sends leaveRoom with its room code.
        client.detach(room);
        MainLoop.until(() -> received(server, "leaveRoom", "room-c3"));
        assertTrue(received(server, "leaveRoom", "room-c3"));
    }

    @Test
    public void anEvaluationTheServerRefusesReachesTheRoomAsAnErrorNotAsSent() throws Exception {
        // The chat/evaluateMessage file is what the server answers to the evaluation: code 500,
        // message "refused".
        File chat = new File(data, "chat");
        chat.mkdirs();
        Files.write(new File(chat, "evaluateMessage").toPath(),
                "{\"code\":500,\"msg\":\"refused\",\"data\":{\"roomCode\":\"room-c3\",\"score\":5}}".getBytes(StandardCharsets.UTF_8));
        ChatSocketClient client = new ChatSocketClient();
        Room room = new Room();
        client.attach(room, new SubscriptionRequest(room, "room-c3", 30));
        MainLoop.until(() -> received(server, "login", "room-c3"));

        // A message with only a trace id is evaluated with the value 5.
        MessageBean evaluated = new MessageBean();
        evaluated.setTraceId("trace-1");
        client.sendEvaluate(room, evaluated, 5);
        // Waits for whichever outcome comes first, so a success wrongly reported is caught by the
        // assertions below.
        MainLoop.until(() -> !room.errors.isEmpty() || !room.evaluationsSent.isEmpty());

        // Exactly one error, code 500, and no sent evaluation: the server's refusal code is what
        // reaches onErrorResult.
        assertEquals("[500]", room.errors.toString());
        assertTrue(room.evaluationsSent.isEmpty());
    }
}
