/*
 * Runs the IM layer end to end against two local servers. A Socket.IO server carries the message
 * socket, and an HTTP server answers the SDK's API, with init/start pointing the client at the
 * socket's port. setUp starts both, registers default replies and creates one VHIM for channel
 * ch1, whose listener appends to thread-safe lists that the tests read after SdkServer.await sees
 * the expected entries. Joining uses the socket, while sending, channel settings and history go
 * over HTTP. The last test drives VssRoomManager on the same socket to check how entering a second
 * room treats the first room's channel.
 */
package com.pelvador.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.pelvador.SdkServer;
import com.pelvador.business.PelvadorSDK;

import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.VssSdk;
import pelvador.com.vss2.data.ResponseRoomInfo;
import pelvador.com.vss2.module.room.VssRoomManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat through the IM layer: joining a channel over the message socket, receiving, and sending over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class VHIMTest {

    private static final String SEND = "/sdk/v2/message/send";
    private static final String SET_CHANNEL = "/sdk/v2/message/set-channel";

    private SdkServer server;
    private SocketIOServer socket;
    /**
     * Payloads of the join events the client emits, one per joined channel; copy-on-write lists
     * because Socket.IO handler threads add while the test thread reads.
     */
    private final List<Map> joins = new CopyOnWriteArrayList<>();
    /**
     * Token query parameter of each socket handshake, expected to match the token in the
     * init/start reply.
     */
    private final List<String> socketTokens = new CopyOnWriteArrayList<>();
    /**
     * What VHIM passes to onMessage and onChannelStatus, which run off the test thread.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    private VHIM im;

    /** Records the outcome of a send. */
    static final class Sent implements VHIM.Callback {
        /**
         * Stays null until a callback runs; a failure joins code and message with a space, giving
         * for example "40011 banned".
         */
        String outcome;

        @Override
        public void onSuccess() {
            outcome = "ok";
        }

        @Override
        public void onFailure(int code, String msg) {
            outcome = code + " " + msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing it right away frees that number for the
        // Socket.IO server.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        socket = new SocketIOServer(config);
        // Records the handshake token so the tests can compare it with init/start's token.
        socket.addConnectListener(client -> socketTokens.add(client.getHandshakeData().getSingleUrlParam("token")));
        // Map.class makes the server decode the join payload into a map, from which tests read
        // channel_id.
        socket.addEventListener("join", Map.class, (client, data, ack) -> joins.add(data));
        socket.start();

        server = new SdkServer().start();
        server.initSdk("key1", "secret1");
        // init/start hands the client the socket address and the token it connects with.
        server.reply("/sdk/v2/init/start", "{\"code\":200,\"data\":{\"socket_server\":\"http://127.0.0.1:" + port
                + "\",\"token\":\"sock-tok\"}}");
        // Default send reply; tests that expect a failure replace it.
        server.reply(SEND, "{\"code\":200,\"msg\":\"\"}");

        // ch1 is the channel and tok1 the access token, as the request checks below show.
        im = new VHIM("ch1", "tok1");
        im.setOnMessageListener(new VHIM.OnMessageListener() {
            @Override
            public void onMessage(String msg) {
                messages.add(msg);
            }

            @Override
            public void onChannelStatus(String msg) {
                statuses.add(msg);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The client leaves before the socket stops, then the HTTP server shuts down.
        im.leave();
        socket.stop();
        server.shutdown();
    }

    private void joinChannel() throws InterruptedException {
        // join reports whether the message service was bound; the wait then lasts until the socket
        // server has seen the join event.
        assertTrue("message service bound", im.join());
        SdkServer.await(() -> !joins.isEmpty());
    }

    private void push(String json) {
        // Broadcasts a msg event to every connected client, so routing by channel and kind is left
        // to the IM layer.
        socket.getBroadcastOperations().sendEvent("msg", json);
    }

    private Sent await(Sent sent) throws InterruptedException {
        SdkServer.await(() -> sent.outcome != null);
        return sent;
    }

    /** Job: join the channel, receive a chat message pushed on it, and send one back. */
    @Test
    public void receivesAndSendsChatMessage() throws Exception {
        joinChannel();
        assertEquals("sock-tok", socketTokens.get(0));
        assertEquals("ch1", joins.get(0).get("channel_id"));
        assertEquals("tok1", SdkServer.form(server.received.get("/sdk/v2/init/start")).get("access_token"));

        // The chat JSON is URL-encoded into the text field of the pushed envelope; the listener
        // gets the decoded inner JSON, so text_content reads "hi there".
        String chat = "{\"channel_id\":\"ch1\",\"service_type\":\"service_im\",\"data\":{\"type\":\"text\",\"text_content\":\"hi there\"}}";
        push("{\"channel_id\":\"ch1\",\"text\":\"" + URLEncoder.encode(chat, "UTF-8") + "\"}");
        SdkServer.await(() -> !messages.isEmpty());
        assertEquals("hi there", new JSONObject(messages.get(0)).getJSONObject("data").getString("text_content"));

        assertEquals("ok", await(sentMsg("hello")).outcome);
        RecordedRequest request = server.received.get(SEND);
        Map<String, String> form = SdkServer.form(request);
        // sendMsg wraps plain text in a text-typed body instead of sending it raw.
        assertEquals("{\"type\":\"text\",\"text_content\":\"hello\"}", form.get("body"));
        assertEquals(VHIM.TYPE_CHAT, form.get("type"));
        assertEquals("ch1", form.get("channel_id"));
        assertEquals("tok1", form.get("access_token"));
        assertEquals("key1", form.get("app_id"));
        // no_audit goes out as 0 for a plain sendMsg.
        assertEquals("0", form.get("no_audit"));
        assertFalse("atom header", request.getHeader("atom").isEmpty());
    }

    /** Job: a message sent with its sender's info carries its text, and the info goes as context. */
    @Test
    public void sendsTextWithSenderContext() throws Exception {
        Sent sent = new Sent();
        // The context is a JSON string, expected to arrive unchanged in the context field.
        im.sendMsgWithContext("hello", "{\"nickname\":\"Ann\"}", sent);
        assertEquals("ok", await(sent).outcome);
        Map<String, String> form = SdkServer.form(server.received.get(SEND));
        assertEquals("{\"type\":\"text\",\"text_content\":\"hello\"}", form.get("body"));
        assertEquals("{\"nickname\":\"Ann\"}", form.get("context"));
        assertEquals(VHIM.TYPE_CHAT, form.get("type"));
    }

    private Sent sentMsg(String text) {
        Sent sent = new Sent();
        im.sendMsg(text, sent);
        return sent;
    }

    /** Dispatch rules: join events go to onChannelStatus; documents and other channels' messages are not delivered. */
    @Test
    public void incomingMessagesAreRoutedByChannelAndKind() throws Exception {
        joinChannel();
        // Four pushes in order. n=1 is for another channel and n=2 is a document, and both are
        // dropped. n=3 is a Join event, sent to onChannelStatus, and n=4 is a chat on ch1, which
        // is delivered.
        push("{\"channel_id\":\"other\",\"service_type\":\"service_im\",\"n\":1}");
        push("{\"channel_id\":\"ch1\",\"service_type\":\"service_document\",\"n\":2}");
        push("{\"channel_id\":\"ch1\",\"event\":\"Join\",\"n\":3}");
        push("{\"channel_id\":\"ch1\",\"service_type\":\"service_im\",\"n\":4}");
        // Waits only for the last push; the counts below assume the earlier pushes were handled by
        // the time n=4 arrived.
        SdkServer.await(() -> !messages.isEmpty());

        assertEquals(1, messages.size());
        assertEquals(4, new JSONObject(messages.get(0)).getInt("n"));
        assertEquals(1, statuses.size());
        assertEquals(3, new JSONObject(statuses.get(0)).getInt("n"));
    }

    /** Reply rules: a non-200 code and a broken connection each reach onFailure with their code. */
    @Test
    public void failedSendsReachOnFailure() throws Exception {
        // HTTP 200 with code 40011 counts as a failure and carries the server's code and message.
        server.reply(SEND, "{\"code\":40011,\"msg\":\"banned\"}");
        assertEquals("40011 banned", await(sentMsg("a")).outcome);

        int closed;
        // Same free-port trick as setUp, but nothing binds the port afterwards, so connections to
        // it are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        // Points API requests at the closed port; the connection failure is reported with code -1.
        PelvadorSDK.setApiHost("http://127.0.0.1:" + closed + "/");
        assertTrue(await(sentMsg("b")).outcome.startsWith("-1 "));
    }

    /** Request rules: a ban names its target only for one user, not for the whole channel. */
    @Test
    public void banSendsTargetOnlyForOneUser() throws Exception {
        server.reply(SET_CHANNEL, "{\"code\":200}");
        Sent one = new Sent();
        // Ban for a single user: u9 is sent as target_id.
        im.setChannelMsg(VHIM.TYPE_DISABLE, "u9", one);
        await(one);
        Map<String, String> form = SdkServer.form(server.received.get(SET_CHANNEL));
        assertEquals("disable", form.get("type"));
        assertEquals("u9", form.get("target_id"));

        Sent all = new Sent();
        // The same u9 is passed, but disable_all covers the whole channel, so target_id is left
        // out.
        im.setChannelMsg(VHIM.TYPE_DISABLE_ALL, "u9", all);
        await(all);
        form = SdkServer.form(server.received.get(SET_CHANNEL));
        assertEquals("disable_all", form.get("type"));
        assertFalse(form.containsKey("target_id"));
        assertEquals("ch1", form.get("channel_id"));
    }

    /** History: status and user ids go out under the server's names, and the reply's data reaches the caller. */
    @Test
    public void historyListMapsFieldsAndReturnsData() throws Exception {
        server.reply("/sdk/v2/message/lists", "{\"code\":200,\"data\":{\"total\":1,\"list\":[{\"msg_id\":\"m1\"}]}}");
        final String[] got = {null};
        // Mapping as asserted below: type 1, page 2 as curr_page, 20 as page_size, and u1,u2 as
        // filter_status.
        im.getHistoryList("1", 2, 20, "u1,u2", "2024-01-01", "2024-01-02", "text", "0", new VHIM.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                got[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                got[0] = "failure " + code;
            }
        });
        SdkServer.await(() -> got[0] != null);

        // onSuccess receives the reply's data object as a string, not the whole reply.
        assertEquals("m1", new JSONObject(got[0]).getJSONArray("list").getJSONObject(0).getString("msg_id"));
        Map<String, String> form = SdkServer.form(server.received.get("/sdk/v2/message/lists"));
        assertEquals("1", form.get("type"));
        assertEquals("u1,u2", form.get("filter_status"));
        assertEquals("2", form.get("curr_page"));
        assertEquals("20", form.get("page_size"));
    }

    /** History: a code-200 reply with no data is a success with nothing in it, and an empty reply a failure. */
    @Test
    public void historyReplyWithoutDataOrBodyReachesTheCaller() throws Exception {
        final String[] got = {null};
        VHIM.ResultCallback callback = new VHIM.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                got[0] = "ok " + data;
            }

            @Override
            public void onFailure(int code, String msg) {
                got[0] = "failure " + code;
            }
        };
        // Code 200 without data: onSuccess receives an empty string, so got reads "ok " with
        // nothing after it.
        server.reply("/sdk/v2/message/lists", "{\"code\":200}");
        im.getHistoryList("1", 1, 20, "", "", "", "text", "0", callback);
        SdkServer.await(() -> got[0] != null);
        assertEquals("ok ", got[0]);

        got[0] = null;
        // An empty body has no JSON to read and is reported as -1.
        server.reply("/sdk/v2/message/lists", "");
        im.getHistoryList("1", 1, 20, "", "", "", "text", "0", callback);
        SdkServer.await(() -> got[0] != null);
        assertEquals("failure -1", got[0]);
    }

    /** Room: entering another room without leaving the first; the first room's messages no longer reach the room's listeners. */
    @Test
    public void enteringAnotherRoomLeavesTheFirstRoomsChannel() throws Exception {
        // Puts the room API under /vss/ on the HTTP server, so enter requests land on
        // /vss/room/enter.
        VssSdk.getInstance().setHost(server.url() + "vss/");
        List<String> roomMessages = new CopyOnWriteArrayList<>();
        VssRoomManager rooms = VssRoomManager.getInstance();
        rooms.setVssMessageListener(new VHIM.OnMessageListener() {
            @Override
            public void onMessage(String msg) {
                roomMessages.add(msg);
            }

            @Override
            public void onChannelStatus(String msg) {
            }
        });
        try {
            // r1 joins chA, then r2 joins chB with no leaveRoom between them.
            enterRoom(rooms, "r1", "chA");
            enterRoom(rooms, "r2", "chB");
            push("{\"channel_id\":\"chA\",\"service_type\":\"service_im\",\"n\":1}");
            push("{\"channel_id\":\"chB\",\"service_type\":\"service_im\",\"n\":2}");
            // Waits for chB's message, then expects it to be the only one, meaning chA's earlier
            // push was not delivered.
            SdkServer.await(() -> roomMessages.stream().anyMatch(m -> m.contains("\"n\":2")));
            assertEquals(1, roomMessages.size());
        } finally {
            // VssRoomManager and VssSdk are shared through getInstance, so the room is left and
            // the host reset even when an assertion fails, which keeps later tests off this
            // server.
            VssRoomManager.leaveRoom();
            VssSdk.getInstance().setHost("");
        }
    }

    private void enterRoom(VssRoomManager rooms, String room, String channel) throws InterruptedException {
        // Each enter reply names the room's channel and a per-room token, tok- followed by the
        // room id.
        server.reply("/vss/room/enter", "{\"code\":200,\"data\":{\"channel_id\":\"" + channel
                + "\",\"paas_access_token\":\"tok-" + room + "\"}}");
        String[] outcome = {null};
        rooms.enterRoom("vt", room, new CallBack<ResponseRoomInfo>() {
            @Override
            public void onSuccess(ResponseRoomInfo info) {
                outcome[0] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                outcome[0] = code + " " + msg;
            }
        });
        SdkServer.await(() -> outcome[0] != null);
        assertEquals("ok", outcome[0]);
        // Entering counts as done only once the socket server has a join for this channel, not
        // just once the HTTP callback has run.
        SdkServer.await(() -> joins.stream().anyMatch(j -> channel.equals(j.get("channel_id"))));
    }
}
