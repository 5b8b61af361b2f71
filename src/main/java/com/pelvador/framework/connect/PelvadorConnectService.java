/*
 * Runs as a bound Android service that owns one MessageServer connection shared by the joined
 * IVHService objects. When not yet connected, join calls VHAPI.joinChannelId, and connectWith
 * reads socket_server and token from the reply to open the connection. Once the connection reports
 * STATE_CONNECTED, every listed service joins its channel, and dispatch routes incoming messages
 * by channel. Server events and HTTP results are posted to the main thread. The connection is
 * dropped when the last service leaves.
 */
package com.pelvador.framework.connect;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.beautify.IVHBeautifyInitListener;
import com.pelvador.beautify.VHBeautifyKit;
import com.pelvador.framework.PelvadorBaseSDK;
import com.pelvador.framework.VHAPI;
import com.pelvador.framework.beautify.BeautifyRegServiceImpl;
import com.pelvador.logmanager.L;
import com.pelvador.message.ConnectServer;
import com.pelvador.message.EventCallback;
import com.pelvador.message.MessageServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 消息服务：保持与消息服务器的长连接，把收到的消息按频道分发给加入的业务（{@link IVHService}）。
 * <p>
 * 每个业务加入时，以它的 access token 和频道 id 请求 v2/init/start，返回 data 中的 socket_server
 * 和 token 用于建立连接；连接建立后加入该频道。
 */
public class PelvadorConnectService extends Service {

    private static final String TAG = "PelvadorConnectService";

    /**
     * 连接状态监听
     */
    public interface OnConnectStateChangedListener {
        void onStateChanged(ConnectServer.State state, int code);
    }

    public class ConnectBinder extends Binder {
        public PelvadorConnectService getService() {
            return PelvadorConnectService.this;
        }
    }

    private final ConnectBinder mBinder = new ConnectBinder();
    /**
     * Participants in join order. The list is copy-on-write, so a loop in a posted runnable is not
     * disturbed when join or leave changes the list meanwhile.
     */
    private final List<IVHService> mServices = new CopyOnWriteArrayList<>();
    /**
     * Server events and HTTP results are posted here, so service callbacks run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MessageServer mMessageServer;
    private PelvadorBaseSDK.InitCallback mInitCallback;
    private IVHBeautifyInitListener mBeautifyListener;
    private String mUserId = "";
    private String mUserInfo = "";
    private boolean mHide = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mMessageServer = new MessageServer();
        mMessageServer.setEventCallback(new EventCallback() {
            @Override
            public void onStateChanged(final ConnectServer.State state) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On connect, each service first joins its channel and then hears the new
                        // state. The code is always 0 on this path.
                        if (state == ConnectServer.State.STATE_CONNECTED) {
                            for (IVHService service : mServices) {
                                joinChannel(service);
                            }
                        }
                        for (IVHService service : mServices) {
                            service.onConnectStateChanged(state, 0);
                        }
                    }
                });
            }

            @Override
            public void onMsg(final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(msg);
                    }
                });
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            // Only extras that are present replace the stored ids, but a missing "hint" resets
            // mHide to false.
            String userId = intent.getStringExtra("third_party_user_id");
            if (userId != null) {
                mUserId = userId;
            }
            String userInfo = intent.getStringExtra("userInfo");
            if (userInfo != null) {
                mUserInfo = userInfo;
            }
            mHide = intent.getBooleanExtra("hint", false);
        }
        return mBinder;
    }

    /**
     * Messages carry their channel as "channel_id" (or "channel"); a message without a channel
     * goes to every joined service.
     */
    private void dispatch(String msg) {
        String channel = "";
        try {
            JSONObject obj = new JSONObject(msg);
            // Falls back to "channel" when "channel_id" is missing. A non-JSON message leaves
            // channel empty and so reaches every service.
            channel = obj.optString("channel_id", obj.optString("channel"));
        } catch (JSONException e) {
            L.e(TAG, "message is not json: " + msg);
        }
        for (IVHService service : mServices) {
            if (TextUtils.isEmpty(channel) || TextUtils.equals(channel, service.getChannelId())) {
                service.onMessage(msg);
            }
        }
    }

    public void setInitCallback(PelvadorBaseSDK.InitCallback callback) {
        mInitCallback = callback;
        // Reports success at once, without waiting for any connection.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Set this before a BeautifyRegServiceImpl joins, since join reads the listener at that
     * moment.
     */
    public void setBeautifyInitCallback(IVHBeautifyInitListener listener) {
        mBeautifyListener = listener;
    }

    public void join(final IVHService service) {
        // Duplicates, judged by equals through contains, are ignored.
        if (service == null || mServices.contains(service)) {
            return;
        }
        mServices.add(service);
        // Beautify registrations stay in the list but never touch the message server, and
        // joinChannel skips them too.
        if (service instanceof BeautifyRegServiceImpl) {
            VHBeautifyKit.getInstance().init(getApplicationContext(), service.getAccessToken(), mBeautifyListener);
            return;
        }
        // Already connected: the new service joins its channel with no further init request.
        if (mMessageServer.getState() == ConnectServer.State.STATE_CONNECTED) {
            joinChannel(service);
            return;
        }
        // While disconnected, every joining service sends its own init request. A reply starts a
        // connection only if the state is still STATE_DISCONNECT.
        VHAPI.joinChannelId(service.getChannelId(), service.getAccessToken(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        L.e(TAG, "init start failed: " + e.getMessage());
                        // A network failure reaches only this service, with code -1.
                        service.onConnectStateChanged(ConnectServer.State.STATE_DISCONNECT, -1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread so that no network I/O runs on the main
                // thread; only parsing is posted.
                final String body = response.body() == null ? "" : response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectWith(service, body);
                    }
                });
            }
        });
    }

    private void connectWith(IVHService service, String body) {
        try {
            JSONObject obj = new JSONObject(body);
            int code = obj.optInt("code");
            JSONObject data = obj.optJSONObject("data");
            // A non-200 code or missing data is reported to this service with that code, and the
            // connection is left alone.
            if (code != 200 || data == null) {
                service.onConnectStateChanged(ConnectServer.State.STATE_DISCONNECT, code);
                return;
            }
            String server = data.optString("socket_server");
            String token = data.optString("token");
            if (TextUtils.isEmpty(server) || TextUtils.isEmpty(token)) {
                service.onConnectStateChanged(ConnectServer.State.STATE_DISCONNECT, code);
                return;
            }
            // A service that left while the request ran is ignored, and a connection that is not
            // in STATE_DISCONNECT is not restarted.
            if (mServices.contains(service) && mMessageServer.getState() == ConnectServer.State.STATE_DISCONNECT) {
                mMessageServer.setToken(token);
                mMessageServer.connect(server);
            }
        } catch (Exception e) {
            L.e(TAG, "init start response error: " + e.getMessage());
            service.onConnectStateChanged(ConnectServer.State.STATE_DISCONNECT, -1);
        }
    }

    private void joinChannel(IVHService service) {
        // Services without a channel id get connection state but are never joined.
        if (service instanceof BeautifyRegServiceImpl || TextUtils.isEmpty(service.getChannelId())) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // Each join sends the current user id, user info and hide flag, which is why setUserId
            // and setUserInfo rejoin every channel.
            obj.put("channel_id", service.getChannelId());
            obj.put("third_party_user_id", mUserId);
            obj.put("context", mUserInfo);
            obj.put("hide", mHide ? 1 : 0);
            mMessageServer.join(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void leave(IVHService service) {
        // Does nothing for null or for a service that was never joined.
        if (service == null || !mServices.remove(service)) {
            return;
        }
        if (!TextUtils.isEmpty(service.getChannelId()) && mMessageServer.getState() == ConnectServer.State.STATE_CONNECTED) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("channel_id", service.getChannelId());
                mMessageServer.leave(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The connection lives only while some service is joined.
        if (mServices.isEmpty()) {
            mMessageServer.disconnect();
        }
    }

    /**
     * Takes effect at the next join; unlike setUserId, it does not rejoin.
     */
    public void setHide(boolean hide) {
        mHide = hide;
    }

    public void setUserId(String userId) {
        mUserId = userId == null ? "" : userId;
        rejoinAll();
    }

    public void setUserInfo(String userInfo) {
        mUserInfo = userInfo == null ? "" : userInfo;
        rejoinAll();
    }

    /**
     * Stores the info without rejoining, so channels see it only at their next join.
     */
    public void updateUserInfo(String userInfo) {
        mUserInfo = userInfo == null ? "" : userInfo;
    }

    private void rejoinAll() {
        if (mMessageServer.getState() == ConnectServer.State.STATE_CONNECTED) {
            for (IVHService service : mServices) {
                joinChannel(service);
            }
        }
    }

    /**
     * 发送原始消息，消息体为 JSON，发往 "msg" 事件
     */
    public void disPatchMsg(String jsonPayload) {
        // Messages are dropped, not queued, while disconnected.
        if (mMessageServer.getState() != ConnectServer.State.STATE_CONNECTED) {
            L.e(TAG, "message server is not connected");
            return;
        }
        mMessageServer.sendMsg("msg", jsonPayload);
    }

    @Override
    public void onDestroy() {
        // Clearing first means events posted during the forced disconnect reach no service.
        mServices.clear();
        if (mMessageServer != null) {
            mMessageServer.disconnectForce();
        }
        super.onDestroy();
    }
}
