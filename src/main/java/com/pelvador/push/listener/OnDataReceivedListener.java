/*
 * Receives each chunk of captured bytes with its timestamp.
 */
package com.pelvador.push.listener;

/**
 * 采集数据回调
 */
public interface OnDataReceivedListener {

    void onData(byte[] data, long timestamp);
}
