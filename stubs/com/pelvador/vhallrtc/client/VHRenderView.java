package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.vhwebrtc.EglBase;
import org.vhwebrtc.RendererCommon;

/*
 * Stand-in for the live-video SDK's interactive RTC client (com.pelvador.vhallrtc, native; not
 * available): the view a stream is rendered into. It is a plain empty view; nothing is drawn.
 */
public class VHRenderView extends FrameLayout {

    private boolean initialized;

    public VHRenderView(Context context) {
        super(context);
    }

    public VHRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
    }
}
