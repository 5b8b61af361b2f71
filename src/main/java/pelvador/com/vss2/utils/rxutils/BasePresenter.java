/*
 * Base of the room managers. It holds the current room, token and room id as static fields shared
 * by every subclass, builds the common form parameters and posts forms to the host set in VssSdk.
 * VssRoomManager writes the shared fields when a room is entered and clears them when it is left;
 * the other managers shown only read them.
 */
package pelvador.com.vss2.utils.rxutils;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.httpclient.core.IVHRequest;

import java.util.HashMap;
import java.util.Map;

import pelvador.com.vss2.VssSdk;
import pelvador.com.vss2.data.ResponseRoomInfo;
import pelvador.com.vss2.net.VssNetCallback;

/**
 * vss 各模块的公共部分：当前房间、公共参数和接口地址
 */
public class BasePresenter {

    /**
     * 当前房间，进入房间后设置
     */
    protected static volatile ResponseRoomInfo roomInfo;
    /**
     * Static, so a token stored through one manager is the one every manager sends.
     */
    protected static volatile String vssToken = "";
    protected static volatile String roomId = "";

    /**
     * 公共参数
     *
     * @param type 请求类型编号（各模块自定）
     */
    protected static HashMap<String, String> getDefaultParam(String vssToken, String roomId, int type) {
        // Every request carries these six keys. A null token or room id is sent as "", and
        // req_type is the decimal text of type, e.g. 7 gives "7".
        HashMap<String, String> params = new HashMap<>();
        params.put("vss_token", vssToken == null ? "" : vssToken);
        params.put("room_id", roomId == null ? "" : roomId);
        params.put("app_id", VssSdk.getInstance().getAppId());
        params.put("third_party_user_id", VssSdk.getInstance().getUserId());
        params.put("from", "android_app");
        params.put("req_type", String.valueOf(type));
        return params;
    }

    protected static String createVssUrl(String path) {
        return VssSdk.getInstance().getHost() + path;
    }

    /**
     * Posts the map as form parameters to host plus path; the callback gets the reply or the
     * failure.
     */
    protected static void post(String path, Map<String, String> params, VssNetCallback callback) {
        IVHRequest request = new IVHRequest.Builder()
                .addFormParas(params)
                .setUrl(createVssUrl(path))
                .build();
        VHNetApi.getNetApi().doPost(request, callback);
    }
}
