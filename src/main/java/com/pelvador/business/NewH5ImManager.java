/*
 * Keeps one process-wide IM connection for the room passed to enterRoom, passing every incoming
 * message and channel-status string to all registered message listeners. Connection state changes
 * and errors go to the single vss listener instead. enterRoom leaves any earlier connection before
 * it builds a new one, and leaveRoom drops the connection. sendMsg works only between those two
 * calls, because it needs a non-null mIM. The static enter flag and mRoomInfo record that a room
 * was entered until leaveRoom clears them.
 */
package com.pelvador.business;

import android.text.TextUtils;

import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.ims.VHIM;
import com.pelvador.message.ConnectServer;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.WebinarInfoData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelvador.com.vss2.module.room.callback.IVssCallBackListener;

/**
 * 新版 H5 活动的消息通道：进入房间时加入房间的 IM 频道，把收到的消息交给所有消息监听。
 */
public class NewH5ImManager {

    /**
     * 是否已进入新版 H5 房间
     */
    public static volatile boolean enter = false;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NewH5ImManager sInstance;

    /**
     * Iteration works on a snapshot, so a listener that removes itself inside onMessage does not
     * disturb the loop that is calling it.
     */
    private final List<VHIM.OnMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Only one vss listener is kept, and setVssCallBackListener replaces it. It may be null, and
     * every use checks for that.
     */
    private IVssCallBackListener mVssCallBackListener;
    /**
     * Null before enterRoom and after leaveRoom. sendMsg uses null to mean it is not in a room.
     */
    private VHIM mIM;
    private WebinarInfoData mRoomInfo;

    private NewH5ImManager() {
    }

    public static NewH5ImManager getInstance() {
        if (sInstance == null) {
            synchronized (NewH5ImManager.class) {
                if (sInstance == null) {
                    sInstance = new NewH5ImManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Joins the room's IM channel with the room's access token. A room without interact info is
     * reported through the vss listener's onError and not entered.
     */
    public void enterRoom(WebinarInfoData roomInfo) {
        // An invalid room returns before mRoomInfo or mIM change, so an earlier room stays
        // connected and getRoomId still reports it.
        if (roomInfo == null || roomInfo.interact == null || TextUtils.isEmpty(roomInfo.interact.channel_id)) {
            if (mVssCallBackListener != null) {
                mVssCallBackListener.onError(-1, "room info error");
            }
            return;
        }
        mRoomInfo = roomInfo;
        // The previous channel is left before its reference is overwritten, so a second enterRoom
        // does not leave the old channel joined.
        if (mIM != null) {
            mIM.leave();
        }
        mIM = new VHIM(roomInfo.interact.channel_id, roomInfo.interact.paas_access_token);
        // The listener list is read when each message arrives, so listeners added after enterRoom
        // still receive messages.
        mIM.setOnMessageListener(new VHIM.OnMessageListener() {
            @Override
            public void onMessage(String msg) {
                for (VHIM.OnMessageListener listener : mMessageListeners) {
                    listener.onMessage(msg);
                }
            }

            @Override
            public void onChannelStatus(String msg) {
                for (VHIM.OnMessageListener listener : mMessageListeners) {
                    listener.onChannelStatus(msg);
                }
            }
        });
        // mVssCallBackListener is read at event time, so a listener set after enterRoom still gets
        // state changes.
        mIM.setOnConnectChangedListener(new PelvadorConnectService.OnConnectStateChangedListener() {
            @Override
            public void onStateChanged(ConnectServer.State state, int code) {
                if (mVssCallBackListener != null) {
                    mVssCallBackListener.onStateChanged(state, code);
                }
            }
        });
        enter = true;
        // A false join is reported through onError, but mIM and enter stay set, so leaveRoom is
        // still what clears them.
        if (!mIM.join() && mVssCallBackListener != null) {
            mVssCallBackListener.onError(-1, "message service unavailable");
        }
    }

    public void leaveRoom() {
        if (mIM != null) {
            mIM.leave();
            mIM = null;
        }
        // Works even when no room was entered: it only resets the room info and the flag.
        mRoomInfo = null;
        enter = false;
    }

    public String getRoomId() {
        // Returns an empty string, not null, when no room or no interact info is held.
        return mRoomInfo != null && mRoomInfo.interact != null ? mRoomInfo.interact.room_id : "";
    }

    /**
     * 发送文本聊天消息；未进入房间时回调错误
     *
     * @param msg     消息内容
     * @param context 发送者信息（为空时使用当前用户）
     */
    public void sendMsg(String msg, String context, final CallBack callBack) {
        if (mIM == null) {
            if (callBack != null) {
                callBack.onError(-1, "not in room");
            }
            return;
        }
        // Adapts the IM result to the vhss CallBack. Success carries null data, and failures pass
        // the IM's code and message through unchanged.
        VHIM.Callback imCallback = new VHIM.Callback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(code, errorMsg);
                }
            }
        };
        // A null or empty context takes the plain send. Any other string is sent along as the
        // sender context.
        if (TextUtils.isEmpty(context)) {
            mIM.sendMsg(msg, imCallback);
        } else {
            mIM.sendMsgWithContext(msg, context, imCallback);
        }
    }

    public void setMessageListener(VHIM.OnMessageListener listener) {
        // Null and duplicate registrations are ignored, so a listener gets each message once
        // however often it is added.
        if (listener != null && !mMessageListeners.contains(listener)) {
            mMessageListeners.add(listener);
        }
    }

    public void removeMessageListener(VHIM.OnMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    public int getMessageListenerListSize() {
        return mMessageListeners.size();
    }

    public void setVssCallBackListener(IVssCallBackListener listener) {
        mVssCallBackListener = listener;
    }
}
