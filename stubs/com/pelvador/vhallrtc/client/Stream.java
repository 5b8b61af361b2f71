package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.media.projection.MediaProjection;

import org.json.JSONObject;
import org.vhwebrtc.EglBase;
import org.vhwebrtc.PeerConnectionFactory;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the live-video SDK's interactive RTC client (com.pelvador.vhallrtc, native; not
 * available): a local or remote audio/video stream. It keeps its options, attributes and views; no
 * camera, microphone or screen is captured and nothing is encoded (hasVideo answers from the
 * requested stream type).
 */
public class Stream {

    public enum PelvadorStreamType {
        PelvadorStreamTypeOnlyAudio(0),
        PelvadorStreamTypeOnlyVideo(1),
        PelvadorStreamTypeAudioAndVideo(2),
        PelvadorStreamTypeScreen(3),
        PelvadorStreamTypeFile(4),
        PelvadorStreamTypeVideoPatrol(5);

        private final int value;

        PelvadorStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PelvadorFrameResolutionValue {
        PelvadorFrameResolution192x144(0),
        PelvadorFrameResolution240x160(1),
        PelvadorFrameResolution320x240(2),
        PelvadorFrameResolution480x360(3),
        PelvadorFrameResolution570x432(4),
        PelvadorFrameResolution640x480(5),
        PelvadorFrameResolution960x540(6),
        PelvadorFrameResolution1280x720(7);

        private final int value;

        PelvadorFrameResolutionValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Receives captured frames for processing (for example beautify) before encoding.
     */
    public interface CaptureBufferCallback {
        void onCaptureBuffer(byte[] data, int width, int height, int rotation);
    }

    public String streamId = "";
    public String userId = "";
    public boolean isPublish = false;
    public JSONObject streamOption;

    private String attributes = "";
    private final List<VHRenderView> renderViews = new ArrayList<>();
    private CaptureBufferCallback captureBufferCallback;
    private boolean captureCallbackEnabled;
    private boolean beautifyEnabled;
    private int beautifyLevel;
    private boolean disposed;

    public Stream(Context context, EglBase eglBase, PeerConnectionFactory factory, JSONObject options, String attributes) {
        this.streamOption = options == null ? new JSONObject() : options;
        this.attributes = attributes == null ? "" : attributes;
    }

    public Stream(int type, MediaProjection mediaProjection, Context context, EglBase eglBase, PeerConnectionFactory factory,
                  JSONObject options, String attributes) {
        this(context, eglBase, factory, options, attributes);
    }

    public boolean hasVideo() {
        int type = streamOption.optInt("streamType", PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue());
        return type != PelvadorStreamType.PelvadorStreamTypeOnlyAudio.getValue();
    }

    public void addRenderView(VHRenderView view) {
        if (view != null && !renderViews.contains(view)) {
            renderViews.add(view);
        }
    }

    public void removeAllRenderView() {
        renderViews.clear();
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes == null ? "" : attributes;
    }

    public String getUserAttributes() {
        return attributes;
    }

    public void setBeautifyLevel(int level) {
        this.beautifyLevel = level;
    }

    public void setEnableBeautify(boolean enable) {
        this.beautifyEnabled = enable;
    }

    public void setCaptureBufferCallback(CaptureBufferCallback callback) {
        this.captureBufferCallback = callback;
    }

    public void setEnableCaptureCallback(boolean enable) {
        this.captureCallbackEnabled = enable;
    }

    public void switchCamera() {
    }

    public void switchDualStream(int flag, FinishCallback callback) {
        if (callback != null) {
            callback.onFinish(Room.ERROR_UNAVAILABLE, Room.MSG_UNAVAILABLE);
        }
    }

    public void stopStats() {
    }

    public void dispose() {
        disposed = true;
        renderViews.clear();
        captureBufferCallback = null;
    }
}
