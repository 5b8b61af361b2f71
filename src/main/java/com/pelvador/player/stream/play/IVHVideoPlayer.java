package com.pelvador.player.stream.play;

import android.view.SurfaceHolder;

/**
 * 视频输出：播放器把画面绘制到 {@link #getHolder()} 提供的 Surface 上
 */
public interface IVHVideoPlayer {

    /**
     * 画面所在的 Surface
     */
    SurfaceHolder getHolder();

    /**
     * 视频尺寸变化，用于按填充模式调整画面
     */
    void setVideoSize(int width, int height);

    /**
     * 填充模式，见 {@link com.pelvador.player.Constants} 的 DRAW_MODE_*
     */
    void setDrawMode(int drawMode);
}
