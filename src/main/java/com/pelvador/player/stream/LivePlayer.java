/*
 * Adds a connect timeout and a retry loop to AbsMediaPlayer for live streams. Each start posts a
 * timeout task on the main handler. If the state is still BUFFER when the task fires, the url is
 * opened again, up to mReconnectTimes times, with each retry announced as event -259; after that,
 * event -1 is sent with the failure message. Preparation cancels the task and resets the retry
 * count, and stop and release cancel it too. Settings come from the Builder.
 */
package com.pelvador.player.stream;

import com.pelvador.player.AbsMediaPlayer;
import com.pelvador.player.Constants;

/**
 * 直播播放器：连接超时、缓冲时长、断线重连次数可设置。
 */
public class LivePlayer extends AbsMediaPlayer {

    public static final int DECODE_MODE_HARD = 0;
    public static final int DECODE_MODE_SOFT = 1;

    private int mConnectTimeout = 5000;
    private int mBufferSeconds = 2;
    /**
     * Decode mode and stream type are only stored and returned; nothing in this class uses them
     * for playback.
     */
    private int mDecodeMode = DECODE_MODE_HARD;
    private int mStreamType = 0;
    private int mReconnectTimes = 3;
    /**
     * Retries made since the last startPlay or successful preparation.
     */
    private int mReconnected = 0;

    private final Runnable mConnectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Only a connection that is still being prepared counts as timed out; after
            // preparation the task has been removed, so later rebuffering does not trigger it.
            if (getState() == Constants.State.BUFFER) {
                reconnectOrFail("connect timeout");
            }
        }
    };

    /**
     * Only the Builder creates instances, and its defaults match the field defaults above.
     */
    private LivePlayer(Builder builder) {
        mConnectTimeout = builder.connectTimeout;
        mBufferSeconds = builder.bufferSeconds;
        mReconnectTimes = builder.reconnectTimes;
    }

    @Override
    public void startPlay(String url) {
        // A fresh start from the caller resets the retry count; retries go through
        // startWithTimeout instead, so they keep it.
        mReconnected = 0;
        startWithTimeout(url);
    }

    private void startWithTimeout(String url) {
        // Any pending timeout is removed first, so only one is queued at a time.
        mHandler.removeCallbacks(mConnectTimeoutTask);
        super.startPlay(url);
        // A timeout of 0 or less turns off the timeout, and with it the retries.
        if (mConnectTimeout > 0) {
            mHandler.postDelayed(mConnectTimeoutTask, mConnectTimeout);
        }
    }

    @Override
    protected void onMediaPrepared() {
        mHandler.removeCallbacks(mConnectTimeoutTask);
        mReconnected = 0;
    }

    private void reconnectOrFail(String msg) {
        // With mReconnectTimes 3, timeouts one to three send "reconnect 1", "reconnect 2" and
        // "reconnect 3" and reopen the url; the fourth sends -1, so at most four connection
        // attempts are made.
        if (mReconnected < mReconnectTimes) {
            mReconnected++;
            sendEvent(-259, "reconnect " + mReconnected);
            // This goes through super.startPlay rather than this.startPlay, so the retry count is
            // not reset.
            startWithTimeout(mUrl);
        } else {
            mHandler.removeCallbacks(mConnectTimeoutTask);
            dealEvent(-1, msg);
        }
    }

    /**
     * Events from the dispatcher that concern the live player are passed on to the listener.
     */
    public void dealEvent(int type, String msg) {
        sendEvent(type, msg);
    }

    @Override
    public void stop() {
        // The task is removed before stopping, so a pending timeout cannot reopen the stream
        // afterwards.
        mHandler.removeCallbacks(mConnectTimeoutTask);
        super.stop();
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mConnectTimeoutTask);
        super.release();
    }

    /**
     * 实际缓冲时长（毫秒）
     */
    public int getRealityBufferTime() {
        // Converts seconds to milliseconds: the default 2 gives 2000.
        return mBufferSeconds * 1000;
    }

    public void setmConnectTimeout(int connectTimeout) {
        mConnectTimeout = connectTimeout;
    }

    public void setmBufferSeconds(int bufferSeconds) {
        mBufferSeconds = bufferSeconds;
    }

    public void setmDecodeMode(int decodeMode) {
        mDecodeMode = decodeMode;
    }

    public int getmDecodeMode() {
        return mDecodeMode;
    }

    public void setmStreamType(int streamType) {
        mStreamType = streamType;
    }

    public int getmStreamType() {
        return mStreamType;
    }

    public void setmReconnectTimes(int reconnectTimes) {
        mReconnectTimes = reconnectTimes;
    }

    public static class Builder {
        private int connectTimeout = 5000;
        private int bufferSeconds = 2;
        private int reconnectTimes = 3;

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder bufferSeconds(int bufferSeconds) {
            this.bufferSeconds = bufferSeconds;
            return this;
        }

        public Builder reconnectTimes(int reconnectTimes) {
            this.reconnectTimes = reconnectTimes;
            return this;
        }

        public LivePlayer build() {
            return new LivePlayer(this);
        }
    }
}
