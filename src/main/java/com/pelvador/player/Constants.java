/*
 * Holds the player state enum reported through VHPlayerListener and the fill mode codes that
 * VHVideoPlayerView uses for its layout.
 */
package com.pelvador.player;

/**
 * 播放器常量
 */
public class Constants {

    /**
     * 播放器状态
     */
    public enum State {
        NONE, IDLE, BUFFER, START, PAUSE, STOP, END
    }

    /**
     * 画面填充模式
     */
    public static final int DRAW_MODE_NONE = 0;
    public static final int DRAW_MODE_ASPECTFIT = 1;
    public static final int DRAW_MODE_ASPECTFILL = 2;
}
