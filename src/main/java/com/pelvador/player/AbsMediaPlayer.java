/*
 * Drives one system MediaPlayer per opened url and maps its callbacks to the states in
 * Constants.State. startPlay and prepare both go through open, which releases any previous
 * MediaPlayer, wires new listeners, sets BUFFER and prepares asynchronously; when prepared it
 * either starts (START plus an inner start event) or waits in PAUSE. State, event and error
 * callbacks to VHPlayerListener are posted to the main thread, while inner events reach
 * VHPlayerInnerListener directly on the calling thread. A SurfaceHolder callback keeps the
 * MediaPlayer's display in step with the surface, and subclasses hook in through onMediaPrepared.
 */
package com.pelvador.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelvador.dispatchswitch.DispatchSwitch;
import com.pelvador.player.stream.play.IVHAudioPlayer;
import com.pelvador.player.stream.play.IVHVideoPlayer;

/**
 * 基于系统 MediaPlayer 的播放器：负责状态、画面 Surface、回调线程。
 * <p>
 * 状态和错误在主线程回调给 {@link VHPlayerListener}；开始播放和出错同时作为内部事件
 * （{@link DispatchSwitch#PLAY_EVENT_START} / {@link DispatchSwitch#PLAY_EVENT_ERROR}）交给调度模块，
 * 有调度时出错由调度换地址，不直接回调错误。
 */
public abstract class AbsMediaPlayer implements VHPlayer {

    /**
     * Every VHPlayerListener call is posted here, so listeners run on the main thread whatever
     * thread MediaPlayer reports on.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected MediaPlayer mMediaPlayer;
    protected VHPlayerListener mListener;
    /**
     * Receives start and error events for the dispatch module; it is called directly, not posted.
     */
    protected VHPlayerInnerListener mInnerListener;
    /**
     * When true and an inner listener is set, errors go only to the inner listener as
     * PLAY_EVENT_ERROR and the public onError is not called.
     */
    protected boolean mHasDispatch = false;
    protected String mUrl = "";
    protected String mLogParam = "";
    /**
     * Written from MediaPlayer callbacks and player methods and read by subclasses and timer
     * tasks, hence volatile; in this class changeState is the only writer.
     */
    protected volatile Constants.State mState = Constants.State.IDLE;
    protected IVHVideoPlayer mVideoPlayer;
    private SurfaceHolder mHolder;
    /**
     * True for startPlay and false for prepare; resume sets it to true, so prepare followed by an
     * early resume starts playback once ready.
     */
    private boolean mStartWhenPrepared = true;
    /**
     * Set only in onPrepared and cleared on each open and release; seek, position, duration,
     * speed, pause and stop check it so they do not call MediaPlayer in an illegal state.
     */
    private boolean mPrepared = false;
    private boolean mMuted = false;
    private float mSpeed = 1.0f;
    /**
     * Last buffering percent from MediaPlayer, reset to 0 on each open.
     */
    protected int mBufferPercent = 0;

    /**
     * Attaches the display when the surface is created and detaches it when destroyed, so the
     * player stops drawing to a destroyed surface.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * Moves the surface callback to the new holder; the old holder's callback is removed first so
     * its later events no longer touch this player. Passing null only detaches.
     */
    protected void attachHolder(SurfaceHolder holder) {
        if (mHolder != null) {
            mHolder.removeCallback(mSurfaceCallback);
        }
        mHolder = holder;
        if (holder != null) {
            holder.addCallback(mSurfaceCallback);
            // If the surface already exists, surfaceCreated will not fire again for it, so the
            // display is set right away.
            if (mMediaPlayer != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                mMediaPlayer.setDisplay(holder);
            }
        }
    }

    public void setInnerListener(VHPlayerInnerListener listener) {
        mInnerListener = listener;
    }

    public void setHasDispatch(boolean hasDispatch) {
        mHasDispatch = hasDispatch;
    }

    @Override
    public void setVideoPlayer(IVHVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
        // A null video player detaches the current surface.
        attachHolder(videoPlayer == null ? null : videoPlayer.getHolder());
    }

    @Override
    public void setAudioPlayer(IVHAudioPlayer audioPlayer) {
        // Audio goes straight to the system output through MediaPlayer.
    }

    @Override
    public Constants.State getState() {
        return mState;
    }

    @Override
    public void setDisplay(SurfaceView surfaceView) {
        attachHolder(surfaceView == null ? null : surfaceView.getHolder());
    }

    @Override
    public void startPlay(String url) {
        open(url, true);
    }

    @Override
    public void prepare(String url) {
        open(url, false);
    }

    private void open(String url, boolean startWhenPrepared) {
        // A null url is stored as an empty string, so mUrl is never null.
        mUrl = url == null ? "" : url;
        mStartWhenPrepared = startWhenPrepared;
        mPrepared = false;
        mBufferPercent = 0;
        // The previous MediaPlayer is reset and released before the new one is made, so at most
        // one is held at a time.
        releaseMediaPlayer();
        MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Callbacks from a MediaPlayer that has since been replaced or released are
                // dropped by comparing it with mMediaPlayer.
                if (player != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                // Volume and speed chosen before preparation are applied now; applySpeed does
                // nothing until mPrepared is true.
                applyVolume();
                applySpeed();
                // The subclass hook runs before start and before any state change, so LivePlayer
                // cancels its connect timeout first.
                onMediaPrepared();
                if (mStartWhenPrepared) {
                    player.start();
                    changeState(Constants.State.START);
                    innerEvent(DispatchSwitch.PLAY_EVENT_START, mUrl);
                } else {
                    changeState(Constants.State.PAUSE);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (player == mMediaPlayer) {
                    changeState(Constants.State.END);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                if (player == mMediaPlayer) {
                    playError(what, extra, "play error " + what + "," + extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (player != mMediaPlayer) {
                    return false;
                }
                // Rebuffering during playback moves the state to BUFFER, and back to START when
                // enough data has arrived.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    changeState(Constants.State.BUFFER);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    changeState(Constants.State.START);
                }
                return false;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                mBufferPercent = percent;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.setVideoSize(width, height);
                }
            }
        });
        if (mHolder != null && mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            mp.setDisplay(mHolder);
        }
        // BUFFER is set before preparing, so isPlaying reports true and LivePlayer's timeout check
        // sees a pending connection.
        changeState(Constants.State.BUFFER);
        try {
            mp.setDataSource(mUrl);
            mp.prepareAsync();
        } catch (Exception e) {
            playError(-1, 0, e.getMessage() == null ? "play error" : e.getMessage());
        }
    }

    /**
     * Called once the media is prepared, before playback starts.
     */
    protected void onMediaPrepared() {
    }

    private void playError(int what, int extra, String msg) {
        // The state goes to STOP before either reporting route is taken.
        changeState(Constants.State.STOP);
        // With dispatch, the inner listener gets the message and the public listener hears nothing
        // of the error.
        if (mHasDispatch && mInnerListener != null) {
            innerEvent(DispatchSwitch.PLAY_EVENT_ERROR, msg);
            return;
        }
        final int w = what;
        final int e = extra;
        final String m = msg;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(w, e, m);
                }
            }
        });
    }

    protected void innerEvent(int type, String msg) {
        if (mInnerListener != null) {
            mInnerListener.onEvent(type, msg);
        }
    }

    protected void changeState(final Constants.State state) {
        // Repeated states are dropped, so a buffering start that arrives while already in BUFFER
        // sends no second callback.
        if (mState == state) {
            return;
        }
        mState = state;
        // The target state is captured now, but mListener is read only when the runnable runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStateChanged(state);
                }
            }
        });
    }

    protected void sendEvent(final int event, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onEvent(event, msg);
                }
            }
        });
    }

    @Override
    public void stop() {
        // Pausing and seeking to 0 instead of calling MediaPlayer.stop keeps the player prepared,
        // so resume can start it again without preparing.
        if (mMediaPlayer != null && mPrepared) {
            try {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } catch (IllegalStateException ignored) {
            }
        }
        changeState(Constants.State.STOP);
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mPrepared) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException ignored) {
            }
        }
        changeState(Constants.State.PAUSE);
    }

    @Override
    public void resume() {
        if (mMediaPlayer != null && mPrepared) {
            try {
                mMediaPlayer.start();
                // START is set only when start succeeds; an IllegalStateException leaves the state
                // unchanged.
                changeState(Constants.State.START);
            } catch (IllegalStateException ignored) {
            }
        } else if (mMediaPlayer != null) {
            // Not yet prepared: playback starts once onPrepared runs, and the state is left as it
            // is until then.
            mStartWhenPrepared = true;
        }
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        attachHolder(null);
        changeState(Constants.State.IDLE);
        mListener = null;
    }

    private void releaseMediaPlayer() {
        MediaPlayer mp = mMediaPlayer;
        // The field is cleared before reset, so callbacks from the old player fail the identity
        // check in the listeners.
        mMediaPlayer = null;
        mPrepared = false;
        if (mp != null) {
            try {
                // reset can throw in some states; release still runs so the player's native
                // resources are freed.
                mp.reset();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
    }

    @Override
    public void seekto(long position) {
        if (mMediaPlayer != null && mPrepared) {
            // The position is in milliseconds, narrowed to int because MediaPlayer.seekTo takes an
            // int.
            mMediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void setLogParam(String json) {
        mLogParam = json == null ? "" : json;
    }

    /**
     * Playback speed needs API 23; below that the speed stays 1.
     */
    @Override
    public float setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
        return mSpeed;
    }

    private void applySpeed() {
        if (mMediaPlayer == null || !mPrepared) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Exceptions from the playback params are swallowed, and the stored speed stays as
                // requested.
                PlaybackParams params = mMediaPlayer.getPlaybackParams();
                mMediaPlayer.setPlaybackParams(params.setSpeed(mSpeed));
            } catch (Exception ignored) {
            }
        } else {
            // Below API 23 the stored speed falls back to 1: setSpeed(1.5f) after preparation
            // returns 1.0, while before preparation it returns 1.5 until onPrepared resets it.
            mSpeed = 1.0f;
        }
    }

    @Override
    public long getPosition() {
        if (mMediaPlayer != null && mPrepared) {
            try {
                // Returns 0 until prepared; MediaPlayer gives milliseconds.
                return mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException ignored) {
            }
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer != null && mPrepared) {
            try {
                // For live streams MediaPlayer may report -1 here.
                return mMediaPlayer.getDuration();
            } catch (IllegalStateException ignored) {
            }
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        try {
            // BUFFER counts as playing, so this is true during first preparation and rebuffering
            // even though MediaPlayer itself is not playing.
            return mMediaPlayer.isPlaying() || mState == Constants.State.BUFFER;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void setListener(VHPlayerListener playerListener) {
        mListener = playerListener;
    }

    @Override
    public void setDrawMode(int drawMode) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setDrawMode(drawMode);
        }
    }

    @Override
    public void mute() {
        mMuted = true;
        // The flag persists across opens, because onPrepared reapplies it to each new MediaPlayer.
        applyVolume();
    }

    @Override
    public void unmute() {
        mMuted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            // Muting is full silence on both channels, and unmuting restores full volume rather
            // than an earlier level.
            float v = mMuted ? 0f : 1f;
            try {
                mMediaPlayer.setVolume(v, v);
            } catch (IllegalStateException ignored) {
            }
        }
    }
}
