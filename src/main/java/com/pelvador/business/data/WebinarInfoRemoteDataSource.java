/*
 * Serves webinar requests for the repository layer. The two load calls are handed unchanged to
 * WebinarInfoRemote. Sign-in and lottery submission build a form map and post it through
 * HttpDataSource. Both posts share resultCallback, which reads the response on the OkHttp thread
 * and then posts the outcome to the main looper through one Handler. The class is a lazily created
 * singleton behind a synchronized getter.
 */
package com.pelvador.business.data;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.HttpDataSource;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.source.WebinarInfoDataSource;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 活动信息的远程数据源：活动信息由 {@link WebinarInfoRemote} 获取，签到和中奖信息走旧版房间接口
 */
public class WebinarInfoRemoteDataSource implements WebinarInfoDataSource {

    private static WebinarInfoRemoteDataSource INSTANCE;
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whatever
     * thread OkHttp calls back on.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private WebinarInfoRemoteDataSource() {
    }

    public static synchronized WebinarInfoRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebinarInfoRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void getWatchWebinarInfo(String webinar_id, String watch_token, String nickname, String roleName,
                                    String vhallid, String user_id, LoadWebinarInfoCallback callback) {
        WebinarInfoRemote.getInstance().getWatchWebinarInfo(webinar_id, watch_token, nickname, roleName, vhallid, user_id, callback);
    }

    @Override
    public void getBroadcastWebinarInfo(String webinar_id, String access_token, String passwordKey, String nickname,
                                        String vhallid, LoadWebinarInfoCallback callback) {
        WebinarInfoRemote.getInstance().getBroadcastWebinarInfo(webinar_id, access_token, passwordKey, nickname, vhallid, callback);
    }

    @Override
    public void performSignIn(String webinar_id, String user_id, String nickname, String sign_id, RequestCallback callback) {
        // These keys are the form field names; note that nickname goes out as "nick_name".
        HashMap<String, String> params = new HashMap<>();
        params.put("webinar_id", webinar_id);
        params.put("user_id", user_id);
        params.put("nick_name", nickname);
        params.put("sign_id", sign_id);
        HttpDataSource.post("sign/in", "sign", params, resultCallback(callback));
    }

    @Override
    public void submitLotteryInfo(String lottery_id, String id, String tel, String name, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lottery_id", lottery_id);
        params.put("id", id);
        // The tel argument is sent under the key "phone".
        params.put("phone", tel);
        params.put("name", name);
        HttpDataSource.post("lottery/submit", "lottery", params, resultCallback(callback));
    }

    /**
     * Success needs HTTP 200 and a JSON "code" of 200; results are delivered on the main thread.
     */
    private Callback resultCallback(final RequestCallback callback) {
        return new Callback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                final int httpCode = response.code();
                // The body is read here, before switching threads, because an OkHttp body can be
                // consumed only once. A null body becomes "", which then fails JSON parsing and
                // reports 20002.
                final String body = response.body() == null ? "" : response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-200 HTTP status is reported with that status as the code and the
                        // body is never parsed. For example, 500 gives code 500 and message "http
                        // 500".
                        if (httpCode != 200) {
                            PelvadorCallback.ErrorCallback(callback, httpCode, "http " + httpCode);
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(body);
                            // optInt returns 0 when "code" is absent, so a body without it is
                            // treated as an error with code 0.
                            int code = obj.optInt("code");
                            if (code == 200) {
                                // On success a null callback means nobody is told; the request has
                                // still been made.
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                PelvadorCallback.ErrorCallback(callback, code, obj.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Malformed JSON is reported here with code 20002, the same code as a
                            // network failure.
                            PelvadorCallback.ErrorCallback(callback, 20002, e.getMessage());
                        }
                    }
                });
            }
        };
    }
}
