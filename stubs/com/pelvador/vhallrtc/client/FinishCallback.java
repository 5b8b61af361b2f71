package com.pelvador.vhallrtc.client;

/*
 * Stand-in for the live-video SDK's interactive RTC client (com.pelvador.vhallrtc, native; not
 * available): the completion callback of room operations.
 */
public interface FinishCallback {

    void onFinish(int code, String msg);
}
