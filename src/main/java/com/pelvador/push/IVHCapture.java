/*
 * Contract for a capture source that is initialised from a push config and hands captured bytes
 * with timestamps to its listener.
 */
package com.pelvador.push;

import com.pelvador.push.listener.OnDataReceivedListener;

/**
 * 音频或视频采集
 */
public interface IVHCapture {

    void init(VHLivePushConfig config);

    void setOnDataReceivedListener(OnDataReceivedListener listener);

    /**
     * 开始采集
     *
     * @return 推流器把 -1 当作启动成功，其他值作为错误码上报
     */
    int startCapture();

    void stopCapture();

    void releaseCapture();
}
