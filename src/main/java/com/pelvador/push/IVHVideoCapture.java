/*
 * A capture source that also accepts the encoder's input Surface.
 */
package com.pelvador.push;

import android.view.Surface;

/**
 * 视频采集：硬编码时把画面直接画到编码器的输入 Surface 上
 */
public interface IVHVideoCapture extends IVHCapture {

    void setEncSurface(Surface surface);
}
