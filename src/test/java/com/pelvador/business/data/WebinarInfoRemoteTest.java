/*
 * Drives watch-side webinar loading against a local HTTP server. setUp installs replies for
 * init-before and sdk-init, and each test adds or removes replies for the follow-up paths. It then
 * starts a load through WebinarInfoRepository, PelvadorSDK.initWatch or ActivityNetworkRequest.
 * Results land in recorder objects, and the test thread waits on SdkServer.await until a recorder
 * is filled before it checks the recorder or server.received, the requests recorded by path. Token
 * state in TokenManger and the repository instance outlive a single load, so setUp clears the
 * tokens and tearDown destroys the repository.
 */
package com.pelvador.business.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvador.SdkServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.RoleNameData;
import com.pelvador.vhss.network.ActivityNetworkRequest;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loading a webinar's info (watch side) through WebinarInfoRemote and its repository. */
@RunWith(RobolectricTestRunner.class)
public class WebinarInfoRemoteTest {

    /**
     * Signing key given to initSdk, and reused by initWatchSendsMappedAndSignedParameters to
     * rebuild the expected sign.
     */
    private static final String SECRET = "secret1";
    private static final String SDK_INIT = "/v3/webinars/watch/sdk-init";
    private static final String INIT_BEFORE = "/v3/webinars/webinar/init-before";
    private static final String TOOL_STATUS = "/v3/interacts/room/get-inav-tool-status";
    private static final String ROLE_NAME = "/v3/webinars/privilege/get-role-name";

    private SdkServer server;

    /** Records what the caller's callback receives. */
    static final class Load implements WebinarInfoDataSource.LoadWebinarInfoCallback {
        /**
         * Set only by onWebinarInfoLoaded, so a load that delivers a null info leaves it null and
         * done() keeps waiting.
         */
        WebinarInfo info;
        /**
         * Boxed so that null means onError never ran, which done() and the assertNull checks rely
         * on; a server code of 0 still counts as an error.
         */
        Integer errorCode;
        String errorMsg;

        @Override
        public void onWebinarInfoLoaded(String jsonStr, WebinarInfo webinarInfo) {
            info = webinarInfo;
        }

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
        }

        /**
         * Wait condition for a load: true once either callback has recorded something.
         */
        boolean done() {
            return info != null || errorCode != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new SdkServer().start();
        server.initSdk("key1", SECRET);
        // Tokens from an earlier test's load would otherwise ride on this test's requests as
        // gray-id and interact-token headers.
        TokenManger.clear();
        // init-before supplies user_id g7, which sessionTokensFollowTheLoadAndLogoutClearsThem
        // expects to see as the gray-id header.
        server.reply(INIT_BEFORE, "{\"code\":200,\"data\":{\"user_id\":\"g7\"}}");
        // Default sdk-init reply, which apiErrorReachesCallersErrorCallback replaces. Mode "3" and
        // type 1 come back as layout 3 and status 1. is_gag 0 sets the user's own chat flag,
        // owner9 is the fallback gray id, and it5 becomes the interact-token header.
        server.reply(SDK_INIT, "{\"code\":200,\"msg\":\"\",\"data\":{"
                + "\"webinar\":{\"id\":\"w1\",\"mode\":\"3\",\"type\":1,\"userinfo\":{\"user_id\":\"owner9\"}},"
                + "\"join_info\":{\"join_id\":\"j1\",\"third_party_user_id\":\"u1\",\"nickname\":\"Nick\",\"role_name\":\"2\",\"is_gag\":0},"
                + "\"interact\":{\"room_id\":\"room1\",\"channel_id\":\"ch1\",\"interact_token\":\"it5\",\"paas_access_token\":\"pat\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        // The repository is built around the data source on the first getInstance; destroying it
        // makes the next test's getInstance build a new one instead of reusing this one.
        WebinarInfoRepository.destroyInstance();
        server.shutdown();
    }

    /**
     * Replies for the follow-up requests made after sdk-init; tests that skip this exercise the
     * path where those follow-ups fail.
     */
    private void replyFollowUps() {
        server.reply(TOOL_STATUS, "{\"code\":200,\"data\":{\"all_banned\":1,\"is_doc\":1}}");
        // img_alpha 80 is asserted later as watermark.imgAlpha 0.8, that is, divided by 100.
        server.reply("/v3/interacts/players/get-watermark-config",
                "{\"code\":200,\"data\":{\"watermark_open\":1,\"img_alpha\":80,\"img_url\":\"http://img/w.png\",\"img_position\":2}}");
        server.reply("/v3/interacts/players/get-scrolling-screen-config", "{\"code\":200,\"data\":{\"scrolling_open\":0}}");
        server.reply("/v3/interacts/keyword/get-current-player-keyword", "{\"code\":200,\"data\":{\"list\":[{\"name\":\"bad\"}]}}");
        server.reply("/v3/interacts/chat/get-announcement-list",
                "{\"code\":200,\"data\":{\"total\":1,\"list\":[{\"content\":{\"content\":\"hello\"},\"created_at\":\"2024-01-01\"}]}}");
        server.reply(ROLE_NAME, "{\"code\":200,\"data\":{\"host_name\":\"Host\",\"guest_name\":\"Guest\"}}");
    }

    /**
     * Goes through the repository rather than PelvadorSDK, so what the tests see is what the
     * repository hands to the caller's callback; it returns once either callback has fired.
     */
    private Load loadThroughRepository() throws InterruptedException {
        Load load = new Load();
        WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance())
                .getWatchWebinarInfo("w1", "Nick", "e@x.com", "pw", "e@x.com", "", load);
        SdkServer.await(load::done);
        return load;
    }

    /** Job: the repository fetches the info and the whole follow-up chain, and the caller gets it parsed. */
    @Test
    public void fetchesAndParsesWatchInfo() throws Exception {
        replyFollowUps();
        Load load = loadThroughRepository();

        // errorMsg is the failure message, so a failed load prints the server's message next to
        // the unexpected code.
        assertNull(load.errorMsg, load.errorCode);
        WebinarInfo info = load.info;
        assertEquals("w1", info.webinar_id);
        assertEquals("room1", info.vss_room_id);
        assertEquals("j1", info.join_id);
        assertEquals("u1", info.user_id);
        assertEquals("1", info.is_interact);
        // Mode "3", a string in the reply, arrives as the int layout 3.
        assertEquals(3, info.layout);
        assertEquals(1, info.status);
        // room-wide ban forces chatforbid although the user's own flag is off
        assertTrue(info.chatforbid);
        assertTrue(info.chatAllForbid);
        assertFalse(info.chatOwnForbid);
        // 80 from the watermark reply, divided by 100.
        assertEquals(0.8f, info.watermark.imgAlpha, 0.001f);
        assertEquals("http://img/w.png", info.watermark.imgUrl);
        assertEquals(Arrays.asList("bad"), info.filters);
        assertEquals("hello", info.notice.content);
        assertEquals("Host", info.roleNameData.host_name);
    }

    /** Job: an API error on the info request reaches the caller's onError with the server's code and message. */
    @Test
    public void apiErrorReachesCallersErrorCallback() throws Exception {
        // Replaces setUp's reply, so sdk-init answers code 10010 with null data and no info is
        // ever delivered.
        server.reply(SDK_INIT, "{\"code\":10010,\"msg\":\"webinar not found\",\"data\":null}");
        Load load = loadThroughRepository();

        assertNull(load.info);
        assertEquals(Integer.valueOf(10010), load.errorCode);
        assertEquals("webinar not found", load.errorMsg);
    }

    /** Request rules: initWatch maps its arguments to the right fields, trims the id, and signs the request. */
    @Test
    public void initWatchSendsMappedAndSignedParameters() throws Exception {
        replyFollowUps();
        Load load = new Load();
        // The id is padded with spaces, so the webinar_id check below proves it is trimmed before
        // sending.
        PelvadorSDK.initWatch(" w1 ", "e@x.com", "Nick", "pw", 1, load);
        SdkServer.await(load::done);

        // The fields of the sdk-init request as the server received them.
        Map<String, String> form = SdkServer.form(server.received.get(SDK_INIT));
        assertEquals("w1", form.get("webinar_id"));
        assertEquals("Nick", form.get("nickname"));
        assertEquals("e@x.com", form.get("email"));
        assertEquals("pw", form.get("pass"));
        assertFalse("empty record id is left out", form.containsKey("record_id"));
        assertEquals("key1", form.get("app_key"));
        StringBuilder signed = new StringBuilder(SECRET);
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!e.getKey().equals("sign")) signed.append(e.getKey()).append(e.getValue());
        }
        assertEquals(SdkServer.md5(signed.append(SECRET).toString()), form.get("sign"));
    }

    /**
     * Session state: the gray id from init-before and the interact token from sdk-init ride on the
     * following requests; without init-before the webinar owner's id is the gray id; logout clears both.
     */
    @Test
    public void sessionTokensFollowTheLoadAndLogoutClearsThem() throws Exception {
        replyFollowUps();
        loadThroughRepository();
        // The tool-status request is one of the follow-ups, sent after both tokens were stored by
        // the load.
        RecordedRequest tools = server.received.get(TOOL_STATUS);
        assertEquals("g7", tools.getHeader("gray-id"));
        assertEquals("it5", tools.getHeader("interact-token"));
        assertEquals("5", tools.getHeader("platform"));

        // Second load with no init-before reply and a fresh repository. The gray id must then come
        // from sdk-init's webinar.userinfo.user_id, owner9.
        TokenManger.clear();
        server.replies.remove(INIT_BEFORE);
        WebinarInfoRepository.destroyInstance();
        loadThroughRepository();
        // This passes only if received holds the latest tool-status request, the one from the
        // second load.
        assertEquals("owner9", server.received.get(TOOL_STATUS).getHeader("gray-id"));

        // After logout, a standalone request must carry neither session header.
        PelvadorSDK.logout();
        // An array so the anonymous callback can write to it; 1 marks success and 2 an error, and
        // either ends the wait because only the headers matter.
        final int[] done = {0};
        ActivityNetworkRequest.getRoleName("w1", new CallBack<RoleNameData>() {
            @Override
            public void onSuccess(RoleNameData result) {
                done[0] = 1;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                done[0] = 2;
            }
        });
        SdkServer.await(() -> done[0] != 0);
        RecordedRequest after = server.received.get(ROLE_NAME);
        assertNull(after.getHeader("gray-id"));
        assertNull(after.getHeader("interact-token"));
    }

    /** Chain rule: failed follow-up requests don't stop the load; the info comes with safe defaults. */
    @Test
    public void failedFollowUpRequestsStillDeliverTheInfo() throws Exception {
        // No replyFollowUps here, so no follow-up path has a configured reply; the info must still
        // arrive.
        Load load = loadThroughRepository();

        assertNull(load.errorMsg, load.errorCode);
        WebinarInfo info = load.info;
        assertEquals("w1", info.webinar_id);
        // Without the tool-status reply there is no room-wide ban, and is_gag 0 leaves chat open.
        assertFalse(info.chatforbid);
        assertTrue(info.filters.isEmpty());
        assertNotNull("a failed notice request gives an empty notice", info.notice);
        assertNotNull("a failed role-name request gives empty role names", info.roleNameData);
        // Opacity is 1.0 when the watermark request fails, against 0.8 when it succeeds.
        assertEquals(1.0f, info.watermark.imgAlpha, 0.001f);
    }

    /** Payload rules: an error status, an empty body and a success without data each reach onError. */
    @Test
    public void nonSuccessPayloadsReachOnError() throws Exception {
        // Each row holds the HTTP status, the body and the code expected at onError. A 500 reports
        // 500, an empty 200 body reports 200, and a code-200 body without data reports -1.
        String[][] cases = {
                {"500", "<html>down</html>", "500"},
                {"200", "", "200"},
                {"200", "{\"code\":200,\"msg\":\"\"}", "-1"},
        };
        for (String[] c : cases) {
            // Putting a full MockResponse replaces the previous case's reply for the path and also
            // sets the HTTP status.
            server.replies.put(ROLE_NAME, new MockResponse().setResponseCode(Integer.parseInt(c[0])).setBody(c[1]));
            // Holds either the RoleNameData or the boxed error code; the wait only needs it to be
            // non-null.
            final Object[] got = {null};
            ActivityNetworkRequest.getRoleName("w1", new CallBack<RoleNameData>() {
                @Override
                public void onSuccess(RoleNameData result) {
                    got[0] = result;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    got[0] = errorCode;
                }
            });
            SdkServer.await(() -> got[0] != null);
            // The body is the assertion message, naming the failing case.
            assertEquals(c[1], Integer.valueOf(c[2]), got[0]);
        }
    }

    /** Payload rules: a director status success without data reaches onError, not silence. */
    @Test
    public void directorStatusWithoutDataReachesOnError() throws Exception {
        // Both director paths answer code 200 without data; pass 0 calls getDirectorStatus and
        // pass 1 calls getDirectorStreamStatus.
        server.reply("/v3/webinars/director/get-status", "{\"code\":200,\"msg\":\"\"}");
        server.reply("/v3/webinars/director/get-stream-status", "{\"code\":200,\"msg\":\"\"}");
        for (int stream = 0; stream < 2; stream++) {
            final Object[] got = {null};
            CallBack<String> callBack = new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    got[0] = result;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    got[0] = errorCode;
                }
            };
            if (stream == 0) {
                ActivityNetworkRequest.getDirectorStatus("w1", callBack);
            } else {
                ActivityNetworkRequest.getDirectorStreamStatus("w1", callBack);
            }
            SdkServer.await(() -> got[0] != null);
            // The reported code is the reply's 200, unlike the -1 that getRoleName reports for the
            // same kind of payload.
            assertEquals(Integer.valueOf(200), got[0]);
        }
    }
}
