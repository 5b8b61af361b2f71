/*
 * Wraps the base media player for on-demand playback and records the furthest position reached, so
 * seeks can be capped there when free seeking is off. The limit only moves when getPosition is
 * polled or setMaxSeek assigns it, and setMaxSeek can also lower it.
 */
package com.pelvador.player.vod;

import android.content.Context;

import com.pelvador.player.AbsMediaPlayer;

/**
 * 点播播放器。未开启自由拖动时，只能拖动到已观看到的最远位置（setMaxSeek 设置的起点）。
 */
public class VodPlayer extends AbsMediaPlayer {

    private final Context mContext;
    private boolean mFreeSeekAble = true;
    private long mMaxSeek = 0;

    private VodPlayer(Context context) {
        mContext = context;
    }

    public static VodPlayer newInstance(Context context) {
        return new VodPlayer(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setDisplay(VodPlayerView view) {
        setVideoPlayer(view);
    }

    public void setFreeSeekAble(boolean freeSeekAble) {
        mFreeSeekAble = freeSeekAble;
    }

    public boolean isFreeSeekAble() {
        return mFreeSeekAble;
    }

    /**
     * 已观看到的最远位置（毫秒）
     */
    public void setMaxSeek(int maxSeek) {
        mMaxSeek = maxSeek;
    }

    @Override
    public long getPosition() {
        long position = super.getPosition();
        // Reading the position is also what records progress; e.g. polling at 90000 after a
        // recorded 60000 raises the limit to 90000.
        if (position > mMaxSeek) {
            mMaxSeek = position;
        }
        return position;
    }

    /**
     * Without free seeking, a seek past the furthest watched position stops there.
     */
    @Override
    public void seekto(long position) {
        if (!mFreeSeekAble) {
            // The current position also counts, so playback not yet polled still allows seeking up
            // to it; e.g. limit 60000, position 30000, request 90000 becomes 60000, while backward
            // seeks pass unchanged.
            long watched = Math.max(mMaxSeek, super.getPosition());
            if (position > watched) {
                position = watched;
            }
        }
        super.seekto(position);
    }

    public long getBufferedPosition() {
        return getDuration() * mBufferPercent / 100;
    }
}
