/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * what renderers report to their owner. No frame is ever rendered here, so no event is ever sent.
 */
package org.vhwebrtc;

public class RendererCommon {

    private RendererCommon() {
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
