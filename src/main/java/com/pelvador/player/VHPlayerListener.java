/*
 * Public player callbacks; AbsMediaPlayer posts each one to the main thread.
 */
package com.pelvador.player;

/**
 * 播放器状态、事件和错误回调
 */
public interface VHPlayerListener {

    void onStateChanged(Constants.State state);

    void onEvent(int event, String msg);

    void onError(int errorCode, int innerCode, String msg);
}
