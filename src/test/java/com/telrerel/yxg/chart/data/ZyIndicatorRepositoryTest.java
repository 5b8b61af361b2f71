/*
 * Drives ZyIndicatorRepository.loadCanvasConfig against a mock api server that answers the canvas
 * config with version v2 and a script address on the same server, and serves that script with a
 * status a test can set. Setup logs in and stores version v1 and the script "old", so the
 * repository sees a version change. One test checks the downloaded script is stored as sent, line
 * breaks included. The other makes the download fail and checks the old script stays while the
 * stored version becomes "0", which still differs from the server's.
 */
package com.telrerel.yxg.chart.data;

import static org.junit.Assert.assertEquals;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.StandInServer;

/**
 * The canvas config names the indicator script's version and address; a logged-in user whose stored version differs
 * gets the new script downloaded and stored for the composite indicators.
 */
@RunWith(RobolectricTestRunner.class)
public class ZyIndicatorRepositoryTest {

    /**
     * Two lines, the first ending in a line comment: if the line breaks were dropped, the comment
     * would swallow the second line, and the exact-text assert catches that.
     */
    private static final String SCRIPT = "var a = 1 // the first\nvar b = a + 1\n";

    private final MockWebServer api = new MockWebServer();
    /**
     * Volatile because the dispatcher reads it on the server's thread, while a test sets it before
     * loading.
     */
    private volatile int scriptStatus = 200;

    @Before
    public void startServer() throws Exception {
        // Clears requests an earlier test left registered, so the config request is not turned
        // away as a repeat.
        DuplicateRequestInterceptor.recentRequests.clear();
        // The canvas config points js_ind back at this server, so the script download is answered
        // here too.
        String base = "http://127.0.0.1:" + StandInServer.HTTP_PORTS.get("api");
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/v2/sc/config/app_canvas")) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody("{\"code\":0,\"data\":{\"js_version\":\"v2\",\"js_ind\":\"" + base + "/ind.js\"}}");
                }
                // The script is answered with scriptStatus, which is 200 unless a test changes it;
                // any other path gets 404.
                if (request.getPath().equals("/ind.js")) return new MockResponse().setResponseCode(scriptStatus).setBody(SCRIPT);
                return new MockResponse().setResponseCode(404);
            }
        });
        api.start(InetAddress.getByName("127.0.0.1"), StandInServer.HTTP_PORTS.get("api"));
        // The class comment limits the download to a logged-in user, so a session is set up first.
        ChatSocketClientTest.logIn();
        ZyIndicatorConfigEntity stored = new ZyIndicatorConfigEntity();
        stored.setJs_version("v1");
        UserConfig.saveZyConfig(stored);
        UserConfig.saveIndicatorJsKey("old");
    }

    @After
    public void restore() throws Exception {
        api.shutdown();
        // the store outlives the test: the next app start stores the built-in script again
        UserConfig.saveIndicatorJsKey("");
        UserConfig.saveZyConfig(null);
    }

    @Test
    public void aNewScriptIsStoredWithItsLineBreaks() {
        new ZyIndicatorRepository().loadCanvasConfig();
        // Waits until the stored script is no longer the "old" value that setup stored.
        MainLoop.until(() -> !"old".equals(UserConfig.getIndicatorJsKey()));

        assertEquals(SCRIPT, UserConfig.getIndicatorJsKey());
    }

    @Test
    public void aScriptDownloadTheServerRefusesIsTriedAgainOnTheNextLoad() {
        scriptStatus = 503;
        new ZyIndicatorRepository().loadCanvasConfig();
        // On a refused download the script is not replaced, so the wait keys on the stored version
        // turning to "0" instead.
        MainLoop.until(() -> "0".equals(UserConfig.getZyConfig().getJs_version()));

        assertEquals("old", UserConfig.getIndicatorJsKey());
        assertEquals("a version that differs from the server's", "0", UserConfig.getZyConfig().getJs_version());
    }
}
