/*
 * Implements the user-info data source against remote services: login goes through the account
 * API, while chat, custom broadcasts, comments and questions are sent as form posts through
 * HttpDataSource. The local storage methods do nothing, and the local getters return null. Results
 * are moved onto the main thread through a Handler on the main looper. That Handler is created
 * together with the singleton in getInstance, so it exists only after getInstance has been called.
 * For comment and question replies, the JSON "code" decides the outcome: 200 is success and any
 * other value is passed to ErrorCallback with "msg". Transport failures are reported as 20002.
 */
package com.pelvador.business.data.source.newremote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.HttpDataSource;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.UserInfoData;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.VhssUserInfoData;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoNewSource implements UserInfoDataSource {

    private UserInfoNewSource() {

    }

    /**
     * Lazily created singleton; getInstance is the only place that assigns it.
     */
    private static UserInfoNewSource INSTANCE = null;
    /**
     * Main-thread Handler shared by all callbacks in this class; it stays null until the first
     * getInstance call.
     */
    private static Handler mDelivery = null;

    /**
     * Creates the instance and the Handler in the same step, so every instance returned here has a
     * Handler available for posting results.
     */
    public static UserInfoNewSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserInfoNewSource();
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return INSTANCE;
    }

    @Override
    public void saveUserInfo(Context context, UserInfo userInfo) {

    }


    @Override
    public void getUserInfoFromRemote(final String account, String password, final UserInfoCallback callback) {
        // On success the result is posted to the main thread before it is converted. On error the
        // failure is forwarded directly on the thread the login callback runs on, as code 20002
        // with the API's message.
        PelvadorNetApiFactory.createAccountApi().login(account, password, null, new CallBack<VhssUserInfoData>() {
            @Override
            public void onSuccess(final VhssUserInfoData result) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        dealLoginResponse(result, account, callback);
                    }
                });

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                PelvadorCallback.ErrorCallback(callback, 20002, errorMsg);
            }
        });
    }


    @Override
    public UserInfo getUserInfoFromLocal(Context context) {
        return null;
    }

    @Override
    public void saveAppkey(Context mContext, String appkey) {

    }

    @Override
    public String getAppkey(Context mContext) {
        return null;
    }

    @Override
    public void clearUserInfo(Context context) {

    }

    /**
     * Builds a UserInfo from the login result plus the account the caller typed in. A null
     * callback returns early, which also skips updating the SDK user info below.
     */
    private void dealLoginResponse(final VhssUserInfoData userInfo, String account, final UserInfoCallback callback) {
        if (callback == null) {
            return;
        }
        UserInfo info = new UserInfo();
        info.user_id = userInfo.user_id;
        info.account = account;
        info.avatar = userInfo.avatar;
        info.nick_name = userInfo.nick_name;

        callback.onSuccess(info);

        // This runs after onSuccess returns, so PelvadorSDK user info read inside onSuccess still
        // holds the previous value. The flag strings are passed as they stand.
        PelvadorSDK.getInstance().setUserInfo(new UserInfoData(info.user_id, info.nick_name, info.avatar, "2", "1", "1", "0").toJsonString());
    }


    @Override
    public void sendChat(final String roomId, String token, String content, final RequestCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The chat text is wrapped as {"text": content} and sent under "data" with event "msg".
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("event", "msg")
                .add("data", obj.toString())
                .build();
        HttpDataSource.post(roomId, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed unread. Any HTTP response, whatever its status, is reported
                // as success; only an IOException takes the error path.
                response.close();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        });

    }

    @Override
    public void sendCustom(String webinar_id, String token, JSONObject data, final RequestCallback callback) {
        FormBody requestBody;
        // A null or empty data object is replaced by a wrapper. For example, data null is sent as
        // {"data":{}}, while data {"a":1} is sent as {"a":1} unchanged.
        if (data == null || data.length() <= 0) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("data", new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestBody = new FormBody.Builder()
                    .add("app_name", "pelvador")
                    .add("token", token)
                    .add("event", "custom_broadcast")
                    .add("data", obj.toString())
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("app_name", "pelvador")
                    .add("token", token)
                    .add("event", "custom_broadcast")
                    .add("data", data.toString())
                    .build();
        }

        HttpDataSource.post(webinar_id, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    @Override
    public void sendComment(String webinarId, String comment, String userId, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("webinar_id", webinarId);
        params.put("content", comment);
        params.put("user_id", userId);
        // The reply is judged twice: first by the HTTP status, then by the JSON "code" field in
        // the body.
        HttpDataSource.post("user/send-comment", "send-comment", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, because the posted Runnable only
                // receives the resulting string.
                String resultStr = response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: HTTP 200 with body {"code":401,"msg":"x"} gives
                        // ErrorCallback(callback, 401, "x"). A body with no "code" field makes
                        // optInt return 0, so it is reported as an error with code 0. A non-200
                        // HTTP status reports the HTTP code and reason phrase instead.
                        if (response.code() == 200) {
                            try {
                                JSONObject obj = new JSONObject(resultStr);
                                String msg = obj.optString("msg");
                                int code = obj.optInt("code");
                                if (code == 200) {
                                    callback.onSuccess();
                                } else {
                                    PelvadorCallback.ErrorCallback(callback, code, msg);
                                }
                            } catch (JSONException e) {
                                PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                                e.printStackTrace();
                            } catch (Exception e) {
                                PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            PelvadorCallback.ErrorCallback(callback, response.code(), response.message());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void sendQuestion(String templateId, String webinarId, String content, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", templateId);
        params.put("webinar_id", webinarId);
        params.put("content", content);
        HttpDataSource.post("question/addques", "addques", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed before the null-callback check, so the response is read
                // even when nobody will receive the result.
                final String resultStr = response.body().string();
                if (callback == null) {
                    return;
                }
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() == 200) {
                            // HTTP 200 alone is not enough; dealQuestionResult still has to find
                            // "code" equal to 200 in the JSON.
                            dealQuestionResult(resultStr, callback);
                        } else {
                            PelvadorCallback.ErrorCallback(callback, response.code(), response.message());
                        }
                    }
                });

            }
        });
    }

    /**
     * Applies the same JSON rule as sendComment: "code" 200 calls onSuccess, and any other value,
     * including 0 when the field is missing, is passed to ErrorCallback with "msg". Parse or
     * runtime failures map to 20002.
     */
    private void dealQuestionResult(final String resultStr, RequestCallback callback) {
        try {
            JSONObject obj = new JSONObject(resultStr);
            String msg = obj.optString("msg");
            int code = obj.optInt("code");
            if (code == 200) {
                callback.onSuccess();
            } else {
                PelvadorCallback.ErrorCallback(callback, code, msg);
            }
        } catch (JSONException e) {
            PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
            e.printStackTrace();
        }
    }
}
