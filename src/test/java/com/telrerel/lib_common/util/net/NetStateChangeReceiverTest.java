/*
 * Checks under Robolectric's application context that a second unregister after a single register
 * finishes without an exception.
 */
package com.telrerel.lib_common.util.net;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registering and unregistering the network state receiver. */
@RunWith(RobolectricTestRunner.class)
public class NetStateChangeReceiverTest {

    @Test
    public void aSecondUnregisterAfterOneRegisterDoesNotThrow() {
        Context context = RuntimeEnvironment.getApplication();
        NetStateChangeReceiver.register(context);
        NetStateChangeReceiver.unregister(context);
        // The second call finds nothing registered; since no assertion follows, only an exception
        // thrown here could fail the test.
        NetStateChangeReceiver.unregister(context);
    }
}
