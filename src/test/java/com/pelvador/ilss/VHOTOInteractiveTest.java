package com.pelvador.ilss;

import static org.junit.Assert.assertEquals;

import com.pelvador.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answering a one-to-one call against the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class VHOTOInteractiveTest {

    private static final String STATE = "/sdk/v2/inav/user-publish-callback";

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

    /** Job: a call comes in and is rejected before any local stream was created. */
    @Test
    public void aCallRejectedBeforeTheLocalStreamExistsIsReported() {
        server.reply(STATE, "{\"code\":200,\"msg\":\"\"}");
        VHOTOInteractive interactive = new VHOTOInteractive(RuntimeEnvironment.getApplication());

        assertEquals(1, interactive.OTONegativeAnswer());
        assertEquals(String.valueOf(VHOTOInteractive.STATUS_REJECT), SdkServer.form(server.received.get(STATE)).get("type"));
    }

    /** Job: a side that only watched the peer, with no local stream, ends the call. */
    @Test
    public void endingACallWithoutALocalStreamIsReported() throws Exception {
        server.reply(STATE, "{\"code\":200,\"msg\":\"\"}");
        VHOTOInteractive interactive = new VHOTOInteractive(RuntimeEnvironment.getApplication());

        interactive.unpublish();
        SdkServer.await(() -> server.received.containsKey(STATE));

        assertEquals(String.valueOf(VHOTOInteractive.STATUS_LEAVE), SdkServer.form(server.received.get(STATE)).get("type"));
    }
}
