/*
 * Counts captured frames that arrive while beautify is enabled in VHBeautifyKit; frames arriving
 * while it is off are ignored, and getProcessedFrames reports the running count.
 */
package com.pelvador.rtc.beautify;

import com.pelvador.beautify.VHBeautifyKit;
import com.pelvador.vhallrtc.client.Stream;

/**
 * 采集画面的回调：开启美颜时交给美颜处理
 */
public class CaptureBufferCallbackImpl implements Stream.CaptureBufferCallback {

    private long frames;

    @Override
    public void onCaptureBuffer(byte[] data, int width, int height, int rotation) {
        if (!VHBeautifyKit.getInstance().isBeautifyEnable()) {
            return;
        }
        frames++;
    }

    public long getProcessedFrames() {
        return frames;
    }
}
