/*
 * Plays a webinar recording with one of two player kinds, chosen on each fresh start from the
 * record. MPlayer is used when dispatch_url is present; otherwise VodPlayer plays vod_url
 * directly. start releases any player before building a new one, so at most one is set, and
 * player() returns it for the control methods, which fall back to defaults when none exists.
 * scaleType and speed are remembered and applied to players built later. onPause and onResume
 * pause for the lifecycle and resume only what was playing.
 */
package com.pelvador.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.pelvador.business.data.WebinarInfo;
import com.pelvador.player.Constants;
import com.pelvador.player.MPlayer;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.vod.VodPlayer;
import com.pelvador.player.vod.VodPlayerView;
import com.pelvador.vhss.data.WebinarInfoData;

/**
 * 看回放。用 {@link Builder} 构建，{@link #setWebinarInfo(WebinarInfo)} 之后 {@link #start()}。
 * <p>
 * 回放地址来自活动信息的 record：有调度地址时经调度选出播放地址，否则直接播放 vod_url。
 */
public class WatchPlayback {

    /**
     * Reported as the first argument to the listener's onError, with 0 as the second.
     */
    public static final int ERROR_NOT_INIT = 20202;
    public static final int ERROR_NO_RECORD = 20210;

    private final Context context;
    private final VodPlayerView vodPlayerView;
    private final SurfaceView surfaceView;
    private final VHPlayerListener listener;
    private WebinarInfo webinarInfo;
    private MPlayer dispatchPlayer;
    private VodPlayer directPlayer;
    /**
     * Kept across players. start applies it to each new player, and setScaleType applies it to a
     * running one.
     */
    private int scaleType = Constants.DRAW_MODE_ASPECTFIT;
    private float speed = 1.0f;
    /**
     * Set only when onPause actually paused playback, so onResume leaves a user-paused playback
     * alone.
     */
    private boolean pausedByLifecycle = false;

    private WatchPlayback(Builder builder) {
        this.context = builder.context;
        this.vodPlayerView = builder.vodPlayerView;
        this.surfaceView = builder.surfaceView;
        this.listener = builder.listener;
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        this.webinarInfo = webinarInfo;
        // Reports init success (-256), on which callers start playback, unless they started it already.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The identity check lets a later setWebinarInfo supersede a pending post. After
            // setWebinarInfo(a) and then setWebinarInfo(b), only b's post fires. Null info posts
            // nothing.
            if (listener != null && webinarInfo != null && this.webinarInfo == webinarInfo && player() == null) {
                listener.onEvent(-256, "init success");
            }
        });
    }

    public WebinarInfo getWebinarInfo() {
        return webinarInfo;
    }

    private com.pelvador.player.VHPlayer player() {
        // Prefers the dispatch player, though start never leaves both set.
        return dispatchPlayer != null ? dispatchPlayer : directPlayer;
    }

    /**
     * Starts, or resumes after a pause. Missing webinar or record info reaches the listener's
     * onError.
     */
    public void start() {
        com.pelvador.player.VHPlayer player = player();
        // Only PAUSE and STOP resume the existing player. In any other state a player is rebuilt
        // from the record, and the old one is released first.
        if (player != null && (getPlayerState() == Constants.State.PAUSE || getPlayerState() == Constants.State.STOP)) {
            player.resume();
            return;
        }
        if (context == null || webinarInfo == null) {
            error(ERROR_NOT_INIT, "webinar info not set");
            return;
        }
        WebinarInfoData data = webinarInfo.getWebinarInfoData();
        WebinarInfoData.Record record = data == null ? null : data.record;
        // The record needs at least one URL. When both are present, dispatch_url wins.
        if (record == null || (TextUtils.isEmpty(record.dispatch_url) && TextUtils.isEmpty(record.vod_url))) {
            error(ERROR_NO_RECORD, "no playback record");
            return;
        }
        // Releases the previous player so the new one does not play alongside it.
        releasePlayer();
        if (!TextUtils.isEmpty(record.dispatch_url)) {
            dispatchPlayer = new MPlayer(context, MPlayer.PLAYER_TYPE_VOD);
            dispatchPlayer.setListener(listener);
            // vodPlayerView wins over surfaceView. With neither set, no display is attached.
            if (vodPlayerView != null) {
                dispatchPlayer.setDisplay(vodPlayerView);
            } else if (surfaceView != null) {
                dispatchPlayer.setDisplay(surfaceView);
            }
            dispatchPlayer.setDrawMode(scaleType);
            // A null paas_record_id is sent as "".
            dispatchPlayer.startPlay(record.dispatch_url, record.paas_record_id == null ? "" : record.paas_record_id);
        } else {
            directPlayer = VodPlayer.newInstance(context);
            directPlayer.setListener(listener);
            if (vodPlayerView != null) {
                directPlayer.setDisplay(vodPlayerView);
            } else if (surfaceView != null) {
                directPlayer.setDisplay(surfaceView);
            }
            directPlayer.setDrawMode(scaleType);
            directPlayer.startPlay(record.vod_url);
        }
        // Reapplies a speed chosen before this player existed. The default 1.0 is skipped.
        if (speed != 1.0f) {
            setSpeed(speed);
        }
    }

    private void error(int code, String msg) {
        if (listener != null) {
            listener.onError(code, 0, msg);
        }
    }

    /**
     * Pauses rather than releases, so a later start finds state PAUSE and resumes in place.
     */
    public void stop() {
        com.pelvador.player.VHPlayer player = player();
        if (player != null) {
            player.pause();
        }
    }

    public void onPause() {
        if (isPlaying()) {
            pausedByLifecycle = true;
            stop();
        }
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            // The player was paused by onPause, so start takes the resume branch.
            start();
        }
    }

    public boolean isPlaying() {
        com.pelvador.player.VHPlayer player = player();
        return player != null && player.isPlaying();
    }

    public Constants.State getPlayerState() {
        com.pelvador.player.VHPlayer player = player();
        // Reports IDLE while no player exists.
        return player == null ? Constants.State.IDLE : player.getState();
    }

    public long getDuration() {
        com.pelvador.player.VHPlayer player = player();
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        com.pelvador.player.VHPlayer player = player();
        return player == null ? 0 : player.getPosition();
    }

    public void seekTo(long position) {
        com.pelvador.player.VHPlayer player = player();
        if (player != null) {
            // Negative positions are clamped: seekTo(-500) seeks to 0.
            player.seekto(Math.max(0, position));
        }
    }

    /**
     * 倍速，0.25 到 2 之间
     */
    public float setSpeed(float speed) {
        // The speed is stored even with no player, and is then returned as given. With a player,
        // the player's own return value is returned.
        this.speed = speed;
        com.pelvador.player.VHPlayer player = player();
        return player == null ? speed : player.setSpeed(speed);
    }

    public void setScaleType(int type) {
        this.scaleType = type;
        com.pelvador.player.VHPlayer player = player();
        if (player != null) {
            player.setDrawMode(type);
        }
    }

    public void releasePlayer() {
        if (dispatchPlayer != null) {
            dispatchPlayer.release();
            dispatchPlayer = null;
        }
        if (directPlayer != null) {
            directPlayer.release();
            directPlayer = null;
        }
    }

    public void destroy() {
        releasePlayer();
        // Clearing the info makes a later start report ERROR_NOT_INIT until setWebinarInfo is
        // called again.
        webinarInfo = null;
    }

    /**
     * Every field is optional, but without a context start reports ERROR_NOT_INIT.
     */
    public static class Builder {
        private Context context;
        private VodPlayerView vodPlayerView;
        private SurfaceView surfaceView;
        private VHPlayerListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder vodPlayView(VodPlayerView view) {
            this.vodPlayerView = view;
            return this;
        }

        public Builder surfaceView(SurfaceView view) {
            this.surfaceView = view;
            return this;
        }

        public Builder callback(VHPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public WatchPlayback build() {
            return new WatchPlayback(this);
        }
    }
}
