package com.pelvador.jni;

/*
 * Stand-in for the live-video SDK's native push library (com.pelvador.jni; not available): a
 * decoded video frame description.
 */
public class VideoInfo {
    public byte[] data;
    public int width;
    public int height;
    public long timestamp;
}
