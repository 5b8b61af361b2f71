/*
 * Internal player events for the dispatcher; AbsMediaPlayer calls this directly, without posting
 * to the main thread.
 */
package com.pelvador.player;

/**
 * 播放器内部事件，交给分发模块处理
 */
public interface VHPlayerInnerListener {

    void onEvent(int type, String msg);
}
