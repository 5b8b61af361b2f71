/*
 * Watches a live webinar through a thin facade that forwards every public call unchanged to a
 * WatchLiveH5New built from the Builder. The Builder collects the context, the player view or its
 * container, the listeners and the buffer and connect timings. build() adds a full-size
 * VHVideoPlayerView to the container when no view was given. Playback, definition, background,
 * chat, question, hand-raise and chat-history behaviour all come from the delegate.
 */
package com.pelvador.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.stream.play.IVHVideoPlayer;
import com.pelvador.player.stream.play.impl.VHVideoPlayerView;

import org.json.JSONObject;

/**
 * 看直播。用 {@link Builder} 构建，{@link #setWebinarInfo(WebinarInfo)} 之后 {@link #start()}。
 */
public class WatchLive {

    /**
     * The only state. Results, including what happens before setWebinarInfo, depend on this
     * delegate.
     */
    private final Live mLive;

    private WatchLive(Builder builder) {
        // The whole Builder is handed over, and the delegate reads its package-private fields
        // directly.
        mLive = new WatchLiveH5New(builder);
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        mLive.setWebinarInfo(webinarInfo);
    }

    public WebinarInfo getWebinarInfo() {
        return mLive.getWebinarInfo();
    }

    public void start() {
        mLive.start();
    }

    public void stop() {
        mLive.stop();
    }

    public void destroy() {
        mLive.destroy();
    }

    public void releasePlayer() {
        mLive.releasePlayer();
    }

    public boolean isPlaying() {
        return mLive.isPlaying();
    }

    public void setScaleType(int type) {
        mLive.setScaleType(type);
    }

    public void mute() {
        mLive.mute();
    }

    public void unMute() {
        mLive.unMute();
    }

    public String getDefinition() {
        return mLive.getDefinition();
    }

    public void setDefinition(String definition) {
        mLive.setDefinition(definition);
    }

    public void setPCSwitchDefinition() {
        mLive.setPCSwitchDefinition();
    }

    public boolean setVideoBackgroundColor(int color) {
        return mLive.setVideoBackgroundColor(color);
    }

    public boolean setVideoBackgroundImage(Bitmap bitmap) {
        return mLive.setVideoBackgroundImage(bitmap);
    }

    public void sendChat(String msg, RequestCallback callback) {
        mLive.sendChat(msg, callback);
    }

    public void sendCustom(JSONObject customObject, RequestCallback callback) {
        mLive.sendCustom(customObject, callback);
    }

    public void sendQuestion(String msg, RequestCallback callback) {
        mLive.sendQuestion(msg, callback);
    }

    public void onRaiseHand(String msg, int mode, RequestCallback callback) {
        mLive.onRaiseHand(msg, mode, callback);
    }

    public void replyInvitation(String qid, int mode, RequestCallback callback) {
        mLive.replyInvitation(qid, mode, callback);
    }

    /**
     * Forwards an int position, while the overload below forwards a boolean limit flag. Both go to
     * the delegate unchanged.
     */
    public void acquireChatRecord(int pos, ChatServer.ChatRecordCallback callback) {
        mLive.acquireChatRecord(pos, callback);
    }

    public void acquireChatRecord(boolean isNumberLimit, ChatServer.ChatRecordCallback callback) {
        mLive.acquireChatRecord(isNumberLimit, callback);
    }

    public String getOriginalUrl() {
        return mLive.getOriginalUrl();
    }

    /**
     * Fields are package-private so the delegate in this package can read them after build.
     */
    public static class Builder {
        Context context;
        ViewGroup videoContainer;
        IVHVideoPlayer videoView;
        VHPlayerListener listener;
        MessageServer.Callback messageCallback;
        ChatServer.Callback chatCallback;
        /**
         * The buffer delay defaults to 6 seconds and the connect timeout to 5000 milliseconds
         * unless the setters change them. Neither value is checked here.
         */
        int buffSeconds = 6;
        int connectTimeout = 5000;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 播放器容器；未指定画面时在容器中创建一个 {@link VHVideoPlayerView}
         */
        public Builder containerLayout(ViewGroup container) {
            this.videoContainer = container;
            return this;
        }

        /**
         * A view given here takes precedence, and build then adds nothing to the container.
         */
        public Builder videoView(IVHVideoPlayer videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder bufferDelay(int seconds) {
            this.buffSeconds = seconds;
            return this;
        }

        public Builder connectTimeoutMils(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder callback(VHPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder messageCallback(MessageServer.Callback callback) {
            this.messageCallback = callback;
            return this;
        }

        public Builder chatCallback(ChatServer.Callback callback) {
            this.chatCallback = callback;
            return this;
        }

        public WatchLive build() {
            // A default view is created only when no videoView was set and a container exists. If
            // both are null, videoView stays null. Calling build twice on one Builder adds just
            // one view, because videoView is already set on the second call.
            if (videoView == null && videoContainer != null) {
                // Without an explicit context, the container's own context creates the view.
                Context ctx = context != null ? context : videoContainer.getContext();
                VHVideoPlayerView view = new VHVideoPlayerView(ctx);
                videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoView = view;
            }
            return new WatchLive(this);
        }
    }
}
