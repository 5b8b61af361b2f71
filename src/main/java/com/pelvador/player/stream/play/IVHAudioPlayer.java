/*
 * Output sink for raw PCM audio, set up with sample rate, channel and format values; play takes a
 * buffer and a byte count.
 */
package com.pelvador.player.stream.play;

/**
 * 音频输出（PCM）
 */
public interface IVHAudioPlayer {

    boolean init(int sampleRate, int channelConfig, int audioFormat);

    void play(byte[] data, int size);

    void start();

    void stop();

    void mute();

    void unmute();

    boolean isReady();

    void release();
}
