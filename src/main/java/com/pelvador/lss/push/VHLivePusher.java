/*
 * Starts a live push for a room by first asking the server for publish details, then handing the
 * resulting push URL to the LivePusher base. start(roomId, token) dispatches only from STOP or
 * IDLE. disPatchURL moves the state to BUFFER and fetches the publish info away from the caller's
 * thread. It then posts the parsing back onto mDispatcher, where the URL is chosen, log data is
 * set up and the base start is called. The room and token are kept only after a successful reply,
 * and are reused by the live_start and live_over room messages and by the 2002 init events.
 */
package com.pelvador.lss.push;

import android.text.TextUtils;
import android.util.Log;

import com.pelvador.framework.VHAPI;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.lss.VHLssApi;
import com.pelvador.player.Constants;
import com.pelvador.push.IVHCapture;
import com.pelvador.push.LivePusher;
import com.pelvador.push.VHLivePushConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VHLivePusher extends LivePusher {

    private static final String TAG = "VHLivePusher";

    private String mRoomId;
    /**
     * Optional room id for log reporting; when it is non-empty, it replaces the pushed room id in
     * LogInfo after a successful dispatch.
     */
    private String logReportRoomId = "";
    /**
     * Token passed to start, stored only after a successful dispatch and used to send the room
     * messages.
     */
    private String mAccessToken;
    private String mURL;
    /**
     * Set while a publish-info request is in flight, so a repeated start does not issue a second
     * request; it is cleared as soon as either callback runs, before the reply is parsed.
     */
    private boolean dispatching = false;

    /**
     * The SDK app id must already be set on PelvadorSDK when the pusher is built, because it becomes
     * the pusher identifier.
     */
    public VHLivePusher(IVHCapture videoCapture, IVHCapture audioCapture, VHLivePushConfig config) {
        super(videoCapture, audioCapture, config);
        setIdentifier(PelvadorSDK.getInstance().getAPP_ID());
        Log.d("LiveObs-VHLive","appId = "+PelvadorSDK.getInstance().getAPP_ID());
    }
    
    
    public void setLogReportRoomId(String logReportRoomId){
        this.logReportRoomId = logReportRoomId;
    }

    /**
     * An empty room id or token is ignored without any error. Only STOP and IDLE begin a dispatch;
     * any state not listed here, such as BUFFER during a dispatch, does nothing.
     */
    public void start(String roomId,String token){
        if(TextUtils.isEmpty(roomId) || TextUtils.isEmpty(token)){
            return;
        }
        switch (getState()) {
            case STOP:
            case IDLE:
                disPatchURL(roomId, token);
                break;
            case START:
                L.w(TAG, "livepusher already started");
                break;
            case END:
                L.e(TAG, "status error:audioCapture already released");
                break;
        }
    }

    @Override
    public void pause() {
        // After the base pause, tells the room over the service_room channel that the live has
        // ended, using the room and token of the last successful dispatch; before any dispatch
        // both are null.
        super.pause();
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "live_over");
            obj.put("room", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VHAPI.sendMsg(obj.toString(), mAccessToken, "service_room", mRoomId, null, null);
    }

    @Override
    public void changeState(Constants.State state) {
        super.changeState(state);
        // Only START sends a room message; BUFFER, set by disPatchURL, and the other states only
        // update the base.
        switch (state) {
            case START:
                JSONObject obj = new JSONObject();
                try {
                    obj.put("type", "live_start");
                    obj.put("room", mRoomId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VHAPI.sendMsg(obj.toString(), mAccessToken, "service_room", mRoomId, null, null);
                break;
        }
    }


    private void disPatchURL(final String roomId,final String token){
        if (dispatching) {
            return;
        }
        dispatching = true;
        sendEvent(-257,"");
        changeState(Constants.State.BUFFER);
        VHLssApi.getPublishInfo(roomId,token,new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the HTTP callback thread, where the flag is reset; only the error report
                // is posted to mDispatcher. The 2002 event carries the room id of the previous
                // successful dispatch, or null if there was none.
                L.e(TAG,e.getMessage());
                dispatching = false;
                trackInitEvent("-1");
                mDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        sendError(1,-1,"error network,please try later！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dispatching = false;
                // The body is read here on the callback thread, and all parsing is posted to
                // mDispatcher.
                final String content = response.body().string();
                mDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject temp =  new JSONObject(content);
                            String msg = temp.optString("msg");
                            int code = temp.optInt("code");
                            // Any other code is reported as code:msg, so code 403 with msg denied
                            // gives 403:denied.
                            if (code == 200) {
                                JSONObject data = temp.optJSONObject("data");
                                // A missing data, publish_server, publish_args or domain array
                                // gives null here and a NullPointerException below, which the
                                // catch turns into an error and a -2 event.
                                JSONObject publish_server = data.optJSONObject("publish_server");
                                JSONObject log_info = data.optJSONObject("log_info");
                                DispatchParam params = new DispatchParam();
                                JSONArray publish_domainnames = publish_server.optJSONArray("publish_domainname");
                                List<String> domainnames = new ArrayList<String>();
                                for (int i = 0;i < publish_domainnames.length();i++) {
                                    domainnames.add(publish_domainnames.optString(i));
                                }
                                params.urls = domainnames;
                                JSONObject publish_args = publish_server.optJSONObject("publish_args");
                                params.accesstoken = publish_args.optString("accesstoken");
                                params.token = publish_args.optString("token");
                                params.mixer = publish_args.optString("mixer");
                                params.vhost = publish_args.optString("vhost");
                                params.roomId = roomId;
                                // Room and token are stored before start(mURL), so the live_start
                                // message and any later pause refer to this room.
                                mRoomId = roomId;
                                mAccessToken = token;
                                String pushUrl = data.optString("pushUrl");
                                // A pushUrl supplied by the server wins; otherwise the URL is
                                // built from the first domain name and the publish args.
                                if (TextUtils.isEmpty(pushUrl)) {
                                    mURL = params.getURL();
                                }else {
                                    mURL = pushUrl;
                                }
                                
                                if(!TextUtils.isEmpty(logReportRoomId)){
                                    LogInfo.getInstance().roomId = logReportRoomId;
                                }else{
                                    LogInfo.getInstance().roomId = mRoomId;
                                }
                                if(log_info!=null){
                                    Log.d("LiveObs-VHLive",log_info.toString());
                                    LogInfo.getInstance().initBaseData(log_info);
                                }
                                setLogParam(LogInfo.getInstance().toString());
                                // Calls the base start overload that takes one URL, not this
                                // class's two-argument start.
                                start(mURL);
                                trackInitEvent();
                            } else {
                                trackInitEvent(code+":"+msg);
                                sendError(1,-1,msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendError(1,-1,"初始化视频信息失败！");
                            trackInitEvent("-2");
                        }
                    }
                });
            }
        });
    }



    /**
     * Holds the publish fields read from a successful reply; it is used only inside the dispatch
     * callback to build a URL.
     */
    class DispatchParam {

        List<String> urls;
        String roomId;
        String token = "";
        String mixer = "";
        String accesstoken = "";
        String vhost = "";
        private DispatchParam() {
        }

        String getURL() {
            // Needs at least one entry in urls; an empty list throws, which the dispatch catch
            // reports as -2.
            return urls.get(0)+"?vhost="+vhost+"?token="+token+"?webinar_id="+roomId+"?ismix=0?mixserver="+mixer+"?accesstoken="+accesstoken+"/"+roomId;
        }
    }

    public void addExtraLogParam(String param){
        LogInfo.getInstance().setExtraData(param);
    }

    /**
     * Records a failed init as event 2002 with the room id, after setting the given error on the
     * reporter.
     */
    private void trackInitEvent(String err) {
        JSONObject param = new JSONObject();
        try {
            param.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().setErr(err);
        LogReporter.getInstance().onCollection("2002",false,param);
    }

    /**
     * Records a successful init as event 2002 with the room id.
     */
    private void trackInitEvent() {
        JSONObject param = new JSONObject();
        try {
            param.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().onCollection("2002",param);
    }
}
