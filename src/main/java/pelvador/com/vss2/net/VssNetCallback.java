/*
 * Turns a network reply into CallBack calls. It reads the JSON envelope and reports any code other
 * than 200, with its msg, as an error. Otherwise it hands data to onSuccess either as text or
 * parsed into the given type by a shared Gson. Transport failures arrive through onFailure and
 * become onError with the HTTP code or -1.
 */
package pelvador.com.vss2.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvador.httpclient.core.IVHNetCallback;
import com.pelvador.httpclient.core.VHNetResponse;

import org.json.JSONObject;

import java.lang.reflect.Type;

import pelvador.com.vss2.CallBack;

/**
 * 解析 vss 接口返回 {"code":200,"msg":"","data":...}。
 * <p>
 * 没有给出数据类型时，成功回调收到 data 的文本；给出类型（Class 或 Type）时按该类型解析 data。
 */
public class VssNetCallback implements IVHNetCallback {

    private static final Gson GSON = new Gson();

    private final CallBack callBack;
    private final Type type;

    public VssNetCallback(CallBack callBack) {
        this(callBack, (Type) null);
    }

    public VssNetCallback(CallBack callBack, Class<?> clazz) {
        this(callBack, (Type) clazz);
    }

    public VssNetCallback(CallBack callBack, Type type) {
        this.callBack = callBack;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void response(VHNetResponse response) {
        // With no callBack the reply is dropped without being read.
        if (callBack == null) {
            return;
        }
        String result = response == null ? null : response.getResult();
        if (TextUtils.isEmpty(result)) {
            // An empty body reports the HTTP code, or -1 when there is no response at all.
            callBack.onError(response == null ? -1 : response.getResponseCode(), "no data");
            return;
        }
        Object parsed;
        try {
            JSONObject obj = new JSONObject(result);
            // optInt gives 0 for a missing code, so such a reply goes to onError with code 0.
            int code = obj.optInt("code");
            if (code != 200) {
                callBack.onError(code, obj.optString("msg"));
                return;
            }
            Object data = obj.opt("data");
            // Missing or JSON-null data becomes "", which Gson parses to null. Example: data
            // {"room_id":"r1"} with ResponseRoomInfo gives an object whose room_id is "r1", and
            // with no type gives the text {"room_id":"r1"}.
            String dataStr = data == null || data == JSONObject.NULL ? "" : data.toString();
            parsed = type == null ? dataStr : GSON.fromJson(dataStr, type);
        } catch (Exception e) {
            callBack.onError(-1, e.getMessage());
            return;
        }
        // Called outside the try, so an exception thrown by the caller's onSuccess is not reported
        // back as a parse error.
        callBack.onSuccess(parsed);
    }

    @Override
    public void onFailure(VHNetResponse response, Exception e) {
        if (callBack == null) {
            return;
        }
        // A missing response or an HTTP code of zero or less becomes -1.
        int code = response == null || response.getResponseCode() <= 0 ? -1 : response.getResponseCode();
        callBack.onError(code, e != null ? e.getMessage() : "network error");
    }
}
