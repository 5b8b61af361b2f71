/*
 * Holds the state shared by RTC implementations: context, webinarInfo, definition level,
 * local-stream options and callbacks. It also declares the room, publishing, chat, invitation and
 * device operations that subclasses provide, and the class Javadoc gives the order in which
 * callers must use them. The callback fields start as SimpleRoomCallBack and SimpleRoomCallbackV2
 * instances, so they are non-null until replaced.
 */
package com.pelvador.business_interactive;

import android.content.Context;

import com.pelvador.business.ChatServer;
import com.pelvador.business.MessageServer;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business_interactive.internal.VHInteractiveListener;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhss.CallBack;

import org.json.JSONObject;

/**
 * 1、创建rtc对象；
 * 2、设置分辨率；
 * 3、初始化Webinar数据模型；
 * 4、进入直播间。收到roomCallback的onDidConnect回调方法后表示已进入;
 * 5、开始推流 调用publish方法，收到roomCallback的onDidPublishStream回调表示已推流;
 */
abstract class Rtc extends RtcInternal {
    protected boolean softEchoCanceller;
    protected WebinarInfo webinarInfo;
    protected Context mContext;
    /**
     * 房间回调
     */
    protected RoomCallback roomCallback = new SimpleRoomCallBack();
    protected RoomCallbackV2 roomCallbackV2 = new SimpleRoomCallbackV2();

    /**
     * 分辨率选项：
     * 0、192*144;1、240*160;2、320*240;
     * 3、480*360;4、570*432;5、640*480;
     */
    protected int mDefinition;
    /**
     * 本地流配置参数
     */
    protected JSONObject localStreamOption = null;
    /**
     * 聊天回调
     */
    protected ChatServer.Callback mChatCallback;
    protected VHInteractiveListener listener = null;
    /**
     * 消息回调
     */
    protected MessageServer.Callback messageCallback;

    /**
     * Takes effect only when the object has a non-empty frameResolutionType, and then fully
     * replaces the options generated from the definition level. It is read when the local stream
     * is built, so it must be set before setLocalView.
     */
    public void setLocalStreamOption(JSONObject localStreamOption) {
        this.localStreamOption = localStreamOption;
    }


    public WebinarInfo getWebinarInfo() {
        return webinarInfo;
    }

    /**
     * 房间回调
     */
    public interface RoomCallback {
        void onDidConnect();//进入房间成功

        void onDidPublishStream();

        void onDidUnPublishStream();

        /**
         * InterActiveH5 creates the view itself and passes it already attached to the stream.
         */
        void onDidSubscribeStream(Stream stream, VHRenderView view);

        void onDidRoomStatus(Room room, Room.VHRoomStatus vhRoomStatus);

        void onDidError();

        void onDidRemoveStream(Room room, Stream stream);
    }

    /**
     * Adds nothing to Room.RoomDelegate.
     */
    public interface RoomCallbackV2 extends Room.RoomDelegate {
    }

    /**
     * Does nothing by default, so callback is never called unless a subclass overrides this.
     */
    public void initWebinarInfo(WebinarInfo webinarInfo, RequestCallback callback) {

    }


    /**
     * Expects 0 to 5, read when the local stream is built, so it must be called before
     * setLocalView; InterActiveH5 maps other values to 192x144.
     */
    public void setDefinition(int definition) {
        this.mDefinition = definition;
    }

    public abstract void enterRoom();

    public abstract void publish();

    public abstract void sendQuestion(String msgCont, RequestCallback callback);

    public abstract void onRaiseHand(String msgCont, int status, RequestCallback callback);


    public abstract void replyInvitation(String msgCont, int status, RequestCallback callback);

    public abstract void acquireChatRecord(int curPage, final ChatServer.ChatRecordCallback chatRecordCallback);

    public abstract void acquireChatRecord(boolean isBack, final ChatServer.ChatRecordCallback chatRecordCallback);

    public void sendMsg(String msgCont, String nickName, final com.pelvador.vhss.CallBack callBack) {

    }

    public void broadCastRoom(int type, int isHidden, CallBack callBack) {
    }

    public void broadCastRoom(int type, JSONObject data, CallBack callBack) {
    }


    public void sendCustom(JSONObject data, RequestCallback callback) {
    }

    public abstract void unpublish(RequestCallback callback);

    public void unpublished() {

    }

    public abstract void leaveRoom();

    public abstract void switchCamera();

    public abstract Stream getLocalStream();

    /**
     * Returns null by default; InterActiveH5's private initLocalStream has different parameters
     * and does not override this.
     */
    public Stream initLocalStream(JSONObject cameraIn, String localStreamTag) {
        return null;
    }


    public abstract void setLocalView(VHRenderView localView, Stream.PelvadorStreamType cameraIn, String localStreamTag);


    /**
     * 切换设备状态
     */
    public abstract void switchDevice(int status, int mediaType, RequestCallback callback);

    /**
     * 释放资源
     * 退出房间
     */
    public abstract void onDestroy();

}
