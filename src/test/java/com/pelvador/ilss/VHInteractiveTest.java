/*
 * Checks VHInteractive against a local HTTP server. init must first load room info from
 * get-inav-info, and only after it succeeds does the test call broadcastRoom and look at how the
 * publish-another-config reply is reported. Replies are registered per path before each call.
 * Callbacks write into one-element arrays that SdkServer.await watches before the assertions run.
 * NoRoom fills the room delegate so that room events play no part.
 */
package com.pelvador.ilss;

import static org.junit.Assert.assertEquals;

import com.pelvador.SdkServer;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interactive room's broadcast (bypass) requests against the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class VHInteractiveTest {

    private static final String ROOM_INFO = "/sdk/v2/inav/get-inav-info";
    /**
     * Path that broadcastRoom posts to.
     */
    private static final String BROADCAST = "/sdk/v2/inav/publish-another-config";

    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer().start();
        server.initSdk("key1", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Job: a host starts the room's broadcast and the server refuses it. */
    @Test
    public void aRefusedBroadcastStartIsReportedWithTheServersMessage() throws Exception {
        // Room info that init accepts: a token, a push URL and a permission list.
        server.reply(ROOM_INFO, "{\"code\":200,\"msg\":\"\",\"data\":{\"inav_token\":\"tok\",\"pushUrl\":\"rtmp://push/1\","
                + "\"permission\":[\"publish_inav_another\"]}}");
        // HTTP 200 but code 10010. The test expects this business error to reach onFailure, with
        // msg as the IOException message, rather than onResponse.
        server.reply(BROADCAST, "{\"code\":10010,\"msg\":\"bypass not allowed\",\"data\":{}}");
        VHInteractive interactive = new VHInteractive(RuntimeEnvironment.getApplication(), new NoRoom(), false);
        // One-element arrays let the anonymous callbacks hand results to the test thread.
        final String[] init = new String[1];
        interactive.init("inav1", "app1", "room1", new VHInteractive.InitCallback() {
            @Override
            public void onSuccess() {
                init[0] = "ok";
            }

            @Override
            public void onFailure(int code, String msg) {
                init[0] = code + " " + msg;
            }
        });
        SdkServer.await(() -> init[0] != null);
        // Checked first so that a failed init is reported as such rather than as a wrong broadcast
        // outcome.
        assertEquals("ok", init[0]);

        final String[] outcome = new String[1];
        // The 1 and the empty JSON config are passed as they are; only the server's reply decides
        // the outcome checked below.
        interactive.broadcastRoom(1, new JSONObject(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                outcome[0] = "failed: " + e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) {
                outcome[0] = "succeeded";
            }
        });
        SdkServer.await(() -> outcome[0] != null);

        assertEquals("failed: bypass not allowed", outcome[0]);
    }

    /** A room delegate that ignores every event. */
    static final class NoRoom implements Room.RoomDelegate {
        @Override
        public void onDidConnect(Room room, JSONObject data) {
        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus status, String message) {
        }

        @Override
        public void onDidPublishStream(Room room, Stream stream) {
        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {
        }

        @Override
        public void onDidSubscribeStream(Room room, Stream stream) {
        }

        @Override
        public void onDidUnSubscribeStream(Room room, Stream stream) {
        }

        @Override
        public void onDidChangeStatus(Room room, Room.VHRoomStatus status) {
        }

        @Override
        public void onDidAddStream(Room room, Stream stream) {
        }

        @Override
        public void onDidRemoveStream(Room room, Stream stream) {
        }

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject data) {
        }

        @Override
        public void onReconnect(int count, int total) {
        }

        @Override
        public void onStreamMixed(JSONObject data) {
        }
    }
}
