/*
 * Fetches a webinar's details over the network for the host, director-seat and viewer flows, and
 * turns the server reply into a WebinarInfo that is handed to the caller after a chain of
 * follow-up requests. A successful info reply goes to dealResponse, which fills WebinarInfo,
 * optionally stores the user record, starts beautify initialisation and a login report, then
 * fetches filter words. Viewers next fetch the notice list, and both paths end by fetching role
 * names before onWebinarInfoLoaded fires. Errors from the first request are posted to the main
 * thread through the shared Handler, while the smaller director and base-info calls just forward
 * results.
 */
package com.pelvador.business.data;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvador.beautify.IVHBeautifyInitListener;
import com.pelvador.beautify.VHBeautifyKit;
import com.pelvador.business.R;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.VHEventManager;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.support.VHSupportUtils;
import com.pelvador.framework.PelvadorBaseSDK;
import com.pelvador.httpclient.utils.OKHttpUtils;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DirectorSeatListData;
import com.pelvador.vhss.data.NoticeListInfoData;
import com.pelvador.vhss.data.RoleNameData;
import com.pelvador.vhss.data.WebinarBaseInfoData;
import com.pelvador.vhss.data.WebinarInfoData;
import com.pelvador.vhss.network.ActivityNetworkRequest;
import com.pelvador.vhss.network.ChatNetworkRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebinarInfoRemote {
    /**
     * Lazily created singleton; mDelivery is created in the same step, so any instance that exists
     * already has a main-thread Handler for its error callbacks.
     */
    private static WebinarInfoRemote INSTANCE = null;
    private static Handler mDelivery;
    private static final String TAG = WebinarInfoRemote.class.getName();

    /**
     * The first call creates both the instance and the main-looper Handler. The constructor is
     * private, so every instance comes from here and mDelivery is set before any request can call
     * back.
     */
    public static WebinarInfoRemote getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebinarInfoRemote();
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return INSTANCE;
    }


    private WebinarInfoRemote() {
    }

    /**
     * 获取发起端活动信息（邀请码为空）
     */
    public void getBroadcastWebinarInfo(String webinar_id, String access_token, String passwordKey, String nickname, String vhallid,
                                        final WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // Delegates to the full overload with an empty invite code; everything else passes through
        // unchanged.
        getBroadcastWebinarInfo(webinar_id, access_token, "", passwordKey, nickname, vhallid, callback);
    }

    /**
     * 通过导播台麦位获取活动信息
     */
    public void getCloudBroadcastWebinarInfo(String webinar_id, String key, final WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // On success the uid and access token passed on are empty, so dealResponse sets
        // broadcastToken to its placeholder value. isSave is true and isWatch is false, as for a
        // host.
        ActivityNetworkRequest.getDirectorSeatInfo(webinar_id, key, new CallBack<WebinarInfoData>() {
            @Override
            public void onSuccess(WebinarInfoData result) {
                dealResponse(true, false, "", "", result, callback);
                // dealResponse finishes its work asynchronously, so this collection is sent before
                // the caller's callback has fired.
                LogReporter.getInstance().onCollection("2002", false, null);
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                // Errors are moved to the main thread before the error is recorded, collected and
                // passed to the callback.
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        LogReporter.getInstance().setErr(errorMsg);
                        LogReporter.getInstance().onCollection("2002", false, null);
                        PelvadorCallback.ErrorCallback(callback, errorCode, errorMsg);
                    }
                });
            }
        });
    }

    public void getBaseWebinarInfo(String webinar_id, final RequestDataCallback callBack) {
        ActivityNetworkRequest.getWebinarBaseInfo(webinar_id, "0", new CallBack<WebinarBaseInfoData>() {
            @Override
            public void onSuccess(WebinarBaseInfoData result) {
                // dealBaseResponse builds only a small WebinarInfo. A null callBack drops the
                // result silently.
                if (null != callBack) dealBaseResponse(result, callBack);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors go straight to the callback without being posted through mDelivery.
                if (null != callBack) callBack.onError(errorCode, errorMsg);
            }
        });
    }

    public void getDirectorStatus(String webinar_id, final RequestDataCallback callBack) {
        // Passes the raw string result through untouched; parsing is left to the caller.
        ActivityNetworkRequest.getDirectorStatus(webinar_id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != callBack) callBack.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callBack) callBack.onError(errorCode, errorMsg);
            }
        });

    }

    public void getDirectorStreamStatus(String webinar_id, final RequestDataCallback callBack) {
        // Same pass-through pattern as getDirectorStatus: no parsing or thread switch.
        ActivityNetworkRequest.getDirectorStreamStatus(webinar_id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != callBack) callBack.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callBack) callBack.onError(errorCode, errorMsg);
            }
        });
    }

    public void getDirectorSeatList(String webinar_id, final RequestDataCallback callBack) {
        // The DirectorSeatListData object is handed over as is.
        ActivityNetworkRequest.getDirectorSeatList(webinar_id, new CallBack<DirectorSeatListData>() {
            @Override
            public void onSuccess(DirectorSeatListData result) {
                if (null != callBack) callBack.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callBack) callBack.onError(errorCode, errorMsg);
            }
        });
    }

    public void directorSelectSeat(String webinar_id, String seat, final RequestCallback callBack) {
        // The client identifier sent with the seat choice is "android_sdk_" followed by the SDK's
        // getmIMEI() value. Success reports no payload.
        ActivityNetworkRequest.directorSelectSeat(webinar_id, seat, "android_sdk_" + PelvadorSDK.getmIMEI(), new CallBack() {
            @Override
            public void onSuccess(Object result) {
                if (null != callBack) callBack.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callBack) callBack.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取发起端活动信息
     */
    public void getBroadcastWebinarInfo(String webinar_id, final String access_token, String inviteCode, String passwordKey, String nickname, final String vhallid, final WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // The host path passes vhallid and access_token into dealResponse. Only this path and the
        // seat path can produce a broadcastToken other than the placeholder.
        ActivityNetworkRequest.getLiveInfo(webinar_id, inviteCode, passwordKey, nickname, new CallBack<WebinarInfoData>() {
            @Override
            public void onSuccess(WebinarInfoData result) {
                dealResponse(true, false, vhallid, access_token, result, callback);
                LogReporter.getInstance().onCollection("2002", false, null);

            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        LogReporter.getInstance().setErr(errorMsg);
                        LogReporter.getInstance().onCollection("2002", false, null);
                        PelvadorCallback.ErrorCallback(callback, errorCode, errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 获取观看页信息
     */
    public void getWatchWebinarInfo(String webinar_id, String watch_token, String nickname, String roleName, String vhallid, String user_id, final WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // Defaults isSave to true, so the joined user's record is stored.
        getWatchWebinarInfo(true, webinar_id, watch_token, nickname, roleName, vhallid, user_id, callback);
    }

    /**
     * 获取观看页信息
     *
     * @param isSave 是否保存用户信息
     */
    public void getWatchWebinarInfo(final boolean isSave, final String webinar_id, final String watch_token, final String nickname, final String roleName, final String vhallid, final String user_id, final WebinarInfoDataSource.LoadWebinarInfoCallback callback) {

        // Null user_id, nickname and roleName are sent as empty strings, so the request never
        // carries a null for them.
        ActivityNetworkRequest.getWatchInfo(webinar_id, user_id == null ? "" : user_id, watch_token, nickname == null ? "" : nickname, roleName == null ? "" : roleName, new CallBack<WebinarInfoData>() {
            @Override
            public void onSuccess(WebinarInfoData result) {
                // isWatch is true, which marks the stored user as audience and routes the chain
                // through the notice list; the access token is always empty here.
                dealResponse(isSave, true, vhallid, "", result, callback);
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the host paths, no error text is recorded; an empty JSON object
                        // is sent with the collection.
                        LogReporter.getInstance().onCollection("2004", false, new JSONObject());
                        PelvadorCallback.ErrorCallback(callback, errorCode, errorMsg);
                    }
                });
            }
        });


    }


    private void dealBaseResponse(WebinarBaseInfoData result, RequestDataCallback callback) {
        // When PelvadorSDK.versionBall is set, every result is turned into error 20022 with the
        // server-error text and nothing is built.
        if (PelvadorSDK.versionBall) {
            if (null != callback)
                callback.onError(20022, PelvadorSDK.mContext.getString(R.string.error_server));
            return;
        }
        // Copies only the room-type fields from the base reply. is_new_version is fixed at 3,
        // matching dealResponse.
        WebinarInfo webinarInfo = new WebinarInfo();
        webinarInfo.webinar_show_type = result.webinar_show_type;
        webinarInfo.is_new_version = 3;
        webinarInfo.inav_num = result.inav_num;
        webinarInfo.no_delay_webinar = result.no_delay_webinar;
        webinarInfo.is_director = result.is_director;
        webinarInfo.webinar_type = result.webinar_type;
        // The numeric status is converted to its string form by getStatusStr, the same conversion
        // dealResponse uses.
        webinarInfo.status = WebinarInfoData.getStatusStr(result.status);
        if (null != callback) callback.onSuccess(webinarInfo);
    }

    private void dealResponse(boolean isSave, boolean isWatch, String uid, String access_token, final WebinarInfoData result, final WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // Same versionBall gate as dealBaseResponse: the callback gets error 20022 and no field,
        // user record or follow-up request is produced.
        if (PelvadorSDK.versionBall) {
            if (null != callback)
                callback.onError(20022, PelvadorSDK.mContext.getString(R.string.error_server));
            return;
        }
        final WebinarInfo webinarInfo = new WebinarInfo();
        // Bulk copy first; the explicit assignments below then overwrite or add fields, so their
        // order over this call matters.
        webinarInfo.setWebinarInfoData(result);
        // If the SDK user id is empty, join_id is used instead. At this point join_id holds only
        // what setWebinarInfoData set, because the explicit copy from join_info comes a few lines
        // later.
        LogReporter.getInstance().setUserid("".equals(PelvadorSDK.getUserId()) ? webinarInfo.join_id : PelvadorSDK.getUserId());
        // Both mute flags start from the personal gag flag. The room-tools block below can later
        // force chatforbid on for an all-member ban.
        webinarInfo.chatforbid = result.join_info.is_gag == 1;
        webinarInfo.chatOwnForbid = result.join_info.is_gag == 1;//默认个人禁言和全员禁言一致
        webinarInfo.webinar_id = result.webinar.id;
        webinarInfo.vss_room_id = result.interact.room_id;
        webinarInfo.join_id = result.join_info.getJoin_id();
        webinarInfo.user_id = result.join_info.third_party_user_id;
        webinarInfo.role_name = result.join_info.role_name;
        webinarInfo.webinar_show_type = result.webinar.webinar_show_type;
        // -1 in the webinar object means no show type there, so the top-level value is used.
        if (webinarInfo.webinar_show_type == -1) {
            webinarInfo.webinar_show_type = result.webinar_show_type;
        }
        webinarInfo.cheat_num = result.cheat_num;
        webinarInfo.versionType = "6.4.1";
        webinarInfo.cast_screen = result.cast_screen;
        // Only mode "3" marks the room as interactive ("1"); any other mode, including null, gives
        // "0".
        webinarInfo.is_interact = TextUtils.equals(result.webinar.mode, "3") ? "1" : "0";
        webinarInfo.is_new_version = 3;
        webinarInfo.inav_num = result.webinar.inav_num;
        webinarInfo.no_delay_webinar = result.webinar.no_delay_webinar;
        webinarInfo.is_director = result.webinar.is_director;
        webinarInfo.permission = result.permission;
        // Mode "1" selects layout 2. Every other mode, including null, selects layout 3.
        if ("1".equals(result.webinar.mode)) {
            webinarInfo.layout = 2;
        } else {
            webinarInfo.layout = 3;
        }
        //麦位名称
        if (result.seatBean != null)
            webinarInfo.seatName = result.seatBean.name;
        webinarInfo.director_stream = result.director_stream;//判断当前导播台是不是开播的

        //初始化美颜
        PelvadorBaseSDK.getInstance().initBeautify(result.interact.paas_access_token, new IVHBeautifyInitListener() {
            @Override
            public void onSuccess() {
                VHBeautifyKit.getInstance().setBeautifyEnable(true);//设置默认开启美颜
                L.v("initBeautify", "onSuccess");
                VHEventManager.share().notifyEvent(301, "initBeautify onSuccess", "", null);
            }

            @Override
            public void onError(int i, String s) {
                VHEventManager.share().notifyEvent(i, s, "", null);
                L.e("initBeautify", "onError  msg:   " + s);
            }
        });

        webinarInfo.webinar_type = result.webinar.mode;
        webinarInfo.status = WebinarInfoData.getStatusStr(result.webinar.type);
        // An empty or null token becomes the literal "access_token", so broadcastToken is never
        // empty.
        webinarInfo.broadcastToken = TextUtils.isEmpty(access_token) ? "access_token" : access_token;
        final UserInfoData userInfoOnline;
        // The SSO branch is taken only when ssoBean exists and enabled is 1. It adds kick_id and
        // an id built from getmIMEI() followed by the webinar id. An empty role name defaults to
        // "2" in both branches.
        if (result.ssoBean != null && result.ssoBean.enabled == 1) {
            //sso
            userInfoOnline = new UserInfoData(result.join_info.third_party_user_id
                    , result.join_info.nickname
                    , VHSupportUtils.getHeaderIcon(result)
                    , !TextUtils.isEmpty(result.join_info.role_name) ? result.join_info.role_name : "2"
                    , "3"
                    , "1"
                    , String.valueOf(result.join_info.is_gag)
                    , result.ssoBean.kick_id
                    , PelvadorSDK.getmIMEI() + result.webinar.id);
            // Viewer requests mark the user as audience; host and seat requests clear it.
            if (isWatch) {
                (userInfoOnline).audience = true;
            } else {
                (userInfoOnline).audience = false;
            }
            (userInfoOnline).setPrivacies(result.join_info.privacies);
            // The SSO record is stored in its online string form, and only when isSave is true.
            if (isSave)
                com.pelvador.framework.PelvadorSDK.getInstance().setUserInfo(userInfoOnline.onlineToString());
        } else {
            //非sso
            userInfoOnline = new UserInfoData(result.join_info.third_party_user_id
                    , result.join_info.nickname
                    , VHSupportUtils.getHeaderIcon(result)
                    , !TextUtils.isEmpty(result.join_info.role_name) ? result.join_info.role_name : "2"
                    , "3"
                    , "1"
                    , String.valueOf(result.join_info.is_gag));

            if (isWatch) {
                (userInfoOnline).setAudience(true);
            } else {
                (userInfoOnline).setAudience(false);
            }
            (userInfoOnline).setPrivacies(result.join_info.privacies);
            // The non-SSO record is stored as JSON instead, again only when isSave is true.
            if (isSave)
                com.pelvador.framework.PelvadorSDK.getInstance().setUserInfo(userInfoOnline.toJsonString());
        }
        // switch_id is left unset when the reply has no switch data.
        if (result.switchBean != null)
            webinarInfo.switch_id = result.switchBean.switch_id;
        if (result.roomToolsStatusData != null) {
            webinarInfo.use_doc = result.roomToolsStatusData.is_doc;
            webinarInfo.question_status = result.roomToolsStatusData.question_status;
            webinarInfo.hands_up = String.valueOf(result.roomToolsStatusData.is_handsup);
            // An all-member ban forces chatforbid on even when the user is not personally muted.
            // Without the ban, chatforbid keeps the personal value and chatAllForbid is untouched.
            if (result.roomToolsStatusData.all_banned == 1) {
                webinarInfo.chatforbid = true;
                webinarInfo.chatAllForbid = true;
            }
            webinarInfo.question_name = result.roomToolsStatusData.question_name;
            webinarInfo.private_chat_status = result.roomToolsStatusData.private_chat_status;
            webinarInfo.chat_status = result.roomToolsStatusData.chat_status;
            webinarInfo.qa_status = result.roomToolsStatusData.qa_status;
            webinarInfo.is_adi_watch_doc = result.roomToolsStatusData.is_adi_watch_doc;
            webinarInfo.is_open_switch = result.roomToolsStatusData.is_open_switch;
        }
        // A Watermark is always attached, so callers never see null. When the watermark is absent
        // or not open it keeps its defaults.
        WebinarInfo.Watermark watermark = new WebinarInfo.Watermark();
        if (result.watermarkInfoData != null && result.watermarkInfoData.watermark_open == 1) {

            // The server gives alpha as a percentage; multiplying by 0.01 maps it to 0..1, for
            // example 80 becomes 0.8.
            watermark.imgAlpha = (float) (result.watermarkInfoData.img_alpha * 0.01);
            watermark.imgUrl = result.watermarkInfoData.img_url;
            watermark.imgPosition = result.watermarkInfoData.img_position;
        }
        webinarInfo.watermark = watermark;
        //REPORT
        if (result.report_data != null) {
            // Report data is also pushed into the shared LogInfo singleton, so later log entries
            // carry these ids and the biz id.
            webinarInfo.report_extra = result.report_data.report_extra;
            LogInfo.getInstance().setExtraData(webinarInfo.report_extra);
            LogInfo.getInstance().vfid = result.report_data.vfid;
            LogInfo.getInstance().vid = result.report_data.vid;
            LogInfo.getInstance().guid = result.report_data.guid;
            LogInfo.getInstance().setSaasHasBiz(true, result.report_data.biz_id);
        }
        if (result.pv != null) {
            // Real, virtual and displayed page-view counts are copied only when pv is present.
            webinarInfo.pv = result.pv.real;
            webinarInfo.pvVirtual = result.pv.virtual;
            webinarInfo.pvShow = result.pv.show;
        }
        if (result.online != null) {
            // Online counts follow the same rule: they are left unset when online is missing.
            webinarInfo.online = result.online.real;
            webinarInfo.onlineVirtual = result.online.virtual;
            webinarInfo.onlineShow = result.online.show;

        }

        // Runs after webinar_id and join_id are final, since report skips an empty webinar id and
        // the token carries both.
        report(webinarInfo);

        // Both outcomes continue the chain, so a failed keyword fetch still reaches the caller,
        // just with an unset filter list.
        ChatNetworkRequest.getKeyword(result.interact.room_id, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                List<String> filterWordList = new ArrayList<>();
                try {
                    // A reply without "data" throws and leaves the list empty. A malformed entry
                    // stops parsing but keeps the words already added, and the list is assigned
                    // either way.
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.getJSONObject("data");
                    JSONArray filters = data.optJSONArray("list");
                    if (filters != null)
                        for (int j = 0; j < filters.length(); j++) {
                            // Each entry is re-parsed from its string form. An entry without
                            // "name" adds an empty string because optString defaults to "".
                            JSONObject filter = new JSONObject(filters.optString(j));
                            String word = filter.optString("name");
                            filterWordList.add(word);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webinarInfo.filters = filterWordList;
                //获取身份列表
                if (!isWatch) {
                    dealGetRoleName(callback, result, webinarInfo);
                } else {
                    dealGetNoticeList(callback, result, webinarInfo);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                //获取身份列表
                if (!isWatch) {
                    dealGetRoleName(callback, result, webinarInfo);
                } else {
                    dealGetNoticeList(callback, result, webinarInfo);
                }
            }
        });


    }

    private void dealGetNoticeList(final WebinarInfoDataSource.LoadWebinarInfoCallback callback, final WebinarInfoData result, final WebinarInfo webinarInfo) {
        // Only the first entry of the returned list is used as the current notice.
        ActivityNetworkRequest.getNoticeList(result.interact.room_id, 0, 100, new CallBack<NoticeListInfoData>() {
            @Override
            public void onSuccess(NoticeListInfoData noticeList) {
                // An empty or null list leaves notice unset, while the error path below sets an
                // empty Notice, so callers must handle both.
                if (noticeList != null && noticeList.list != null && noticeList.list.size() > 0) {

                    WebinarInfo.Notice notice = new WebinarInfo.Notice();
                    if (noticeList.list.get(0).content != null) {
                        notice.content = noticeList.list.get(0).content.content;
                    }
                    // The publish time is copied even when the entry has no content, so a Notice
                    // can have a time but no text.
                    notice.publish_release_time = noticeList.list.get(0).created_at;

                    webinarInfo.notice = notice;
                }
                dealGetRoleName(callback, result, webinarInfo);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                webinarInfo.notice = new WebinarInfo.Notice();
                dealGetRoleName(callback, result, webinarInfo);
            }
        });

    }

    private void dealGetRoleName(final WebinarInfoDataSource.LoadWebinarInfoCallback callback, final WebinarInfoData result, final WebinarInfo webinarInfo) {
        // Last step of the chain; this is where onWebinarInfoLoaded is called. Success passes the
        // role data's string form, while failure attaches an empty RoleNameData and passes the raw
        // reply's string form.
        ActivityNetworkRequest.getRoleName(result.webinar.id, new CallBack<RoleNameData>() {
            @Override
            public void onSuccess(RoleNameData roleNameData) {
                if (roleNameData != null) {
                    webinarInfo.roleNameData = roleNameData;
                    callback.onWebinarInfoLoaded(roleNameData.toString(), webinarInfo);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                webinarInfo.roleNameData = new RoleNameData();
                callback.onWebinarInfoLoaded(result.toString(), webinarInfo);
            }
        });
    }


    /**
     * Sends a login report without waiting for it. It is skipped when the webinar is null,
     * reportUrl is empty or the webinar id is empty. id is "Android" plus the current millis, s is
     * a fresh random UUID, and the token is URI-encoded.
     */
    private static void report(WebinarInfo webinar) {
        String url = PelvadorSDK.reportUrl;

        if (webinar == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(webinar.webinar_id))
            return;

        String token = getToken(webinar);
        url = String.format("%s/login?k=%s&id=%s&s=%s&token=%s", url, "606001", "Android" + System.currentTimeMillis(), UUID.randomUUID().toString(), Uri.encode(token));
        RequestBody body = null;
        // A GET with a null body. Failures are ignored and successful responses are only closed to
        // release the connection.
        Request request = new Request.Builder().url(url).method("GET", body).build();
        okhttp3.Call call = OKHttpUtils.createOkClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public final void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                response.close();
            }
        });

    }

    /**
     * Written to the token's "os" field.
     */
    private static final String ANDROID = "10";
    /**
     * Written to the token's "type" field.
     */
    private static final String SDK = "6";

    /**
     * Builds the token as a JSON object encoded to Base64 with NO_WRAP, so it has no line breaks.
     * If a put fails, whatever was added so far is still encoded.
     */
    private static String getToken(WebinarInfo webinar) {
        JSONObject map = new JSONObject();
        try {
            map.put("user_id", webinar.join_id);
            map.put("webinar_id", webinar.webinar_id);
            // t_start and entry_time each call dateToString separately, so they can differ when a
            // second boundary passes between the calls.
            map.put("t_start", dateToString());
            map.put("os", ANDROID);
            // ANDROID_ID is read twice; a null or empty value is replaced by "".
            map.put("device_id", TextUtils.isEmpty(Settings.Secure.getString(PelvadorSDK.mContext.getContentResolver(), Settings.Secure.ANDROID_ID)) ? "" : Settings.Secure.getString(PelvadorSDK.mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            map.put("type", SDK);
            map.put("user_agent", "" + "user_agent");
            map.put("entry_time", dateToString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonJMap = map.toString();
        // getBytes uses the platform default charset before Base64 encoding.
        String encodeToString = new String(Base64.encode(jsonJMap.getBytes(), Base64.NO_WRAP));
        return encodeToString;
    }

    /**
     * 24-hour, second-precision pattern used by dateToString.
     */
    public static final String TIME_PATTERN3 = "yyyy-MM-dd HH:mm:ss";


    /**
     * A new formatter is made on each call using the default locale and time zone. If formatting
     * throws, an empty string is returned rather than an exception.
     */
    public static String dateToString() {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern(TIME_PATTERN3);
        Date date = new Date();
        String dataString = "";
        try {
            dataString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataString;
    }
}
