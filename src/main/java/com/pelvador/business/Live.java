/*
 * Holds the state shared by live-viewing implementations: context, video container and player,
 * listener and callbacks, and display settings such as scale mode, VR and watermark. Subclasses
 * implement playback, chat, messaging and interaction through the abstract methods; this base
 * keeps only the plain fields, their setters and the readiness check.
 */
package com.pelvador.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.stream.play.IVHVideoPlayer;

import org.json.JSONObject;

/**
 * 直播观看的公共部分：构建参数、活动信息和画面设置；具体的播放、聊天和互动由子类实现。
 */
abstract class Live {

    protected Context context;
    protected ViewGroup videoContainer;
    protected IVHVideoPlayer videoView;
    protected VHPlayerListener listener;
    protected MessageServer.Callback messageCallback;
    protected ChatServer.Callback chatCallback;
    protected int buffSeconds = 6;
    protected int connectTimeout = 5000;
    protected WebinarInfo webinarInfo;
    protected int scaleType = Constants.DRAW_MODE_ASPECTFIT;
    protected boolean VR = false;
    /**
     * Empty by default; waterMarkAlpha 1.0 means fully opaque.
     */
    protected String waterMarkUrl = "";
    protected int waterMarkGravity = 0;
    protected float waterMarkAlpha = 1.0f;
    protected int width;
    protected int height;

    /**
     * Protected so only subclasses create instances; the class itself is package-private too.
     */
    protected Live() {
    }

    protected void setWebinarInfo(WebinarInfo webinarInfo) {
        this.webinarInfo = webinarInfo;
    }

    public WebinarInfo getWebinarInfo() {
        // Returns the stored reference, null until setWebinarInfo has run.
        return webinarInfo;
    }

    /**
     * Ready once a context and the webinar info are set.
     */
    protected boolean isAvaliable() {
        // False while either is null, e.g. before setWebinarInfo has been called.
        return context != null && webinarInfo != null;
    }

    /**
     * width and height stay 0 until this is called.
     */
    protected void initWH(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setScaleType(int type) {
        this.scaleType = type;
    }

    public int getScaleType() {
        return scaleType;
    }

    public abstract String getDefinition();

    public abstract boolean isPlaying();

    public abstract void mute();

    public abstract void unMute();

    public abstract void setPCSwitchDefinition();

    public abstract void setDefinition(String definition);

    public abstract void start();

    public abstract void stop();

    public abstract void destroy();

    public abstract boolean setVideoBackgroundColor(int color);

    public abstract boolean setVideoBackgroundImage(Bitmap bitmap);

    public abstract void startPlay(String url);

    public abstract void releasePlayer();

    public abstract void connectChatServer();

    public abstract void sendChat(String msg, RequestCallback callback);

    public abstract void sendCustom(JSONObject customObject, RequestCallback callback);

    public abstract void sendQuestion(String msg, RequestCallback callback);

    public abstract void disconnectChatServer();

    public abstract void connectMsgServer();

    public abstract void disconnectMsgServer();

    /**
     * Hand-raising and invitation replies report their outcome through the given RequestCallback.
     */
    public abstract void onRaiseHand(String msg, int mode, RequestCallback result);

    public abstract void replyInvitation(String qid, int modth, RequestCallback result);

    /**
     * Two overloads fetch chat history, one taking a position and the other a boolean flag; both
     * report through ChatRecordCallback.
     */
    public abstract void acquireChatRecord(int pos, ChatServer.ChatRecordCallback chatRecordCallback);

    public abstract void acquireChatRecord(boolean isNuberLimit, ChatServer.ChatRecordCallback chatRecordCallback);

    public abstract String getOriginalUrl();
}
