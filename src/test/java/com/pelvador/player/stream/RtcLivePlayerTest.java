package com.pelvador.player.stream;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fast live player's WebRTC player: what it holds is let go when it is released. Its package is
 * instrumented so that Robolectric makes the native library load a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pelvador.player.stream")
public class RtcLivePlayerTest {

    /** Lifecycle: stop then release, as VHFastLivePlayer does, shuts the client executor down. */
    @Test
    public void releaseShutsTheClientExecutorDown() {
        RtcLivePlayer player = new RtcLivePlayer(RuntimeEnvironment.getApplication());
        player.setLogParam("{}");
        player.stop();
        player.release();
        assertTrue("the client executor still runs", player.mClientThread.isShutdown());
    }
}
