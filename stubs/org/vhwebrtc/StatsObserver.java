/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * receives legacy statistics reports. Never called here, as no statistics are gathered.
 */
package org.vhwebrtc;

public interface StatsObserver {

    void onComplete(StatsReport[] reports);
}
