/*
 * Wraps the webinar-related HTTP endpoints as static methods. Each one builds a String-to-String
 * HashMap, trimming text inputs and putting an empty string for blank required keys, and posts it
 * through VHNetApi with an endpoint path. The reply goes to a CoreNetCallback, either typed to a
 * data class or handed back as a raw String for hand parsing. Several entry points
 * (guestJoinWebinar, getDirectorSeatInfo, getLiveInfo, getWatchInfo) first call initBefore, store
 * its user id through TokenManger.setGrayId, and then make their main request whether or not
 * initBefore succeeded. The live and watch init replies are then enriched by chained follow-up
 * requests whose failures still end in onSuccess. TokenManger is the shared state written here:
 * gray id, interact token and login token.
 */
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.AgreementData;
import com.pelvador.vhss.data.CreateRecordData;
import com.pelvador.vhss.data.DirectorSeatListData;
import com.pelvador.vhss.data.GuestJoinInfoData;
import com.pelvador.vhss.data.LabelListInfoData;
import com.pelvador.vhss.data.LanguageListData;
import com.pelvador.vhss.data.NoticeListInfoData;
import com.pelvador.vhss.data.PrivilegeInfoData;
import com.pelvador.vhss.data.RoleNameData;
import com.pelvador.vhss.data.RoomToolsStatusData;
import com.pelvador.vhss.data.ScrollInfoData;
import com.pelvador.vhss.data.VhssUserInfoData;
import com.pelvador.vhss.data.WatermarkInfoData;
import com.pelvador.vhss.data.WebinarBaseInfoData;
import com.pelvador.vhss.data.WebinarInfoData;
import com.pelvador.vhss.data.WebinarinfoListData;
import com.pelvador.vhss.netutils.CoreNetCallback;
import com.pelvador.vhss.params.CreateWebinarParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动页相关接口请求类
 */
public class ActivityNetworkRequest extends BaseNetwork{


    /**
     * Fetches the user id tied to a webinar; the join and init flows below store it as the gray
     * id. The caller gets onSuccess(user_id) only when a non-empty data field parses as a JSON
     * object holding a non-empty user_id. Otherwise it gets onError(-1, ...) with "no data", "no
     * id" or the exception message.
     */
    public static void initBefore(String webinarId,CallBack<String> callBack){
        HashMap<String, String> map = new HashMap<>();
        // A null or empty id is sent as an empty string rather than omitted, so webinar_id is
        // present in both branches. Non-empty ids are trimmed, so " 123 " is sent as "123". The
        // same pattern is repeated for required keys throughout the class.
        if (TextUtils.isEmpty(webinarId)){
            map.put("webinar_id", "");
        }else {
            map.put("webinar_id", webinarId.trim());
        }
        // No data class is given to CoreNetCallback here, so the inner CallBack<String> receives
        // the body as a string and parses it by hand.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "webinars/webinar/init-before"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    // optString yields an empty string when data is absent, which takes the "no
                    // data" branch. data is read as text and parsed a second time. A data value
                    // that is not JSON object text throws inside the try and is reported from the
                    // catch block.
                    if (!TextUtils.isEmpty(jsonObject.optString("data"))){
                        JSONObject dataObject = new JSONObject(jsonObject.optString("data"));
                        String userId = dataObject.optString("user_id");
                        // A data object without user_id, or with an empty one, is treated as a
                        // failure, so callers never receive an empty id through onSuccess.
                        if (!TextUtils.isEmpty(userId) ){
                            if (callBack != null) {
                                callBack.onSuccess(userId);
                            }
                        }else {
                            if (callBack != null) {
                                callBack.onError(-1,"no id");
                            }
                        }
                    }else {
                        if (callBack != null) {
                            callBack.onError(-1,"no data");
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onError(-1,e.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A transport or request failure from CoreNetCallback is forwarded with its own
                // code and message, unchanged.
                if (callBack != null) {
                    callBack.onError(code,msg);
                }
            }
        }
        ));
    }


    /**
     * 获取活动列表
     * @param callBack 回调
     */
    public static void getWebinarList(int page,String userid,String webinarState,CallBack<WebinarinfoListData> callBack){
        // Pages count from 1: page 0 is rejected with an error callback before any request is
        // built.
        if (page==0){
            if (callBack!=null){
                callBack.onError(-1,"页码从1开始");
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // The page size is fixed at 10 and pos is the zero-based record offset. Page 1 gives pos 0
        // and page 3 gives pos (3-1)*10 = 20.
        map.put("limit", "10");
        map.put("pos", String.valueOf((page-1)*10));
        // user_id is put untrimmed and without a blank check, unlike most ids in this class, so a
        // null userid becomes a null map value.
        map.put("user_id",userid);
        // Sort order and the need_flash flag are the same fixed values on every call; callers
        // cannot change them.
        map.put("order_type","1");
        map.put("need_flash","0");
        // When webinarState is empty the webinar_state key is left out entirely, so no state
        // filter is sent.
        if (!TextUtils.isEmpty(webinarState)){
            map.put("webinar_state",webinarState);
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "webinars/webinar/get-list"), new CoreNetCallback(callBack,WebinarinfoListData.class));
    }

    /**
     * 嘉宾或订阅用户加入活动接口
     * @param webinarId 活动id
     * @param mPass 密码
     * @param nickName 昵称
     * @param role 角色类型
     * @param thirdId 访客id
     * @param mCallBack 回调
     */
    public static void guestJoinWebinar(String webinarId,String mPass,String nickName, String role, String thirdId,CallBack<GuestJoinInfoData> mCallBack) {
        // Delegates with an empty avatar. The full overload adds avatar only when it is non-empty,
        // so no avatar key is sent.
        guestJoinWebinar(webinarId, mPass, nickName, "", role, thirdId, mCallBack);
    }
    /**
     * 嘉宾或订阅用户加入活动接口
     * @param webinarId 活动id
     * @param mPass 密码
     * @param nickName 昵称
     * @param avatar 头像地址
     * @param role 角色类型
     * @param thirdId 访客id
     * @param mCallBack 回调
     */
    public static void guestJoinWebinar(String webinarId,String mPass,String nickName,String avatar, String role, String thirdId,CallBack<GuestJoinInfoData> mCallBack) {
        // params is built before initBefore runs and is captured by both branches of its callback.
        // The same map is posted to role-login whichever way initBefore ends.
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinarId)){
            params.put("webinar_id", "");
        }else {
            params.put("webinar_id", webinarId.trim());
        }
        // nickname, password and type are required keys, so they are sent as empty strings when
        // blank. visitor_id and avatar further down are optional and are left out when blank.
        if (TextUtils.isEmpty(nickName)){
            params.put("nickname", "");
        }else {
            params.put("nickname", nickName.trim());
        }
        if (TextUtils.isEmpty(mPass)){
            params.put("password", "");
        }else {
            params.put("password", mPass.trim());
        }
        if (TextUtils.isEmpty(role)){
            params.put("type", "");
        }else {
            params.put("type", role.trim());
        }
        if (!TextUtils.isEmpty(thirdId)){
            params.put("visitor_id", thirdId.trim());
        }
        if (!TextUtils.isEmpty(avatar)){
            params.put("avatar", avatar.trim());
        }

        // initBefore is called only to refresh the gray id. Its user id is not added to the
        // role-login parameters.
        initBefore(webinarId, new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                // The gray id is stored before role-login is posted, so that request is made after
                // TokenManger holds the new value.
                TokenManger.setGrayId(resp);
                VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/live/role-login"), new CoreNetCallback(mCallBack, GuestJoinInfoData.class));

            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed initBefore is ignored: role-login is still posted with the same params,
                // and the gray id keeps whatever value it had.
                VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/live/role-login"), new CoreNetCallback(mCallBack, GuestJoinInfoData.class));

            }
        });
    }

    /**
     * 获取工具开启状态
     * @param roomId 房间id
     */
    public static void getRoomToolsState(String roomId,CallBack<RoomToolsStatusData> MyCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // room_id is put as given, without trimming or an empty-string fallback, so a null roomId
        // becomes a null map value. getLiveInit and getWatchInit call this with the room id from
        // their init reply.
        map.put("room_id",roomId);
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "interacts/room/get-inav-tool-status"), new CoreNetCallback(MyCallBack,RoomToolsStatusData.class));
    }


    /**
     * 获取特权配置信息
     * @param webinatId
     * @param mCallBack
     */
    public static void getPrivilegeInfo(String webinatId,CallBack<PrivilegeInfoData> mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        // Blank ids are sent as an empty string and others are trimmed, as in initBefore.
        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/privilege/info"), new CoreNetCallback(mCallBack,PrivilegeInfoData.class));
    }

    /**
     * 设置特权状态
     * @param webinatId 活动 id
     * @param state 特权状态
     * @param MyCallBack
     */
    public static void setPrivilegeOpen(String webinatId,int state,CallBack<PrivilegeInfoData> MyCallBack) {
        HashMap<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        // The int state is sent as its decimal string, so 1 becomes "1". No range check is made
        // here.
        params.put("is_privilege",String.valueOf(state));
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/privilege/open-privilege"), new CoreNetCallback(MyCallBack,PrivilegeInfoData.class));
    }

    /**
     * 批量获取活动状态
     * @param webinatIds
     * @param mCallBack
     */
    public static void getWebinarState(String webinatIds,CallBack mCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // All ids arrive as one string. Only outer whitespace is trimmed; the string is not split
        // or validated here.
        if (TextUtils.isEmpty(webinatIds)){
            params.put("webinar_ids", "");
        }else {
            params.put("webinar_ids", webinatIds.trim());
        }

        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/webinar/get-webinar-state"), new CoreNetCallback(mCallBack, VhssUserInfoData.class));
    }

    /**
     * 创建活动
     * @param mParams 参数
     * @param mCallBack 回调
     */
    public static void createWebinar(CreateWebinarParams mParams, CallBack mCallBack) {
        // The parameter map comes straight from CreateWebinarParams.getParams() and does not pass
        // through getSignParam, unlike most requests in this class.
        VHNetApi.getNetApi().doPost(getBaseRequest(mParams.getParams(), "webinars/webinar/create"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                String webinarId = "";
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // optInt returns 0 when code is missing, which fails the 200 check. The caller
                    // then gets onError(0, msg), with msg empty if absent.
                    int code = jsonObject.optInt("code");
                    // Success needs both code 200 and a data object. A code-200 reply without data
                    // reports onError(200, "create webinar error").
                    if (code == 200) {
                        if (dataObject != null){
                            // optString yields an empty string when data lacks webinar_id. That
                            // empty id is still passed to onSuccess.
                            webinarId = dataObject.optString("webinar_id");
                        }else {
                            if (mCallBack != null) {
                                mCallBack.onError(code,"create webinar error");
                            }
                            return;
                        }
                    }else {
                        if (mCallBack != null) {
                            mCallBack.onError(code,jsonObject.optString("msg"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the code-200 path with data, the caller receives only the new webinar id
                // string, not the full reply.
                if (mCallBack != null) {
                    mCallBack.onSuccess(webinarId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport failures are forwarded unchanged, separately from the code checks
                // above, which apply to bodies that did arrive.
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        }));
    }


    /**
     * 编辑活动
     * @param mParams 参数
     * @param mCallBack 回调
     */
    public static void updateWebinar(CreateWebinarParams mParams, CallBack mCallBack) {
        // Same response handling as createWebinar, but against the edit endpoint. A code-200 reply
        // without data reports "update webinar error", and a success returns the edited webinar
        // id.
        VHNetApi.getNetApi().doPost(getBaseRequest(mParams.getParams(), "webinars/webinar/edit"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                String webinarId = "";
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        if (dataObject != null){
                            webinarId = dataObject.optString("webinar_id");
                        }else {
                            if (mCallBack != null) {
                                mCallBack.onError(code,"update webinar error");
                            }
                            return;
                        }
                    }else {
                        if (mCallBack != null) {
                            mCallBack.onError(code,jsonObject.optString("msg"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mCallBack != null) {
                    mCallBack.onSuccess(webinarId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        }));
    }


    /**
     * 获取拍摄位列表
     * @param webinatId 活动id
     * @param mCallBack 回调
     */
    public static void getDirectorSeatList(String webinatId,CallBack<DirectorSeatListData> mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        // The reply is decoded into DirectorSeatListData by CoreNetCallback; no extra handling
        // happens here.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/director/get-seat-list"), new CoreNetCallback(mCallBack,DirectorSeatListData.class));
    }

    /**
     * 拍摄位选择
     * @param webinatId 活动id
     * @param seatId 拍摄位id
     * @param uuid 拍摄人id
     * @param mCallBack 回调
     */
    public static void directorSelectSeat(String webinatId,String seatId,String uuid,CallBack mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        // All three keys, webinar_id, seat_id and uuid, are sent in every call, using empty
        // strings for blank inputs.
        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }

        if (TextUtils.isEmpty(seatId)){
            params.put("seat_id","");
        }else {
            params.put("seat_id",seatId.trim());
        }

        if (TextUtils.isEmpty(uuid)){
            params.put("uuid","");
        }else {
            params.put("uuid",uuid.trim());
        }
        // No data class is given to CoreNetCallback, so the untyped mCallBack receives whatever
        // CoreNetCallback delivers without a class.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/director/select-seat"), new CoreNetCallback(mCallBack));
    }

    /**
     * 获取导播台直播状态
     * @param webinatId 活动id
     * @param mCallBack 回调
     */
    public static void getDirectorStatus(String webinatId,CallBack<String> mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        // Blank ids become an empty string, as in initBefore.
        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        // The reply is parsed by hand so the caller receives just one status string instead of a
        // decoded object.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/director/get-status"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    int code = jsonObject.optInt("code");
                    // Only a body with code 200 and a data object produces a result, namely
                    // data.director_status as a string. Anything else is reported through onError.
                    if (code == 200 && dataObject != null) {
                        if (mCallBack!=null){
                            mCallBack.onSuccess(dataObject.optString("director_status"));
                        }
                    } else if (mCallBack != null) {
                        mCallBack.onError(code,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallBack != null) {
                        mCallBack.onError(-1,e.getMessage());
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        }));
    }

    /**
     * 获取导播台流状态
     * @param webinatId 活动id
     * @param mCallBack 回调
     */
    public static void getDirectorStreamStatus(String webinatId,CallBack<String> mCallBack) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }

        // Same shape as getDirectorStatus, aimed at the stream-status endpoint, and returns a
        // different field.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/director/get-stream-status"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    int code = jsonObject.optInt("code");
                    // Only a body with code 200 and a data object produces a result, namely
                    // data.director_stream as a string. Anything else is reported through onError.
                    if (code == 200 && dataObject != null) {
                        if (mCallBack!=null){
                            mCallBack.onSuccess(dataObject.optString("director_stream"));
                        }
                    } else if (mCallBack != null) {
                        mCallBack.onError(code,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // As in getDirectorStatus, a parse failure becomes onError(-1, message) after
                    // the stack trace is printed.
                    e.printStackTrace();
                    if (mCallBack != null) {
                        mCallBack.onError(-1,e.getMessage());
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        }));
    }

    /**
     * 获取拍摄位信息
     * @param webinatId 活动id
     * @param mCallBack 回调
     */
    public static void getDirectorSeatInfo(String webinatId, String role,CallBack<WebinarInfoData> mCallBack) {
        // Defaults check_online to "0" and otherwise behaves like the four-argument overload.
        getDirectorSeatInfo(webinatId, role, "0",mCallBack);
    }

    /**
     * 获取拍摄位信息
     * @param webinatId 活动id
     * @param mCallBack 回调
     */
    public static void getDirectorSeatInfo(String webinatId, String role,String  isCheckOnline,CallBack<WebinarInfoData> mCallBack) {
        // Same pattern as guestJoinWebinar: initBefore runs first, its user id is stored as the
        // gray id on success, and the seat init request is made on either outcome.
        initBefore(webinatId, new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                TokenManger.setGrayId(resp);
                getDirectorSeatInit( webinatId, role, isCheckOnline, mCallBack);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed initBefore does not stop the flow. The seat init below can still
                // backfill the gray id from its own reply.
                getDirectorSeatInit( webinatId, role, isCheckOnline, mCallBack);
            }
        });

    }

    /**
     * Posts the director seat init and returns the decoded WebinarInfoData. Along the way it fills
     * the gray id from the reply if no gray id is stored yet.
     */
    private static void getDirectorSeatInit(String webinatId, String role,String  isCheckOnline,  CallBack<WebinarInfoData> mCallBack){
        HashMap<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }

        // The role argument is trimmed and sent as seat_id, and is left out when empty.
        if (!TextUtils.isEmpty(role)){
            params.put("seat_id",role.trim());
        }

        // check_online is sent exactly as given, untrimmed; through the three-argument overload it
        // is "0".
        params.put("check_online",isCheckOnline);
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/live/director-seat-init"), new CoreNetCallback(new CallBack<WebinarInfoData>() {

            @Override
            public void onSuccess(WebinarInfoData webinarInfoData) {
                // The gray id is written only when TokenManger holds none. A user id already
                // stored by initBefore is therefore kept, and webinar.userinfo.user_id from this
                // reply is used only as a fallback.
                if (TextUtils.isEmpty(TokenManger.getGrayId())){
                    TokenManger.setGrayId(webinarInfoData.webinar.userinfo.user_id);
                }

                if (mCallBack != null) {
                    mCallBack.onSuccess(webinarInfoData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        },WebinarInfoData.class));
    }

    /**
     * 获取直播信息
     * @param webinatId 活动id
     * @param token 直播token
     * @param nickName 昵称
     * @param mCallBack 回调
     */
    public static void getLiveInfo(String webinatId,   String token,String nickName,String email,CallBack<WebinarInfoData> mCallBack) {
        // Same initBefore-then-init sequence as getDirectorSeatInfo: the gray id is refreshed on
        // success, and the live init is posted either way.
        initBefore(webinatId, new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                TokenManger.setGrayId(resp);
                getLiveInit( webinatId, token, nickName, email, mCallBack);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getLiveInit( webinatId, token, nickName, email, mCallBack);
            }
        });


    }

    /**
     * Posts the live init and stores the interact token from the reply. It then backfills the gray
     * id, calls setDevice for the returned room, and fetches room tool status before answering the
     * caller.
     */
    private static void getLiveInit(String webinatId,   String token,String nickName,String email,CallBack<WebinarInfoData> mCallBack){
        HashMap<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        // live_token, email and nickname are optional: each is trimmed and sent only when
        // non-empty.
        if (!TextUtils.isEmpty(token)){
            params.put("live_token",token.trim());
        }
        if (!TextUtils.isEmpty(email)){
            params.put("email",email.trim());
        }
        if (!TextUtils.isEmpty(nickName)){
            params.put("nickname",nickName.trim());
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/live/init"), new CoreNetCallback(new CallBack<WebinarInfoData>() {
            @Override
            public void onSuccess(WebinarInfoData webinarInfoData) {
                // The interact token is replaced on every successful init, so later interact
                // requests use the token from the most recent live or watch init.
                TokenManger.setInteractToken(webinarInfoData.interact.interact_token);
                if (TextUtils.isEmpty(TokenManger.getGrayId())){
                    TokenManger.setGrayId(webinarInfoData.webinar.userinfo.user_id);
                }

                // setDevice is given a null callback, so its outcome is not observed and does not
                // affect what the caller receives.
                InteractNetworkRequest.setDevice(webinarInfoData.interact.room_id,"1",null);
                // The caller is answered only after the tool-status request ends, using room_id
                // from the init reply.
                getRoomToolsState(webinarInfoData.interact.room_id, new CallBack<RoomToolsStatusData>() {
                    @Override
                    public void onSuccess(RoomToolsStatusData roomToolsStatusData) {
                        // The tool status is attached to the same WebinarInfoData object that is
                        // then passed to the caller.
                        webinarInfoData.roomToolsStatusData = roomToolsStatusData;
                        if (mCallBack != null) {
                            mCallBack.onSuccess(webinarInfoData);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mCallBack != null) {
                            mCallBack.onSuccess(webinarInfoData);
                        }
                    }
                });



            }

            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        },WebinarInfoData.class));
    }

    /**
     * 开始直播
     * @param webinatId 活动id
     * @param token 直播token
     * @param type 开始类型
     * @param mCallBack 回调
     */
    public static void liveStart(String webinatId,  String token, String type,CallBack mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        // webinar_id is trimmed, but live_token and start_type are sent untrimmed. Both are left
        // out when empty.
        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        if (!TextUtils.isEmpty(token)){
            params.put("live_token",token);
        }
        if (!TextUtils.isEmpty(type)){
            params.put("start_type",type);
        }
        // Untyped CoreNetCallback: the result is handed to mCallBack without decoding into a data
        // class.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/live/start"), new CoreNetCallback(mCallBack));
    }

    /**
     * 结束直播
     * @param webinatId 活动id
     * @param liveToken 直播token
     * @param type 结束类型
     * @param mCallBack 回调
     */
    public static void liveEnd(String webinatId,  String liveToken, String type,CallBack mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        // Same handling as liveStart, with end_type in place of start_type.
        if (TextUtils.isEmpty(webinatId)){
            params.put("webinar_id","");
        }else {
            params.put("webinar_id",webinatId.trim());
        }
        if (!TextUtils.isEmpty(liveToken)){
            params.put("live_token",liveToken);
        }
        if (!TextUtils.isEmpty(type)){
            params.put("end_type",type);
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/live/end"), new CoreNetCallback(mCallBack));
    }

    /**
     * 获取活动配置
     * @param webinatId 活动id
     * @param isNoCheck 是否不校验
     * @param mCallBack 回调
     */
    public static void getWebinarBaseInfo(String webinatId,   String isNoCheck,CallBack<WebinarBaseInfoData> mCallBack) {
        HashMap<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }

        // is_no_check is optional and trimmed; the flag is passed as the caller's string, not
        // converted.
        if (!TextUtils.isEmpty(isNoCheck)) {
            params.put("is_no_check", isNoCheck.trim());
        }

        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/webinar/info"), new CoreNetCallback(mCallBack, WebinarBaseInfoData.class));
    }


    /**
     * 获取观看信息
     * @param webinatId 活动Id
     * @param recordId 回放时的录制id
     * @param nickName 昵称
     * @param mEmail 邮箱
     * @param mPass  活动口令
     * @param myCallBack 回调
     */
    public static void getWatchInfo(String webinatId, String recordId, String nickName, String mEmail, String mPass, CallBack<WebinarInfoData> myCallBack) {
        // Same initBefore-then-init sequence: the gray id comes from initBefore when available,
        // and the watch init runs regardless of its outcome.
        initBefore(webinatId, new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                TokenManger.setGrayId(resp);
                getWatchInit( webinatId,recordId,nickName,mEmail,mPass, myCallBack);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getWatchInit( webinatId,recordId,nickName,mEmail,mPass, myCallBack);
            }
        });

    }

    /**
     * Posts the watch init and then chains three follow-ups in strict sequence: room tool status,
     * then watermark, then scrolling config. Each starts only after the previous one ends, and
     * each result is attached to the same WebinarInfoData before the caller is answered once.
     */
    private static void getWatchInit(String webinatId, String recordId, String nickName, String mEmail, String mPass, CallBack<WebinarInfoData> myCallBack){
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }

        // All four optional keys are trimmed and left out when empty. The access code goes under
        // "pass" here, whereas guestJoinWebinar sends it as "password".
        if (!TextUtils.isEmpty(recordId)) {
            params.put("record_id", recordId.trim());
        }

        if (!TextUtils.isEmpty(mEmail)) {
            params.put("email", mEmail.trim());
        }

        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickname", nickName.trim());
        }

        if (!TextUtils.isEmpty(mPass)) {
            params.put("pass", mPass.trim());
        }

        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/watch/sdk-init"), new CoreNetCallback(new CallBack<WebinarInfoData>() {
            @Override
            public void onSuccess(WebinarInfoData webinarInfoData) {
                // Token and gray-id handling match getLiveInit: the interact token is replaced,
                // and the gray id is filled only when none is stored.
                TokenManger.setInteractToken(webinarInfoData.interact.interact_token);
                if (TextUtils.isEmpty(TokenManger.getGrayId())){
                    TokenManger.setGrayId(webinarInfoData.webinar.userinfo.user_id);
                }
                InteractNetworkRequest.setDevice(webinarInfoData.interact.room_id,"1",null);
                // The nesting covers all four success/failure combinations of tool status and
                // watermark. Each path ends in the same getScrolling call, so the watermark is
                // requested whatever the tool status returned, and scrolling whatever the
                // watermark returned.
                getRoomToolsState(webinarInfoData.interact.room_id, new CallBack<RoomToolsStatusData>() {
                    @Override
                    public void onSuccess(RoomToolsStatusData roomToolsStatusData) {
                        webinarInfoData.roomToolsStatusData = roomToolsStatusData;
                        getWatermark(webinatId, new CallBack<WatermarkInfoData>() {
                            @Override
                            public void onSuccess(WatermarkInfoData watermarkInfoData) {
                                // Only successful follow-ups assign their field. A failed step
                                // leaves its field as this code found it, with no error marker.
                                webinarInfoData.watermarkInfoData =  watermarkInfoData;
                                getScrolling(webinatId, new CallBack<ScrollInfoData>() {
                                    @Override
                                    public void onSuccess(ScrollInfoData scrollInfoData) {
                                        webinarInfoData.scrollInfoData =scrollInfoData;
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        // Follow-up failures are swallowed. If tools succeed,
                                        // watermark fails and scrolling succeeds, the caller gets
                                        // onSuccess with roomToolsStatusData and scrollInfoData
                                        // set here, and watermarkInfoData not set.
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg) {
                                getScrolling(webinatId, new CallBack<ScrollInfoData>() {
                                    @Override
                                    public void onSuccess(ScrollInfoData scrollInfoData) {
                                        webinarInfoData.scrollInfoData =scrollInfoData;
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }
                                });
                            }
                        });

                    }

                    // Tool status failed: the chain continues with watermark and scrolling exactly
                    // as in the success branch, except that roomToolsStatusData is never assigned.
                    @Override
                    public void onError(int code, String msg) {
                        getWatermark(webinatId, new CallBack<WatermarkInfoData>() {
                            @Override
                            public void onSuccess(WatermarkInfoData watermarkInfoData) {
                                webinarInfoData.watermarkInfoData =  watermarkInfoData;
                                getScrolling(webinatId, new CallBack<ScrollInfoData>() {
                                    @Override
                                    public void onSuccess(ScrollInfoData scrollInfoData) {
                                        webinarInfoData.scrollInfoData =scrollInfoData;
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }
                                });
                            }

                            // Both tool status and watermark failed. Only scrolling can still add
                            // data, and the caller again gets onSuccess.
                            @Override
                            public void onError(int code, String msg) {
                                getScrolling(webinatId, new CallBack<ScrollInfoData>() {
                                    @Override
                                    public void onSuccess(ScrollInfoData scrollInfoData) {
                                        webinarInfoData.scrollInfoData =scrollInfoData;
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (myCallBack != null) {
                                            myCallBack.onSuccess(webinarInfoData);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });



            }

            @Override
            public void onError(int code, String msg) {
                // Only a failure of the watch init request itself is reported to the caller as
                // onError.
                if (myCallBack != null) {
                    myCallBack.onError(code,msg);
                }
            }
        },WebinarInfoData.class));
    }

    /**
     * 获取公告列表
     * @param mRoomId 房间号
     * @param mPage 页码
     * @param mPageSize 分页大小
     * @param myCallBack 回调
     */
    public static void getNoticeList(String mRoomId,int mPage,int mPageSize,CallBack<NoticeListInfoData> myCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // A page size of 0 falls back to 10. pos is mPage*mPageSize, so mPage counts from 0 here,
        // unlike getWebinarList: mPage 0 gives pos 0, and mPage 2 with size 0 gives limit 10 and
        // pos 20.
        if (mPageSize==0){
            mPageSize = 10;
        }
        // room_id is sent as given, without trimming or an empty fallback.
        map.put("room_id", mRoomId);
        map.put("limit", String.valueOf(mPageSize));
        map.put("pos", String.valueOf(mPage*mPageSize));
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "interacts/chat/get-announcement-list"), new CoreNetCallback(myCallBack,NoticeListInfoData.class));
    }


    /**
     * 获取水印配置
     * @param webinatId 活动id
     * @param myCallBack 回调
     */
    public static void getWatermark(String webinatId, CallBack<WatermarkInfoData> myCallBack) {
        // getWatchInit also calls this as the second step of its follow-up chain.
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/players/get-watermark-config"), new CoreNetCallback(myCallBack,WatermarkInfoData.class));
    }

    /**
     * 获取走马灯配置
     * @param webinatId 活动id
     * @param myCallBack 回调
     */
    public static void getScrolling(String webinatId, CallBack<ScrollInfoData> myCallBack) {
        // getWatchInit also calls this as the last step of its follow-up chain.
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/players/get-scrolling-screen-config"), new CoreNetCallback(myCallBack,ScrollInfoData.class));
    }

    /**
     * 获取统一免责弹窗
     * @param webinatId 活动id
     * @param myCallBack 回调
     */
    public static void getAgreement(String webinatId, CallBack<AgreementData> myCallBack) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }
        // The reply is decoded into AgreementData by CoreNetCallback.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/agreement/get-agreement"), new CoreNetCallback(myCallBack,AgreementData.class));
    }

    /**
     * 设置用户同意统一免责弹窗
     * @param webinatId 活动id
     * @param myCallBack 回调
     */
    public static void setUserAgreeAgreement(String webinatId, CallBack myCallBack) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }
        // Untyped callback: only webinar_id is sent, and the result reaches myCallBack without a
        // data class.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/agreement/set-user-agree"), new CoreNetCallback(myCallBack));
    }

    /**
     * 创建录制记录
     * @param webinatId 活动id
     * @param myCallBack 回调
     */
    public static void createRecord(String webinatId, CallBack<CreateRecordData> myCallBack) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }
        // The reply is decoded into CreateRecordData by CoreNetCallback.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/record/live-create-record"), new CoreNetCallback(myCallBack,CreateRecordData.class));
    }

    /**
     * 设置默认回放
     * @param mRecordId 录制记录Id
     * @param myCallBack 回调
     */
    public static void setDefaultRecord(String mRecordId, CallBack<ScrollInfoData> myCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // A blank record id is sent as an empty string, and others are trimmed.
        if (TextUtils.isEmpty(mRecordId)) {
            params.put("record_id", "");
        } else {
            params.put("record_id", mRecordId.trim());
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/record/set-default"), new CoreNetCallback(myCallBack, ScrollInfoData.class));
    }

    /**
     * 上传base64格式图片
     * @param mUrl 图片base64数据
     * @param mCallBack 回调
     */
    public static void uploadFile(String mUrl, CallBack<String> mCallBack) {
        // The base64 data is sent in resfile and passes through untrimmed. path, type and method
        // are fixed, so every upload is a base64 image under the webinars/img_url path.
        HashMap<String, String> params = new HashMap<>();
        params.put("path","webinars/img_url");
        params.put("resfile",mUrl);
        params.put("type","image");
        params.put("method","base64");

        // The body is parsed by hand so the caller receives just the uploaded image address,
        // data.domain_url, as a string.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "commons/upload/index"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                String imgUrl = "";
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    int code = jsonObject.optInt("code");
                    // Code 200 without a data object reports "upload image error". Any other code
                    // reports the reply's msg with that code.
                    if (code == 200) {
                        if (dataObject != null){
                            imgUrl = dataObject.optString("domain_url");
                        }else {
                            if (mCallBack != null) {
                                mCallBack.onError(code,"upload image error");
                            }
                            return;
                        }
                    }else {
                        if (mCallBack != null) {
                            mCallBack.onError(code,jsonObject.optString("msg"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mCallBack != null) {
                    mCallBack.onSuccess(imgUrl);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        }));
    }

    /**
     * 获取活动语言配置
     * @param webinatId 活动id
     * @param myCallBack 回调
     */
    public static void getActivityLanguage(String webinatId, CallBack<LanguageListData> myCallBack) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(webinatId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", webinatId.trim());
        }
        // The reply is decoded into LanguageListData by CoreNetCallback.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/webinar-language/get-list"), new CoreNetCallback(myCallBack, LanguageListData.class));
    }


    /**
     * 刷新token
     * @param mCallBack 回调
     */
    public static void refreshToken(CallBack<String> mCallBack) {
        // No parameters of its own are sent; getSignParam receives null, and the request relies on
        // whatever getBaseRequest adds.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(null), "users/user/refresh-token"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    int code = jsonObject.optInt("code");
                    // The callback runs before TokenManger.setToken. Code inside onSuccess that
                    // reads TokenManger still sees the previous token; the new one arrives as the
                    // argument.
                    if (code == 200 && dataObject != null) {
                        if (mCallBack!=null){
                            mCallBack.onSuccess(dataObject.optString("token"));
                        }
                        TokenManger.setToken(dataObject.optString("token"));
                    } else if (mCallBack != null) {
                        mCallBack.onError(code,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallBack != null) {
                        mCallBack.onError(-1,e.getMessage());
                    }
                }

            }

            // A failed refresh is passed on to mCallBack through onError.
            @Override
            public void onError(int code, String msg) {
                if (mCallBack != null) {
                    mCallBack.onError(code,msg);
                }
            }
        }));
    }

    /**
     * 调用接口获取shareinfo参数用于分享
     * @param mWebinarId
     * @param myCallBack
     */
    public static void getShareInfo(String mWebinarId,CallBack<String> myCallBack) {
        // A blank id is sent as an empty string, and others are trimmed.
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(mWebinarId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", mWebinarId.trim());
        }
        // The raw body is passed through undecoded, so the caller parses the share info itself.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/share/info"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                if (myCallBack != null) {
                    myCallBack.onSuccess(resp);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (myCallBack != null) {
                    myCallBack.onError(code,msg);
                }
            }
        }));
    }

    /**
     * 获取特权角色名称
     * @param mWebinarId 活动Id
     * @param myCallBack 回调
     */
    public static void getRoleName(String mWebinarId,CallBack<RoleNameData> myCallBack) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(mWebinarId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", mWebinarId.trim());
        }
        // The reply is decoded into RoleNameData by CoreNetCallback.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/privilege/get-role-name"), new CoreNetCallback(myCallBack,RoleNameData.class));
    }

    /**
     * 编辑特权角色名称
     * @param mWebinarId 活动Id
     * @param mType 角色类型
     * @param mName 要编辑的名称
     * @param myCallBack 回调
     */
    public static void editRoleName(String mWebinarId, String mType, String mName,CallBack<RoleNameData> myCallBack) {
        // webinar_id, type and name are all sent on every call, with empty strings for blank
        // inputs and trimmed values otherwise.
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(mWebinarId)) {
            params.put("webinar_id", "");
        } else {
            params.put("webinar_id", mWebinarId.trim());
        }

        if (TextUtils.isEmpty(mType)) {
            params.put("type", "");
        } else {
            params.put("type", mType.trim());
        }

        if (TextUtils.isEmpty(mName)) {
            params.put("name", "");
        } else {
            params.put("name", mName.trim());
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "webinars/privilege/edit-role-name"), new CoreNetCallback(myCallBack,RoleNameData.class));
    }

    /**
     * 获取用户权限列表
     * @param userId 用户id
     * @param callBack 回调
     */
    public static void getConfigList(String webinarId,String userId,CallBack<String> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // scene_id is fixed at "2", and webinar_user_id is set from userId untrimmed, possibly as
        // null. webinar_id is added only when both webinarId and userId are non-empty.
        map.put("scene_id", "2");
        map.put("webinar_user_id", userId);
        if (!TextUtils.isEmpty(webinarId)&&!TextUtils.isEmpty(userId)){
            map.put("webinar_id", webinarId);
            map.put("webinar_user_id", userId);
        }
        // The permission list is handed back as the raw body, without decoding.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "users/permission/get-config-list"), new CoreNetCallback(new CallBack<String>() {
            @Override
            public void onSuccess(String resp) {
                if (callBack != null) {
                    callBack.onSuccess(resp);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code,msg);
                }
            }
        }));
    }

    /**
     * 获取标签列表
     * @param webinarId 活动 id
     * @param keyword 标签名称
     * @param pos 获取记录起始位置
     * @param limit 获取记录条数
     * @param callBack 回调
     */
    public static void getLabelList(String webinarId, String keyword, String pos, String limit,CallBack<LabelListInfoData> callBack) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(webinarId)) {
            map.put("webinar_id", "");
        } else {
            map.put("webinar_id", webinarId.trim());
        }

        // The keyword is sent as "name" untrimmed. pos and limit are passed through as strings,
        // each left out when empty.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("name", keyword);
        }

        if (!TextUtils.isEmpty(pos)) {
            map.put("pos", pos);
        }

        if (!TextUtils.isEmpty(limit)) {
            map.put("limit", limit);
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "webinars/label/get-list"), new CoreNetCallback(callBack,LabelListInfoData.class));
    }

    /**
     * 创建标签
     * @param name 标签名称
     * @param callBack 回调
     */
    public static void createLabelList(String name,CallBack<String> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // name is sent on every call: an empty string when blank, and trimmed otherwise.
        if (TextUtils.isEmpty(name)) {
            map.put("name", "");
        } else {
            map.put("name", name.trim());
        }

        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "webinars/label/create"), new CoreNetCallback(callBack));
    }
}
