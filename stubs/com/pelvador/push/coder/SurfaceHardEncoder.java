package com.pelvador.push.coder;

import android.view.Surface;

/*
 * Stand-in for the live-video SDK's hardware H.264 encoder (a device layer; not available): it
 * keeps its settings but encodes nothing, has no input surface and never delivers a sample.
 */
public class SurfaceHardEncoder implements HardEncoderInterface {

    private OnEncodedListener listener;
    private int width;
    private int height;
    private boolean started;

    @Override
    public void setOnEncodedListener(OnEncodedListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(int width, int height, int frameRate, int bitrate, int gop) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void release() {
        started = false;
        listener = null;
    }

    @Override
    public Surface getInputSurface() {
        return null;
    }
}
