/*
 * Stand-in for the live-video SDK's WebRTC build (org.vhwebrtc, a renamed org.webrtc with Android-only native code; not served):
 * a SurfaceView that would show video frames. No frame ever arrives here, so it shows nothing;
 * its scaling mode is kept. Only the members the app calls.
 */
package org.vhwebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    /** How frames are fitted to the view. */
    public enum VHRenderViewScalingMode {
        kVHRenderViewScalingModeNone,
        kVHRenderViewScalingModeAspectFit,
        kVHRenderViewScalingModeAspectFill
    }

    private VHRenderViewScalingMode scalingMode = VHRenderViewScalingMode.kVHRenderViewScalingModeNone;
    private RendererCommon.RendererEvents rendererEvents;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would set up drawing with the shared EGL context; nothing is drawn here. */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        this.rendererEvents = events;
    }

    public void release() {
        rendererEvents = null;
    }

    public void setScalingMode(VHRenderViewScalingMode mode) {
        if (mode != null) {
            this.scalingMode = mode;
        }
    }

    public VHRenderViewScalingMode getScalingMode() {
        return scalingMode;
    }

    /** Frames are never produced here; one handed in is not drawn. */
    @Override
    public void onFrame(VideoFrame frame) {
    }
}
