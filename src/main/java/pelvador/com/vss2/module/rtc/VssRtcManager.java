/*
 * Sends the interactive mic requests for the current room: going on and off mic, applying,
 * cancelling, answering invites and reporting camera or microphone state. Each call builds the
 * common parameters from the token and room id stored when the room was entered. Every call then
 * posts through send, which gives no result type, so a success passes the reply's data as text.
 */
package pelvador.com.vss2.module.rtc;

import android.text.TextUtils;

import java.util.HashMap;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.net.VssNetCallback;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

/**
 * 互动连麦：上下麦、申请、邀请、设备状态
 */
public class VssRtcManager extends BasePresenter {

    private static volatile VssRtcManager instance;

    private VssRtcManager() {
    }

    public static VssRtcManager getInstance() {
        if (instance == null) {
            synchronized (VssRtcManager.class) {
                if (instance == null) {
                    instance = new VssRtcManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every call here; a null callBack makes VssNetCallback drop the result.
     */
    private void send(String path, HashMap<String, String> params, CallBack callBack) {
        post(path, params, new VssNetCallback(callBack));
    }

    public void publish(CallBack callBack) {
        // The mic calls all use request type 7.
        send("inav/speak", getDefaultParam(vssToken, roomId, 7), callBack);
    }

    /**
     * 下麦
     *
     * @param receiveUserId 被下麦的用户，为空时为自己
     */
    public void unpublish(String receiveUserId, CallBack callBack) {
        HashMap<String, String> params = getDefaultParam(vssToken, roomId, 7);
        // Without receiveUserId the receive_third_party_user_id key is left out, and only the
        // sender's own id goes in through the common parameters.
        if (!TextUtils.isEmpty(receiveUserId)) {
            params.put("receive_third_party_user_id", receiveUserId);
        }
        send("inav/nospeak", params, callBack);
    }

    public void apply(CallBack callBack) {
        send("inav/apply", getDefaultParam(vssToken, roomId, 7), callBack);
    }

    public void cancelApply(CallBack callBack) {
        send("inav/cancel-apply", getDefaultParam(vssToken, roomId, 7), callBack);
    }

    public void agreeInvite(CallBack callBack) {
        send("inav/agree-invite", getDefaultParam(vssToken, roomId, 7), callBack);
    }

    public void rejectInvite(CallBack callBack) {
        send("inav/reject-invite", getDefaultParam(vssToken, roomId, 7), callBack);
    }

    /**
     * 设备状态
     *
     * @param status 1 打开，0 关闭
     * @param type   1 摄像头，2 麦克风
     */
    public void setDeviceStatus(String status, String type, CallBack callBack) {
        // Request type 8 here, unlike the 7 of the mic calls; status and type are sent as given.
        HashMap<String, String> params = getDefaultParam(vssToken, roomId, 8);
        params.put("status", status);
        params.put("type", type);
        send("room/set-device-status", params, callBack);
    }
}
