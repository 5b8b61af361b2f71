/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * the shared EGL context that renderers and codecs draw with. No GL context is made here; the
 * object can be created, handed around and released. Only the members the app calls.
 */
package org.vhwebrtc;

public class EglBase {

    /** The EGL context handed to renderers and video codec factories. */
    public interface Context {
    }

    private final Context context = new Context() {
    };
    private boolean released;

    protected EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
