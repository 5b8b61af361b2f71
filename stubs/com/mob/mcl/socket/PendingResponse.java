/*
 * Stand-in for the socket layer of the Mob SDK's push connection (com.mob.mcl; not served):
 * the answer to one sent packet, filled in when a packet with the same seq arrives.
 */
package com.mob.mcl.socket;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PendingResponse {

    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Packet response;

    public void onResponse(Packet packet) {
        if (latch.getCount() > 0) {
            response = packet;
            latch.countDown();
        }
    }

    /** Waits up to timeoutMillis for the answer; null if none came. */
    public Packet get(long timeoutMillis) throws InterruptedException {
        latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return response;
    }
}
