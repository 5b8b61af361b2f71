/*
 * Contract for reporting the message connection's state with its numeric code, and for reporting
 * errors.
 */
package pelvador.com.vss2.module.room.callback;

import com.pelvador.message.ConnectServer;

/**
 * 房间消息连接状态回调
 */
public interface IVssCallBackListener {

    void onStateChanged(ConnectServer.State state, int stateCode);

    void onError(int code, String msg);
}
