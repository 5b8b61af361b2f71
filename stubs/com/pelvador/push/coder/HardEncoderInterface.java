package com.pelvador.push.coder;

import android.view.Surface;

/*
 * Stand-in for the live-video SDK's hardware H.264 encoder (a device layer; not available): the
 * encoder interface the pusher drives.
 */
public interface HardEncoderInterface {

    interface OnEncodedListener {
        void onSample(byte[] data, int type, long timeStamp);
    }

    void setOnEncodedListener(OnEncodedListener listener);

    void init(int width, int height, int frameRate, int bitrate, int gop);

    void start();

    void stop();

    void release();

    /**
     * The surface the capture draws into; null when no encoder is available.
     */
    Surface getInputSurface();
}
