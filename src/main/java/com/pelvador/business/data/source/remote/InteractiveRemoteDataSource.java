/*
 * Sends two room-interaction requests, switching a participant's device and stopping a participant
 * from speaking, as form posts through HttpDataSource. Results are delivered on the main thread
 * through a Handler created together with the singleton in getInstance. Both requests follow the
 * same path. A transport failure becomes ErrorCallback with 20002. A null callback closes the
 * response and drops it. HTTP 200 hands the body to parseJsonForBase, and any other HTTP status
 * reports that status and its reason phrase.
 */
package com.pelvador.business.data.source.remote;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.HttpDataSource;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.source.InteractiveDataSource;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveRemoteDataSource implements InteractiveDataSource {

    private final static String TAG = InteractiveRemoteDataSource.class.getName();

    private InteractiveRemoteDataSource() {
    }

    private static InteractiveRemoteDataSource INSTANCE = null;
    /**
     * Main-thread Handler used by every response callback; it is null until getInstance has run
     * once.
     */
    private static Handler mDelivery = null;

    public static InteractiveRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InteractiveRemoteDataSource();
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return INSTANCE;
    }

    @Override
    public void onSwitchDevice(String join_uid, String webinar_id, int device, int type, String receive_uid, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("join_uid", join_uid);
        params.put("webinar_id", webinar_id);
        // The integer device and type values are sent as their decimal strings, for example 1
        // becomes "1".
        params.put("device", String.valueOf(device));
        params.put("type", String.valueOf(type));
        params.put("receive_uid", receive_uid);
        HttpDataSource.post("interact/switch-device", "switch-device", params, new Callback() {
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
                // Closing the response here releases it even though nothing reads the body.
                if (callback == null) {
                    response.close();
                    return;
                }
                // The body is read on the network thread before posting, since the Runnable only
                // carries the string.
                final String resultStr = response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() == 200) {
                            parseJsonForBase(resultStr, callback);
                        } else {
                            PelvadorCallback.ErrorCallback(callback, response.code(), response.message());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDownMic(String join_uid, String webinar_id, String receive_uid, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("join_uid", join_uid);
        params.put("webinar_id", webinar_id);
        params.put("receive_uid", receive_uid);
        HttpDataSource.post("interact/not-speak", "not-speak", params, new Callback() {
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
                if (callback == null) {
                    response.close();
                    return;
                }
                final String resultStr = response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() == 200) {
                            parseJsonForBase(resultStr, callback);
                        } else {
                            PelvadorCallback.ErrorCallback(callback, response.code(), response.message());
                        }
                    }
                });
            }
        });
    }

    /**
     * JSON "code" 200 means success. Any other value, including 0 for a missing code, calls
     * onError directly with "msg". Unlike the other sources, this does not go through
     * PelvadorCallback.ErrorCallback.
     */
    private void parseJsonForBase(String result, RequestCallback callback) {
        try {
            JSONObject obj = new JSONObject(result);
            String msg = obj.optString("msg");
            int code = obj.optInt("code");
            if (code == 200) {
                callback.onSuccess();
            } else {
                callback.onError(code, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON is reported with code 0 and the parser's message, not
            // with 20002 as in the other failure paths.
            callback.onError(0, e.getMessage());
        }
    }
}
