/*
 * Receives interactive live events as an event code with a message.
 */
package com.pelvador.business_interactive.internal;

/**
 * 互动直播的事件回调
 */
public interface VHInteractiveListener {

    void onEvent(int event, String msg);
}
