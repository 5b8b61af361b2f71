/*
 * Common player contract for live, on-demand and time-shift playback: the caller supplies an
 * output view, then starts or prepares a url and controls playback, with results reported through
 * VHPlayerListener. AbsMediaPlayer implements it, and the default methods do nothing, so players
 * without fill modes or muting need not override them.
 */
package com.pelvador.player;

import android.view.SurfaceView;

import com.pelvador.player.stream.play.IVHAudioPlayer;
import com.pelvador.player.stream.play.IVHVideoPlayer;

/**
 * 播放器通用接口（直播、点播、时移）
 */
public interface VHPlayer {

    void setVideoPlayer(IVHVideoPlayer videoPlayer);

    void setAudioPlayer(IVHAudioPlayer audioPlayer);

    Constants.State getState();

    void setDisplay(SurfaceView surfaceView);

    void startPlay(String url);

    void prepare(String url);

    void stop();

    void pause();

    void resume();

    void release();

    void seekto(long position);

    void setLogParam(String json);

    float setSpeed(float speed);

    long getPosition();

    long getDuration();

    boolean isPlaying();

    void setListener(VHPlayerListener playerListener);

    /**
     * 画面填充模式；不支持的播放器忽略
     */
    default void setDrawMode(int drawMode) {
    }

    /**
     * 静音；不支持的播放器忽略
     */
    default void mute() {
    }

    /**
     * Undoes mute; the default does nothing.
     */
    default void unmute() {
    }
}
