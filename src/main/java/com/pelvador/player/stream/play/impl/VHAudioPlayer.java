/*
 * Plays streamed PCM audio through an Android AudioTrack in stream mode. init must come first: it
 * builds the track and records whether it is usable, and every other method returns without effect
 * while no track exists. play writes each chunk and starts playback itself if needed, so start is
 * optional. play and release lock on the same track object.
 */
package com.pelvador.player.stream.play.impl;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.pelvador.player.stream.play.IVHAudioPlayer;

public class VHAudioPlayer implements IVHAudioPlayer {

    private AudioTrack mAudioTrack;
    private boolean isReady = false;
    public static final int AUDIO_FRAME_SIZE = 2048 * 2;

    @Override
    public boolean init(int sampleRate, int channelConfig, int audioFormat) {
        mAudioTrack = null;
        //PLAYSTATE_STOPPED表示未播放或停止播放 = 1
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // The buffer is never smaller than 4096 bytes; a minimum of 3528 becomes 4096, and an
        // error code below zero also ends up as 4096.
        if (AUDIO_FRAME_SIZE > bufferSize) {
            bufferSize = AUDIO_FRAME_SIZE;
        }
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        // Ready means the track was constructed successfully and has not started playing.
        return isReady = (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED);
    }

    @Override
    public void play(byte[] o, int size) {
        if (mAudioTrack == null) return;
        // This lock is shared with release, so a write does not overlap with stopping and freeing
        // the track.
        synchronized (mAudioTrack) {
            //PLAYSTATE_PLAYING表示播放状态 = 3
            if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                return;
            }
            if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                mAudioTrack.write(o, 0, size);
            } else {
                // Playback starts lazily on the first chunk after init or stop.
                mAudioTrack.play();
                mAudioTrack.write(o, 0, size);
            }
        }
    }

    @Override
    public void start() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            mAudioTrack.play();
        }
    }

    @Override
    public void stop() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            mAudioTrack.stop();
        }
    }

    @Override
    public void mute() {
        if (mAudioTrack != null) {
            // setVolume(float) exists only from API 21, so older devices just log an error.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mAudioTrack.setVolume(0);
            } else {
                Log.e("IVHAudioPlayer", "unsupported mute api");
            }
        }
    }

    @Override
    public void unmute() {
        if (mAudioTrack != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mAudioTrack.setVolume(AudioTrack.getMaxVolume());
            } else {
                Log.e("IVHAudioPlayer", "unsupported mute api");
            }
        }
    }

    @Override
    public boolean isReady() {
        // Readiness is re-derived from the track state, and the cached flag is overwritten.
        return isReady = (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED);
    }

    @Override
    public void release() {
        isReady = false;
        if (mAudioTrack != null) {
            synchronized (mAudioTrack) {
                // stop() only stops a track that is currently playing.
                stop();
                mAudioTrack.release();
            }
        }
    }
}
