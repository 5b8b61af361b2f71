/*
 * Builds form parameters for the sign-in, survey and lottery endpoints and sends each request
 * through the shared post helper. That helper signs the map with getSignParam, wraps it with
 * getBaseRequest for the given path, and posts it through VHNetApi with a CoreNetCallback. Null
 * arguments become empty strings, so required keys are always sent, while optional keys are left
 * out when empty. The two history endpoints wrap the caller's callback in listCallBack, which
 * turns the raw response string into a typed list.
 */
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.LotteryCheckData;
import com.pelvador.vhss.data.SurveyInfoData;
import com.pelvador.vhss.netutils.CoreNetCallback;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 互动工具（签到、问卷、抽奖）相关接口请求类
 */
public class InteractToolsNetworkRequest extends BaseNetwork {

    /**
     * Every public method ends here, so a parameter map must be complete before it is passed in.
     */
    private static void post(HashMap<String, String> params, String path, CallBack callBack) {
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), path), new CoreNetCallback(callBack));
    }

    /**
     * 签到
     */
    public static void signJoin(String roomId, String signId, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty room id is sent as ""; any other value is trimmed. The sign id is only
        // null-checked and is not trimmed.
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        params.put("sign_id", signId == null ? "" : signId);
        post(params, "interacts/sign/user-sign", callBack);
    }

    /**
     * 历史问卷
     */
    public static void getHistorySurvey(String roomId, String eventsId, String interactId, CallBack<ArrayList<SurveyInfoData>> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        // Optional filters are left out of the map when empty rather than sent blank.
        if (!TextUtils.isEmpty(eventsId)) {
            params.put("events_id", eventsId);
        }
        if (!TextUtils.isEmpty(interactId)) {
            params.put("interact_id", interactId);
        }
        // The anonymous TypeToken subclass keeps the full ArrayList<SurveyInfoData> type, which
        // erasure would remove from a plain class literal; Gson needs it to build the element
        // objects.
        post(params, "interacts/survey/get-history-list", listCallBack(callBack, new TypeToken<ArrayList<SurveyInfoData>>() {
        }.getType()));
    }

    /**
     * 历史抽奖
     */
    public static void getHistoryLotteryList(String webinarId, CallBack<ArrayList<LotteryCheckData>> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("webinar_id", TextUtils.isEmpty(webinarId) ? "" : webinarId.trim());
        post(params, "interacts/lottery/get-history-list", listCallBack(callBack, new TypeToken<ArrayList<LotteryCheckData>>() {
        }.getType()));
    }

    /**
     * 提交中奖信息
     */
    public static void lotteryCommit(String roomId, String lotteryId, String tel, String name, String email, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        params.put("lottery_id", lotteryId == null ? "" : lotteryId);
        params.put("lottery_user_phone", tel == null ? "" : tel);
        params.put("lottery_user_name", name == null ? "" : name);
        // Email is the only optional field here. Phone and name are always sent, as "" when null.
        if (!TextUtils.isEmpty(email)) {
            params.put("lottery_user_email", email);
        }
        post(params, "interacts/lottery/award", callBack);
    }

    /**
     * 当前抽奖状态
     */
    public static void lotteryCheck(CallBack callBack) {
        // An empty map still goes through signing and the base request.
        post(new HashMap<String, String>(), "interacts/lottery/check", callBack);
    }

    /**
     * 奖品信息
     */
    public static void getPrizeInfo(String lotteryId, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lottery_id", lotteryId == null ? "" : lotteryId);
        post(params, "interacts/lottery/get-prize-info", callBack);
    }

    /**
     * 中奖名单
     */
    public static void lotteryGetWinner(String lotteryId, String prizeId, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lottery_id", lotteryId == null ? "" : lotteryId);
        if (!TextUtils.isEmpty(prizeId)) {
            params.put("prize_id", prizeId);
        }
        post(params, "interacts/lottery/get-winners", callBack);
    }

    /**
     * 口令抽奖参与
     */
    public static void lotteryJoin(String lotteryId, String webinarId, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lottery_id", lotteryId == null ? "" : lotteryId);
        params.put("webinar_id", TextUtils.isEmpty(webinarId) ? "" : webinarId.trim());
        post(params, "interacts/lottery/join-code-lottery", callBack);
    }

    /**
     * Parses data.list (or data itself when it is an array) into the given list type.
     */
    private static <T> CallBack<String> listCallBack(final CallBack<T> callBack, final Type type) {
        // Example: {"data":{"list":[a,b]}} parses "[a,b]", {"data":[a]} parses "[a]", and a
        // missing data or list key parses "[]", an empty list. An explicit "data":null gives
        // JSONObject.NULL, whose text "null" makes Gson return null, and that null is passed to
        // onSuccess.
        return new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                // With no callback the response is dropped without being parsed.
                if (callBack == null) {
                    return;
                }
                // The try also covers callBack.onSuccess, so an exception thrown by the caller's
                // own handler is reported back to it through onError.
                try {
                    JSONObject obj = new JSONObject(resp);
                    Object data = obj.opt("data");
                    String listStr;
                    if (data instanceof JSONObject) {
                        Object list = ((JSONObject) data).opt("list");
                        listStr = list == null ? "[]" : list.toString();
                    } else {
                        listStr = data == null ? "[]" : data.toString();
                    }
                    T result = new Gson().fromJson(listStr, type);
                    callBack.onSuccess(result);
                } catch (Exception e) {
                    callBack.onError(CoreNetCallback.ERROR_CODE, e.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Transport and server errors are passed on unchanged.
                if (callBack != null) {
                    callBack.onError(errorCode, errorMsg);
                }
            }
        };
    }
}
