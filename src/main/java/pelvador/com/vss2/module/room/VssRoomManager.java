/*
 * Enters and leaves the current room and relays its messages. enterRoom posts room/enter and, on
 * success, writes the reply, token and room id into BasePresenter's static fields, which every
 * other manager reads, sets enter, then creates and joins a VHIM channel whose messages fan out to
 * all registered listeners. sendMsg goes through that channel. leaveRoom tears down the channel,
 * the listeners and the shared state.
 */
package pelvador.com.vss2.module.room;

import android.text.TextUtils;

import com.pelvador.ims.VHIM;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.data.ResponseRoomInfo;
import pelvador.com.vss2.net.VssNetCallback;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

/**
 * 房间：进入 / 离开房间，房间消息的收发
 */
public class VssRoomManager extends BasePresenter {

    /**
     * 是否已进入 vss 房间
     */
    public static volatile boolean enter = false;

    private static volatile VssRoomManager instance;

    /**
     * Copy-on-write, so listeners can be added or removed while a message is being dispatched to
     * them.
     */
    private final List<VHIM.OnMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private VHIM mIM;

    private VssRoomManager() {
    }

    public static VssRoomManager getInstance() {
        if (instance == null) {
            synchronized (VssRoomManager.class) {
                if (instance == null) {
                    instance = new VssRoomManager();
                }
            }
        }
        return instance;
    }

    public ResponseRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Enters the room; on success the room info is kept and the room's message channel is joined.
     */
    public void enterRoom(final String token, final String room, final CallBack<ResponseRoomInfo> callBack) {
        // Empty input is rejected before any request, with code -1.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(room)) {
            if (callBack != null) {
                callBack.onError(-1, "vssToken or roomId is empty");
            }
            return;
        }
        // Uses the arguments rather than the static fields, because those stay empty until this
        // call succeeds; request type 1.
        HashMap<String, String> params = getDefaultParam(token, room, 1);
        post("room/enter", params, new VssNetCallback(new CallBack<ResponseRoomInfo>() {
            @Override
            public void onSuccess(ResponseRoomInfo result) {
                if (result == null) {
                    // A success with no parsable data calls this callback's own onError, which
                    // forwards to the caller, so roomInfo is never set to null here.
                    onError(-1, "no room info");
                    return;
                }
                // Shared state is written before joinChannel and the caller's onSuccess, so both
                // see the new room, and later calls from the other managers send this token and
                // room id.
                roomInfo = result;
                vssToken = token;
                roomId = room;
                enter = true;
                joinChannel(result);
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorCode, errorMsg);
                }
            }
        }, ResponseRoomInfo.class));
    }

    private void joinChannel(ResponseRoomInfo info) {
        // Leaves any earlier channel first, so entering again does not keep two channels joined.
        leaveChannel();
        // With no channel_id no channel is created, so sendMsg reports "not in room" even though
        // enter is true.
        if (TextUtils.isEmpty(info.channel_id)) {
            return;
        }
        mIM = new VHIM(info.channel_id, info.paas_access_token);
        mIM.setOnMessageListener(new VHIM.OnMessageListener() {
            @Override
            public void onMessage(String msg) {
                // Each incoming message and channel status goes to every listener in the order
                // they registered.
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
        mIM.join();
    }

    public void setVssMessageListener(VHIM.OnMessageListener listener) {
        // Null and already registered listeners are ignored, so each listener gets a message once.
        if (listener != null && !mMessageListeners.contains(listener)) {
            mMessageListeners.add(listener);
        }
    }

    public void removeVssMessageListener(VHIM.OnMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    /**
     * 发送房间消息
     *
     * @param type 消息类型，为空时为文本聊天
     */
    public void sendMsg(String msg, String type, final CallBack callBack) {
        // mIM exists only while a channel is joined, so this also covers a room entered without a
        // channel_id.
        if (mIM == null) {
            if (callBack != null) {
                callBack.onError(-1, "not in room");
            }
            return;
        }
        mIM.sendMsg(msg, type, "", new VHIM.Callback() {
            @Override
            public void onSuccess() {
                // The channel's success carries no data, so the caller's onSuccess gets null.
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        });
    }

    /**
     * 离开房间
     */
    public static void leaveRoom() {
        VssRoomManager manager = getInstance();
        manager.leaveChannel();
        // Listeners are dropped too, so screens must register again after the next enterRoom.
        manager.mMessageListeners.clear();
        // Clears the shared fields, so the other managers send an empty token and room id until a
        // room is entered again.
        roomInfo = null;
        vssToken = "";
        roomId = "";
        enter = false;
    }

    /**
     * Does nothing when there is no channel; setting mIM to null makes later sendMsg calls fail
     * with "not in room".
     */
    private void leaveChannel() {
        if (mIM != null) {
            mIM.leave();
            mIM = null;
        }
    }
}
