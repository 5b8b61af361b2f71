/*
 * Keeps a set of interactive document and whiteboard views (DocumentView), keyed by element id
 * (cid), in step with a shared channel. In stream mode the constructor can fetch the last saved
 * state and rebuild each listed view. Edits that a view reports are stamped with docId, platform
 * and the switch flag, then posted through VHOPSApi.sendDocumentMsg. onMessage applies remote
 * commands on the main thread after a configurable delay. In record mode, setCue_point loads a cue
 * point file into dataMap buckets, and seekTo/setTime replay create, active, destroy and switch
 * events up to a play time; activeCid, switchStatus and editAble are shared by all these paths.
 */
package com.pelvador.ops;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelvador.document.DocumentView;
import com.pelvador.framework.VHAPI;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.framework.utils.FileUtil;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.message.ConnectServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 类说明：互动文档核心类
 * </p>
 */

public class VHOPS implements IVHService {
    /**
     * Log tag used by every Log.i/Log.e and L.e call in this class.
     */
    private static final String TAG = "VHDocument";

    /**
     * Event name for "ready" commands; onMessage creates and activates a document for an unknown
     * cid on this event, and it is also one of the cue point buckets.
     */
    public static String KEY_READY = "ready";

    /**
     * Event name written as "event" in outgoing commands and passed as the key argument to
     * EventListener.onEvent.
     */
    public static String KEY_OPERATE = "operate";

    /**
     * Operation type strings: these go into each command's "type"/"op" fields, are passed to the
     * listener as the type argument, and act as dataMap bucket keys during replay.
     */
    public static String TYPE_ACTIVE = "active";

    public static String TYPE_RESET = "reset";

    public static String TYPE_DESTROY = "destroy";
    public static String TYPE_CREATE = "create";
    public static String TYPE_SWITCHON="switchon";
    public static String TYPE_SWITCHOFF="switchoff";
    /**
     * Reported by SendMsgCallback; subCode is -1 on network failure, otherwise the server's code.
     */
    public static final int ERROR_SEND = 201;
    /**
     * Reported when the watch-info request fails at the network level.
     */
    public static final int ERROR_CONNECT = -1;
    /**
     * Reported by MyDocCallback, with a JSON message holding "msg" and "cid".
     */
    public static final int ERROR_DOC_INFO = 101;
    /**
     * Reported when a stream-mode document restored from watch info has no converted form yet
     * (doc_type still 0).
     */
    public static final int ERROR_DOC_EXCEPTION = 301;

    /**
     * First argument to VHOPSApi.uploadLog for page-change reports.
     */
    public static final String DOC_K="262001";
    /**
     * Bucket key that groups both switchon and switchoff cue points; DocInfo.innerKey records
     * which one each entry is.
     */
    private static String TYPE_SWITCH = "switch";
    /**
     * Used to build every DocumentView and to download the cue point file; getFile does nothing
     * when this is null.
     */
    private Context context;
    /**
     * In record mode this falls back to the record id when no channel id is given.
     */
    private String mChannelId = "";
    private String mRoomId = "";
    private String mRecordId = "";
    private String mAccessToken = "";
    private String docId = "";
    /**
     * Set by setCue_point; when true, views that become ready get vod mode and the whole cue file
     * text instead of a docInfo fetch.
     */
    private boolean isVod=false;
    /**
     * Stays -1 until a constructor sets MODE_STREAM or MODE_RECORD; stream mode turns on pageData
     * replay and the conversion-status checks in the watch-info creators, and is required by
     * resetWatchInfo.
     */
    private int mMode = -1;
    private static final int MODE_STREAM = 1;
    private static final int MODE_RECORD = 2;

    /** 获取互动文档错误码-文件类型错误 */
    private static final int ERROR_TYPE = 590000;
    /**  获取互动文档错误码-文件大小超出限制 */
    private static final int ERROR_OUT_LIMIT = 590001;
    /**
     * 是否加载最近的一次文档  true 在直播期间使用时生效
     */
    private boolean isLoadLastDoc = true;
    /**
     * cid - DocumentView
     */
    private HashMap<String, DocumentView> viewMap = new HashMap<>();

    /**
     * 1 打开，0 关闭
     */
    private int switchStatus = 1;
    /**
     * Receives connection state changes forwarded by onConnectStateChanged; while null those
     * changes are dropped.
     */
    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;
    /**
     * 事件回调
     */
    private EventListener listener;
    /**
     * Main-looper handler; network callbacks and onMessage post their work here, so views are
     * built and listeners are called on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 当前激活的cid
     */
    private String activeCid = "";
    /**
     * Gates every outgoing command from addView, deleteView, activeView, switchOn/Off and the
     * ready handlers, and is copied onto each view, whose editable state decides whether its
     * operations are sent.
     */
    private boolean editAble = false;

    /**
     * cue_point信息Map
     */
    private LinkedHashMap<String, List<DocInfo>> dataMap = new LinkedHashMap<>();

    /**
     * Raw cue file text (BOM removed) handed to views through vodData; after a successful parse
     * its escaped quotes are escaped once more.
     */
    private String dataStr = "";
    /**
     * Inclusive lower bound, in ms, of the next replay window; seekto moves it to the requested
     * time when it finishes.
     */
    private long curPosition = 0;
    /**
     * Switch state last reported during replay; starts as off, so the first switchon cue point in
     * a window triggers an event.
     */
    private String switchType = TYPE_SWITCHOFF;
    /**
     * Delay in ms applied to each incoming message before it is processed.
     */
    private int dealTime = 0;

    /**
     * Canvas width and height written into outgoing commands and used by getInitOpts when data is
     * null; addView replaces both.
     */
    private double createWith = 800;
    private double createHeight = 600;
    /**
     * Board background color for outgoing commands; addView changes it only for a board with a
     * non-empty color.
     */
    private String createColor = "#ffffff";

    /**
     * The listener may be null; the callback sites check for null before calling it.
     */
    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * onEvent may receive "" as the cid for switch events from watch info, and null for the replay
     * switch-off event.
     */
    public interface EventListener {
        /**
         * @param key 参考KEY_OPERATE：表示操作
         * @param type 参考{@link #TYPE_SWITCHON}
         * @param cid  元素ID
         */
        void onEvent(String key, String type, String cid);

        /**
         * 错误回调
         * @param code 参考各类ERROR常量
         * @param subCode 子错误码，未定义情况下为0
         * @param msg 错误描述
         */
        void onError(int code,int subCode, String msg);
    }

    /**
     * 互动文档推流模式
     *
     * @param context   应用上下文对象
     * @param channelId 频道Id
     * @param roomId    房间Id
     * @param token     登录Token
     */
    public VHOPS(Context context, String channelId, String roomId, String token) {
        // Delegates with isLoadLastDoc true, so the saved document state is requested right away.
        this(context, channelId, roomId, token, true);
    }

    /**
     * 互动文档推流模式
     *
     * @param context   应用上下文对象
     * @param channelId 频道Id
     * @param roomId    房间Id
     * @param token     登录Token
     */
    public VHOPS(Context context, String channelId, String roomId, String token, boolean isLoadLastDoc) {
        this.context = context;
        mChannelId = channelId;
        mRoomId = roomId;
        mAccessToken = token;
        this.isLoadLastDoc = isLoadLastDoc;
        mMode = MODE_STREAM;
        // Marks the log session as stream; uploadLogInfo reports this value as "service_names".
        LogInfo.getInstance().vtype = 1;
        // Runs after the id fields are assigned because trackInitEvent reads mRoomId, mRecordId
        // and mChannelId.
        trackInitEvent();
        if (isLoadLastDoc) {
            // Asynchronous; MyWatchInfoCallback later sets switchStatus and activeCid and posts a
            // view creation for every listed element.
            VHOPSApi.getWatchDoc(channelId, token, new MyWatchInfoCallback());
        }
    }

    /**
     * 互动文档回放模式
     */
    public VHOPS(String token, Context context, String recordId, String channelId) {
        this.context = context;
        mRecordId = recordId;
        mMode = MODE_RECORD;
        mAccessToken = token;
        // Example: channelId "" with recordId "r1" gives mChannelId "r1", which getChannelId then
        // returns.
        if (TextUtils.isEmpty(channelId)) {
            mChannelId = recordId;
        } else {
            mChannelId = channelId;
        }
        // Marks the log session as playback; uploadLogInfo reports this value as "service_names".
        LogInfo.getInstance().vtype = 2;
        // mRoomId stays empty in this mode, so the init event carries only recordId and channelId.
        trackInitEvent();
    }

    /**
     * 是否允许编辑、操作
     * @param editAble
     */
    public void setEditable(boolean editAble) {
        // Existing views are updated here; views created later pick up the flag when they report
        // ready.
        this.editAble = editAble;
        for (Map.Entry<String, DocumentView> entry : viewMap.entrySet()) {
            entry.getValue().setEditable(editAble);
        }
    }

    /**
     * 当前是否允许操作
     * @return
     */
    public boolean isEditAble() {
        return editAble;
    }

    /**
     * Two-argument board creator used when restoring watch info; it runs from the network
     * callback, so the view is built in a runnable posted to the main handler.
     */
    private void createBoard(final String cid, final JSONObject data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final DocumentView board = new DocumentView(context);
                board.init(cid,getInitOpts(data));
                // The view goes into viewMap before its listener is attached, so getViewByCid
                // finds it while it is still loading.
                viewMap.put(cid, board);
                if (listener != null) {
                    listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
                }
                board.addListener(new DocumentView.EventListener() {
                    @Override
                    public void onEvent(int type, String msg) {
                        switch (type) {
                            case 1:
                                //文档可用
                                board.createBoard(PelvadorSDK.getInstance().getmUserId());
                                // Reports active only for the cid that the watch list marked
                                // active (activeCid is assigned before this runnable is posted).
                                if (listener != null && activeCid == cid) {
                                    if(listener!=null){
                                        listener.onEvent(KEY_OPERATE, TYPE_ACTIVE, cid);
                                    }
                                }
                                // In stream mode each saved pageData entry is replayed onto the
                                // board through doodle, in array order.
                                if (mMode == MODE_STREAM) {
                                    JSONArray pageData = data.optJSONArray("pageData");
                                    for (int i = 0; i < pageData.length(); i++) {
                                        JSONObject jsonObject = pageData.optJSONObject(i);
                                        board.doodle(jsonObject.toString());
                                    }

                                }
                                board.setEditable(editAble);
                                break;
                            case 6:
                                //回调数据
                                if (!board.isEditable()) {
                                    return;
                                }
                                try {
                                    JSONObject inner = new JSONObject(msg);
                                    // Boards always send an empty docId; the switch flag reflects
                                    // switchStatus at send time.
                                    inner.put("docId", "");
                                    inner.put("pf", "android");
                                    inner.put("switch", switchStatus == 1);
                                    Log.i(TAG, "操作数据回调：" + inner.toString());
                                    VHOPSApi.sendDocumentMsg(inner.toString(), mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Two-argument document creator used when restoring watch info; docId is read before posting
     * so the runnable and listener share it.
     */
    private void createDocument(final String cid, final JSONObject data) {
        final String docId = data.optString("docId");
        handler.post(new Runnable() {
            @Override
            public void run() {
                final DocumentView ppt = new DocumentView(context);
                ppt.init(cid,getInitOpts(data));
                viewMap.put(cid, ppt);
                // Records a creation event carrying the document id.
                trackCreateEvent(docId);
                if (listener != null) {
                    listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
                }
                ppt.addListener(new DocumentView.EventListener() {
                    @Override
                    public void onEvent(int type, String msg) {
                        switch (type) {
                            case 1:
                                //文档可用
                                ppt.createDocument(PelvadorSDK.getInstance().getmUserId(),docId);
                                if (listener != null && activeCid==cid) {
                                    if (listener != null) {
                                        listener.onEvent(KEY_OPERATE, TYPE_ACTIVE, cid);
                                    }
                                }
                                // In stream mode doc_type 0 means unresolved: a finished jpeg
                                // conversion (status_jpeg 200) gives 2 and a finished H5 one
                                // (status 200) gives 1, H5 winning because it is checked second.
                                // Example: status_jpeg 200 and status 100 give doc_type 2. Status
                                // values outside 0/100/200/500 add nothing to the message.
                                if (mMode == MODE_STREAM) {
                                    String errStr = "";
                                    int doc_type = data.optInt("doc_type");
                                    if (doc_type == 0) {
                                        int hStatus = data.optInt("status");
                                        int jpegStatus = data.optInt("status_jpeg");
                                        switch (jpegStatus) {
                                            case 0:
                                                errStr = "jpeg文档待转换";
                                                break;
                                            case 100:
                                                errStr = "jpeg文档转换中";
                                                break;
                                            case 200:
                                                errStr = "jpeg文档转换成功";
                                                doc_type = 2;
                                                break;
                                            case 500:
                                                errStr = "jpeg文档转换失败";
                                                break;
                                        }

                                        switch (hStatus) {
                                            case 0:
                                                errStr += " H5文档待转换";
                                                break;
                                            case 100:
                                                errStr += " H5文档转换中";
                                                break;
                                            case 200:
                                                errStr += " H5文档转换成功";
                                                doc_type = 1;
                                                break;
                                            case 500:
                                                errStr = errStr + " H5文档转换失败";
                                                break;
                                        }

                                    }
                                    // A resolved type loads the document by hash, passing the full
                                    // watch-info entry as its data.
                                    if (doc_type > 0) {
                                        final String hash = data.optString("hash");
                                        ppt.setDoc(hash, data.toString());
                                    } else {
                                        final String finalErrStr = errStr;
                                        if (listener != null) {
                                            // If neither conversion is done the joined status text
                                            // is reported as ERROR_DOC_EXCEPTION; posting defers
                                            // it until this event handler returns.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onError(ERROR_DOC_EXCEPTION,0, finalErrStr);
                                                }
                                            });
                                        }
                                    }

                                }
                                ppt.setEditable(editAble);
                                break;
                            // Event 4 carries page events; only "pageChange" is reported, using
                            // its slideIndex as the page number.
                            case 4:
                                //翻页
                                try {
                                    JSONObject inner = new JSONObject(msg);
                                    if (inner.optString("type").equals("pageChange")) {    //页面翻页
                                        //上报
                                        uploadLogInfo(docId, inner);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 6:
                                //回调数据
                                if (!ppt.isEditable()) {
                                    return;
                                }
                                try {
                                    JSONObject inner = new JSONObject(msg);
                                    // The document id captured at creation is sent with each
                                    // operation.
                                    inner.put("docId", docId);
                                    inner.put("pf", "android");
                                    inner.put("switch", switchStatus == 1);
                                    Log.i(TAG, "操作数据回调：" + inner.toString());
                                    VHOPSApi.sendDocumentMsg(inner.toString(), mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                });
            }
        });
    }

    /**
     * 创建白板，needActive 为 true 时在白板可用后将其激活
     */
    private void createBoard(final String cid, JSONObject data, final boolean needActive) {
        final DocumentView board = new DocumentView(context);
        board.init(cid, getInitOpts(data));
        viewMap.put(cid, board);
        if (listener != null) {
            listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
        }
        board.addListener(new DocumentView.EventListener() {
            @Override
            public void onEvent(int type, String msg) {
                switch (type) {
                    case 1:
                        //文档可用
                        board.createBoard(PelvadorSDK.getInstance().getmUserId());
                        // activeCid changes only once the view is ready, so getActiveView keeps
                        // returning the previous view until then.
                        if (needActive) {
                            activeCid = cid;
                            if (listener != null) {
                                listener.onEvent(KEY_OPERATE, TYPE_ACTIVE, cid);
                            }
                            if (editAble) {
                                // Editors announce the activation with createColor as the board
                                // background.
                                String opc = getOperateContent("board", createColor, cid, KEY_OPERATE, TYPE_ACTIVE);
                                VHOPSApi.sendDocumentMsg(opc, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
                            }
                        }
                        // In vod mode the board receives the whole cue file text and the player
                        // drives it through vodTime.
                        if (isVod) {
                            board.setIsVod(true);
                            board.vodData(dataStr);
                        }
                        board.setEditable(editAble);
                        break;
                    case 6:
                        //回调数据
                        if (!board.isEditable()) {
                            return;
                        }
                        try {
                            JSONObject inner = new JSONObject(msg);
                            inner.put("docId", "");
                            inner.put("pf", "android");
                            inner.put("switch", switchStatus == 1);
                            Log.i(TAG, "操作数据回调：" + inner.toString());
                            VHOPSApi.sendDocumentMsg(inner.toString(), mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 创建文档，needActive 为 true 时在文档可用后将其激活
     */
    private void createDocument(final String cid, JSONObject data, final boolean needActive) {
        // Synchronous document creator used by addView, onMessage and replay; the view is
        // registered before it is ready.
        final DocumentView ppt = new DocumentView(context);
        final String docId = data.optString("docId");
        ppt.init(cid, getInitOpts(data));
        viewMap.put(cid, ppt);
        trackCreateEvent(docId);
        if (listener != null) {
            listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
        }
        ppt.addListener(new DocumentView.EventListener() {
            @Override
            public void onEvent(int type, String msg) {
                switch (type) {
                    case 1:
                        //文档可用
                        ppt.createDocument(PelvadorSDK.getInstance().getmUserId(), docId);
                        if (needActive) {
                            activeCid = cid;
                            if (listener != null) {
                                listener.onEvent(KEY_OPERATE, TYPE_ACTIVE, cid);
                            }
                            if (editAble) {
                                // Editors announce the activation, putting docId in the message's
                                // docId field.
                                String opc = getOperateContent("document", docId, cid, KEY_OPERATE, TYPE_ACTIVE);
                                VHOPSApi.sendDocumentMsg(opc, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
                            }
                        }
                        // In vod mode the cue data drives the view; live mode fetches the document
                        // by id, and an empty docId leaves the view without content.
                        if (isVod) {
                            ppt.setIsVod(true);
                            ppt.vodData(dataStr);
                        } else if (!TextUtils.isEmpty(docId)) {
                            getDocInfo(cid, docId);
                        }
                        ppt.setEditable(editAble);
                        break;
                    case 4:
                        //翻页
                        try {
                            JSONObject inner = new JSONObject(msg);
                            if (inner.optString("type").equals("pageChange")) {    //页面翻页
                                //上报
                                uploadLogInfo(docId, inner);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        //回调数据
                        if (!ppt.isEditable()) {
                            return;
                        }
                        try {
                            JSONObject inner = new JSONObject(msg);
                            // The document id is read from the view at send time rather than using
                            // the value captured at creation.
                            inner.put("docId", ppt.getDocId());
                            inner.put("pf", "android");
                            inner.put("switch", switchStatus == 1);
                            Log.i(TAG, "操作数据回调：" + inner.toString());
                            VHOPSApi.sendDocumentMsg(inner.toString(), mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 创建文档/白板
     *
     * @param type          类型 参考：document 或 board
     * @param backgroundColor 画布背景色
     * @param cWith         画布宽度
     * @param cHeight       画布高度
     */
    public void addView(String type, String backgroundColor, double cWith, double cHeight) {
        try {
            String cid = createCid(type);
            // The size is stored before the command is built so the message and the view's init
            // options use the new dimensions.
            createWith = cWith;
            createHeight = cHeight;
            String object = getOperateContent(type, backgroundColor, cid, KEY_OPERATE, TYPE_CREATE);
            // The outgoing JSON is parsed back so the same content that is sent also sets up the
            // local view through getInitOpts.
            JSONObject data = new JSONObject(object);
            switch (type) {
                case "document":
                    docId = backgroundColor;
                    createDocument(cid, data, true);
                    break;
                case "board":
                    if(!TextUtils.isEmpty(backgroundColor)) {
                        createColor=backgroundColor;
                    }
                    createBoard(cid, data, true);
                    break;
            }
            if (editAble) {
                // Sent after the local view exists; the activation message follows later, when the
                // view reports ready.
                VHOPSApi.sendDocumentMsg(object, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文档/白板
     *
     * @param cid 自身id
     *
     */
    public void deleteView(String cid) {
        // Local removal comes first and ignores unknown cids, but an editor still sends the
        // destroy command for such a cid.
        destroy(cid);
        if (editAble) {

            // An empty type leaves out is_board and puts an empty docId in the command.
            String opc = getOperateContent("", "", cid, KEY_OPERATE, TYPE_DESTROY);
            VHOPSApi.sendDocumentMsg(opc, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
        }
    }

    /**
     * 激活文档/白板 focus时调用
     *
     * @param cid 要激活的元素ID
     */
    public boolean activeView(String cid) {
        // Returns false for a cid with no view and for the cid that is already active, so repeated
        // focus calls send nothing.
        if (viewMap.containsKey(cid) && !cid.equals(activeCid)) {
            activeCid = cid;
            DocumentView view = viewMap.get(cid);
            String type = view.getType();
            view.setEditable(editAble);
            if (listener != null) {
                listener.onEvent(KEY_OPERATE, TYPE_ACTIVE, cid);
            }
            if (editAble) {
                // The view's own type decides is_board in the outgoing command.
                String opc = getOperateContent(type, "", cid, KEY_OPERATE, TYPE_ACTIVE);
                VHOPSApi.sendDocumentMsg(opc, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
            }
            return true;
        }
        return false;
    }

    /**
     * 关闭文档、白板同步
     */
    public void switchOff() {

        // Only editors can change the sync state; switchStatus is then stamped as "switch" on
        // every later outgoing operation.
        if (editAble) {
            switchStatus = 0;
            String opc = getOperateContent("", "", "", KEY_OPERATE, TYPE_SWITCHOFF);
            VHOPSApi.sendDocumentMsg(opc, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
        }
    }

    /**
     * 开启文档、白板同步
     */
    public void switchOn() {
        if (editAble) {
            switchStatus = 1;
            String opc = getOperateContent("", "", "", KEY_OPERATE, TYPE_SWITCHON);
            VHOPSApi.sendDocumentMsg(opc, mAccessToken, mChannelId, mRoomId, new SendMsgCallback());
        }
    }

    /**
     * Builds a one-command message: uniqueID and stamp are the current millis, op fills both
     * "type" and "op", is_board is 2 for "board", 1 for any other non-empty type, and is left out
     * for "". Example: ("board", "#000", "board-ab12cd34", "operate", "create") gives docId "" and
     * data.backgroundColor "#000"; a "document" type puts extension in docId and createColor as
     * the background.
     */
    private String getOperateContent(String type, String extension, String cid, String key, String op) {
        JSONObject json = new JSONObject();
        try {
            json.put("hash", "");
            json.put("uniqueID", System.currentTimeMillis());
            json.put("currentPage", 0);
            json.put("page", 0);
            json.put("step", 0);
            json.put("cw", createWith);
            json.put("ch", createHeight);
            json.put("width", createWith);
            json.put("height", createHeight);
            json.put("cid", cid);
            json.put("ext", "");
            json.put("version", "3.0.0");
            json.put("doc_type", 2);
            json.put("flipOver", 0);
            if(type.equals("document")){
                json.put("docId", extension);
            }else{
                json.put("docId", "");
            }
            json.put("switch", switchStatus == 1);
            json.put("pf", "android");
            JSONArray commandA = new JSONArray();
            JSONObject commonO = new JSONObject();
            commonO.put("type", op);
            commonO.put("stamp", System.currentTimeMillis());
            commonO.put("event", key);
            commonO.put("op", op);
            if(!TextUtils.isEmpty(type)) {
                commonO.put("is_board", !type.equals("board") ? 1 : 2);
            }
            JSONObject dataO = new JSONObject();
            dataO.put("id", cid);
            dataO.put("width", createWith);
            dataO.put("height", createHeight);
            dataO.put("type", type);
            if (type.equals("board")) {
                dataO.put("backgroundColor", extension);
            } else {
                dataO.put("backgroundColor", createColor);
            }
            commonO.put("data", dataO);
            commandA.put(commonO);
            json.put("command", commandA);
        } catch (JSONException e) {
            // A put failure is only logged, so the returned JSON may be partial.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The view's own destroy runs before it leaves the map; an unknown cid is ignored.
     */
    private void destroy(String cid) {
        if (viewMap.containsKey(cid)) {
            viewMap.get(cid).destroy();
            viewMap.remove(cid);
        }
    }

    /**
     * 根据cid返回已经创建的元素{@link DocumentView}
     */
    public DocumentView getViewByCid(String cid) {
        // Returns null when no view is registered under the cid.
        if (viewMap.containsKey(cid)) {
            return viewMap.get(cid);
        }
        return null;
    }

    /**
     * 返回当前激活的文档/白板
     */
    public DocumentView getActiveView() {
        // Returns null when nothing is active or the active view has been destroyed.
        if (viewMap.containsKey(activeCid)) {
            return viewMap.get(activeCid);
        }
        return null;
    }

    /**
     * 获得激活的id
     */
    public String getActiveCid() {
        return activeCid;
    }

    /**
     * 返回所有元素ID和对应的元素{@link DocumentView}
     */
    public HashMap<String, DocumentView> getContainerInfo() {
        // Returns the internal map itself, so changes made through it alter this object's
        // bookkeeping.
        return viewMap;
    }

    /**
     * 重置
     */
    public void resetContainerInfo() {
        // Only the map entries are dropped; the views' destroy is not called and activeCid keeps
        // its value.
        viewMap.clear();
    }

    /**
     * 展示指定文档
     *
     * @param docId 文档id
     * @deprecated 请使用{@link #activeView(String)}
     */
    @Deprecated
    public void setDoc(String docId) {
        // Loads the document into whatever cid is active now; the callback applies it only if that
        // cid still has a view.
        getDocInfo(activeCid, docId);
    }


    /**
     * 返回当前激活的文档/白板 cid
     * @deprecated 请使用{@link #getActiveCid()}
     */
    @Deprecated
    public String getDocId() {
        return activeCid;
    }

    /**
     * 获取文档信息并展示
     */
    private void getDocInfo(String cid, String docId) {
        // Asynchronous; the callback remembers the cid so the result goes to the view that asked
        // for it.
        VHOPSApi.getDocInfo(docId, mAccessToken, new MyDocCallback(cid));
    }

    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener onConnectChangedListener) {
        mOnConnectChangedListener = onConnectChangedListener;
    }

    public boolean join() {
        // Registers this object with the SDK singleton as an IVHService and returns the SDK's
        // result.
        return PelvadorSDK.getInstance().join(this);
    }

    public boolean leave() {
        // Unregisters this object from the SDK singleton and returns the SDK's result.
        return PelvadorSDK.getInstance().leave(this);
    }

    @Override
    public String getChannelId() {
        // In record mode this may be the record id (see the record constructor).
        return mChannelId;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Processing is posted to the main handler after dealTime ms. Only "service_document" messages
     * are handled, and their "data" field is itself a JSON string that is parsed again. Any
     * exception, including a missing command array, abandons the message after logging.
     */
    @Override
    public void onMessage(final String msg) {
        //延迟处理消息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject result = new JSONObject(msg);
                    String service_type = result.optString("service_type");
                    if (!TextUtils.isEmpty(service_type) && service_type.equals("service_document")) {
                        JSONObject data = new JSONObject(result.optString("data"));
                        int flipOver = data.optInt("flipOver");
                        String sender_id = result.optString("sender_id");
                        String cid = data.optString("cid");
                        // flipOver 1 is a page-data sync: it applies only to an existing view,
                        // which gets the whole data and its pageData.
                        if (flipOver == 1) {
                            if (viewMap.containsKey(cid)) {
                                DocumentView documentView = viewMap.get(cid);
                                documentView.doodle(data.toString());

                                JSONArray pageData = data.optJSONArray("pageData");
                                documentView.setAllPageData(pageData.toString());
                            }

                        } else {
                            // Editors skip their own echoed messages because their local views
                            // already show those changes; non-editors apply every message.
                            if (editAble && sender_id.equals(PelvadorSDK.getInstance().mUserId) ) {
                                //自己发的消息
                                return;
                            }

                            JSONArray commands = data.optJSONArray("command");
                            for (int i = 0; i < commands.length(); i++) {
                                JSONObject comm = commands.optJSONObject(i);
                                String event = comm.optString("event");
                                String type = comm.optString("type");
                                int is_board = comm.optInt("is_board");
                                if (event.equals(KEY_OPERATE)) {
                                    if (type.equals(TYPE_DESTROY)) {
                                        //销毁
                                        if (viewMap.containsKey(cid)) {
                                            destroy(cid);
                                            if (listener != null) {
                                                listener.onEvent(event, type, cid);
                                            }
                                        }
                                    } else if (type.equals(TYPE_ACTIVE)) {
                                        if (viewMap.containsKey(cid)) {
                                            activeCid = cid;
                                            if (listener != null) {
                                                listener.onEvent(event, type, cid);
                                            }
                                        } else {
                                            if (is_board == 2) {
                                                createBoard(cid, data,true);
                                            } else {
                                                createDocument(cid, data,true);
                                            }
                                        }
                                    } else if (type.equals(TYPE_CREATE)) {
                                        if (!viewMap.containsKey(cid)) {
                                            if (is_board == 1) {
                                                createDocument(cid, data,false);
                                            } else {
                                                createBoard(cid, data,false);
                                            }
                                        }
                                    }else {

                                        if (listener != null) {
                                            listener.onEvent(event, type, cid);
                                        }
                                    }
                                } else if (event.equals(KEY_READY)) {
                                    if (!viewMap.containsKey(cid) && is_board == 1) {
                                        createDocument(cid, data,true);
                                    }
                                }
                            }
                            // The three-argument creators register views synchronously, so a view
                            // created by this message also receives its doodle data.
                            if (viewMap.containsKey(cid)) {
                                DocumentView documentView = viewMap.get(cid);
                                documentView.doodle(data.toString());
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, dealTime);
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int code) {
        // Forwards connection changes to the listener set with setOnConnectChangedListener, if
        // any.
        if (mOnConnectChangedListener != null) {
            mOnConnectChangedListener.onStateChanged(state, code);
        }
    }

    /**
     * One parsed cue point. create is created_at in seconds times 1000, e.g. 12.5 becomes 12500.0
     * ms; key is its bucket, innerKey holds switchon/switchoff for switch entries, and isBoard and
     * backgroundColor come from the first command.
     */
    class DocInfo {
        String key;
        String innerKey;
        double create;//ms
        String cid;
        String docId;
        String backgroundColor;
        int isBoard;
        JSONObject data;
    }

    /**
     * 处理延时
     * @param dealTime 延时时间
     */
    public void setDealTime(int dealTime) {
        // Delay in ms before each incoming message is processed; 0 still defers it to a later
        // main-loop turn.
        this.dealTime = dealTime;
    }

    /**
     * Shared callback for outgoing commands: a network failure reports ERROR_SEND with subCode -1,
     * and a reply whose JSON code isn't 200 reports the server code and msg.
     */
    class SendMsgCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            //请求失败
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_SEND,-1, "Network request failed ！");
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            //请求成功
            String jstr = response.body().string();
            Log.i(TAG, "docInfo:" + jstr);
            try {
                JSONObject json = new JSONObject(jstr);
                final int code = json.optInt("code");
                final String msg = json.optString("msg");
                if (code != 200) {
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ERROR_SEND,code, msg);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // A reply that isn't JSON is only logged, so the listener gets no error.
                e.printStackTrace();
            }

        }
    }


    /**
     * Applies a fetched document to the view registered under cId, or reports ERROR_DOC_INFO with
     * a JSON message holding "msg" and cid.
     */
    class MyDocCallback implements Callback {
        private String cId = "";

        public MyDocCallback(String cId) {
            this.cId = cId;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A failed request reports subCode -1 with the cid so the caller knows which view is
            // affected.
            JSONObject obj =new JSONObject();
            try {
                obj.put("msg","Network request failed ！");
                obj.put("cid",cId);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {

                        listener.onError(ERROR_DOC_INFO,-1, obj.toString());
                    }
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String jstr = response.body().string();
            Log.i(TAG, "docInfo:" + jstr);

            try {
                JSONObject json = new JSONObject(jstr);
                // getInt and getString throw when "code" or data.hash is missing; the catch below
                // only logs, so no error reaches the listener.
                final int code = json.getInt("code");
                final String msg = json.optString("msg");
                if (code == 200) {
                    final JSONObject data = json.getJSONObject("data");
                    final String hash = data.getString("hash");
                    // Resets the shown page and step to 0 so the document opens at its start.
                    data.put("show_page", "0");
                    data.put("show_step", "0");
                    String errStr = "";
                    int doc_type = data.optInt("doc_type");
                    // Same conversion rule as the stream creator: jpeg 200 gives 2, H5 200 gives 1
                    // and overrides it, otherwise the type stays 0.
                    if (doc_type == 0) {
                        int hStatus = data.optInt("status");
                        int jpegStatus = data.optInt("status_jpeg");
                        switch (jpegStatus) {
                            case 0:
                                errStr = "jpeg文档待转换";
                                break;
                            case 100:
                                errStr = "jpeg文档转换中";
                                break;
                            case 200:
                                errStr = "jpeg文档转换成功";
                                doc_type = 2;
                                break;
                            case 500:
                                errStr = "jpeg文档转换失败";
                                break;
                        }

                        switch (hStatus) {
                            case 0:
                                errStr += " H5文档待转换";
                                break;
                            case 100:
                                errStr += " H5文档转换中";
                                break;
                            case 200:
                                errStr += " H5文档转换成功";
                                doc_type = 1;
                                break;
                            case 500:
                                errStr = errStr + " H5文档转换失败";
                                break;
                        }

                    }
                    if (doc_type > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been destroyed while the request ran, so the
                                // cid is checked again on the main thread.
                                if (viewMap.containsKey(cId)) {
                                    final DocumentView mView = viewMap.get(cId);
                                    mView.setEditable(editAble);
                                    mView.setDoc(hash, data.toString());
                                }
                            }
                        });
                    } else {
                        // An unconverted document is only logged here, unlike the watch-info
                        // creator, which reports ERROR_DOC_EXCEPTION.
                        Log.e(TAG, errStr);
                    }
                } else {
                    if (listener != null) {
                        JSONObject obj =new JSONObject();
                        try {
                            obj.put("msg",msg);
                            obj.put("cid",cId);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ERROR_DOC_INFO,code, obj.toString());
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Restores the saved channel state: the switch state first, then one posted view creation per
     * listed element.
     */
    class MyWatchInfoCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.e(TAG, "加载文档失败！");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(ERROR_CONNECT,0, "Network request failed ！");
                    }
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String jstr = response.body().string();
            try {
                JSONObject json = new JSONObject(jstr);
                final int code = json.optInt("code");
                final String msg = json.optString("msg");
                if (code == 200) {
                    JSONObject data = json.optJSONObject("data");
                    JSONArray docInfos = data.optJSONArray("list");
                    // switchStatus is replaced by the server value; a missing field reads as 0
                    // (off), and the listener hears switchon or switchoff with an empty cid.
                    switchStatus = data.optInt("switch_status");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                if (switchStatus == 1) {
                                    listener.onEvent(KEY_OPERATE, TYPE_SWITCHON, "");
                                } else {
                                    listener.onEvent(KEY_OPERATE, TYPE_SWITCHOFF, "");
                                }

                            }
                        }
                    });

                    if (docInfos.length() > 0) {
                        for (int i = 0; i < docInfos.length(); i++) {
                            JSONObject docInfo = docInfos.optJSONObject(i);
                            String wCid = docInfo.optString("cid");
                            int isBoard = docInfo.optInt("is_board");
                            // activeCid is assigned before the creation runnable is posted, so
                            // that view's ready handler reports it as active; with several active
                            // entries the last one wins.
                            if (docInfo.optInt("active") == 1) {
                                activeCid = wCid;
                            }
                            // is_board 2 restores a board; any other value restores a document.
                            if (isBoard == 2) {
                                createBoard(wCid, docInfo);
                            } else {
                                createDocument(wCid, docInfo);
                            }

                        }
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // For a non-200 reply the server's code itself is passed as the
                                // error code.
                                listener.onError(code,0, msg);
                            }
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 重置观看信息，仅在推流模式且允许编辑时生效
     */
    public void resetWatchInfo() {
        if (editAble && mMode == MODE_STREAM) {
            // The null callback means the outcome of the reset is not observed.
            VHOPSApi.resetWatchInfo(mChannelId, mAccessToken, null);
        }
    }

    /**
     * 上报翻页事件
     * @param docId
     * @param json
     */
    private void uploadLogInfo(String docId, JSONObject json) {
        // Encodes the report as Base64 without line breaks and uploads it under DOC_K with the
        // current millis and log session id; a missing slideIndex is reported as page 0.
        if (json !=null) {
            JSONObject logObject =new JSONObject();
            try {
                logObject.put("uid", LogInfo.getInstance().getUid());
                logObject.put("doc_id", docId);
                logObject.put("app_id", PelvadorSDK.getInstance().getAPP_ID());
                logObject.put("vfid", LogInfo.getInstance().getAccount_id());
                logObject.put("service_names", LogInfo.getInstance().vtype);
                logObject.put("view_type", 2);
                logObject.put("pf", 5);
                logObject.put("bu", 1);
                logObject.put("page_number", json.optInt("slideIndex"));
                logObject.put("share_times",1);

                String pageEncode=Base64.encodeToString(logObject.toString().getBytes(), Base64.NO_WRAP).toString();
                VHOPSApi.uploadLog(DOC_K,String.valueOf(System.currentTimeMillis()), LogInfo.getInstance().getSession_id(),1,pageEncode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds {control:{}, advance:{multiTouch:1}, basic:{urlBase, backgroundColor, width,
     * height}}. The color comes from data.backgroundColor, or else from
     * command[0].data.backgroundColor, and an empty color becomes "#ffffff". Size comes from
     * cw/ch; with null data the fields are used. The local variables hide the fields of the same
     * name.
     */
    protected String getInitOpts(JSONObject data){
        JSONObject initOpts=new JSONObject();
        JSONObject control=new JSONObject();
        JSONObject advance=new JSONObject();
        JSONObject param=new JSONObject();

        String backgroundColor;
        double createWith;
        double createHeight;
        if(data!=null) {
            backgroundColor = data.optString("backgroundColor");
            if (TextUtils.isEmpty(backgroundColor)) {
                JSONArray jArray=data.optJSONArray("command");
                if(jArray!=null) {
                    JSONObject jObject = jArray.optJSONObject(0);
                    backgroundColor = jObject.optJSONObject("data").optString("backgroundColor");
                }
            }
            createWith = data.optDouble("cw");
            createHeight=data.optDouble("ch");

        }else{
            backgroundColor=createColor;
            createWith=this.createWith;
            createHeight=this.createHeight;
        }
        try {
            initOpts.put("control",control);
            advance.put("multiTouch",1);
            initOpts.put("advance",advance);
            // urlBase is the SDK document host with a trailing slash.
            param.put("urlBase", PelvadorSDK.getInstance().mDocHost + "/");
            if (TextUtils.isEmpty(backgroundColor)) {
                param.put("backgroundColor", "#ffffff");
            } else {
                param.put("backgroundColor", backgroundColor);
            }
            param.put("width", createWith);
            param.put("height", createHeight);
            initOpts.put("basic",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG,"initOpts:"+initOpts.toString());
        return initOpts.toString();
    }

    /**
     * 上传文件的回调
     */
    public interface DocUploadCallback {
        /**
         * 文件上传进度回调
         * @param byteWritten 已上传字节数
         * @param contentLength 总字节数
         * @param done 已完成
         */
        void onProgress(long byteWritten, long contentLength, boolean done);

        /**
         * 上传成功回调
         * @param doc_id 文档id
         */
        void onSuccess(String doc_id);

        /**
         * 上传失败或出错回调
         * @param code 错误码
         * @param msg 错误描述
         */
        void onFailure(int code, String msg);
    }

    /**
     * 上传互动文档
     *
     * @param filePath 文件路径
     * @param fileName 文件名
     * @param scene    使用场景
     * @param callback 上传回调
     */
    public static void upload(String filePath, String fileName, String scene, final DocUploadCallback callback) {
        // Checks run on the caller's thread and report failures synchronously; network results are
        // posted to the main thread through mHandler.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        String mime = getExtensionName(file.getName());
        // Allowed extensions come from splitting documentExt on non-word characters, e.g.
        // "doc,pdf;ppt" gives [doc, pdf, ppt]; the comparison is case-sensitive, so "PDF" is
        // refused.
        if (mime.isEmpty() || !Arrays.asList(PelvadorSDK.getInstance().documentExt.split("\\W+")).contains(mime)) {
            if (callback != null) {
                callback.onFailure(ERROR_TYPE, "document type error");
            }
            return;
        }
        // documentMaxSize is in bytes; the message shows whole megabytes, e.g. 52428800 shows as
        // 50M.
        if (file.length() > PelvadorSDK.getInstance().documentMaxSize) {
            if (callback != null) {
                callback.onFailure(ERROR_OUT_LIMIT, "The maximum file size is  " + PelvadorSDK.getInstance().documentMaxSize / 1024 / 1024 + "M");
            }
            return;
        }

        VHAPI.ProgressRequestBody.ProgressListener listener = null;
        if (callback != null) {
            listener = new VHAPI.ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onProgress(bytesWritten, contentLength, done);
                }
            };

        }

        //重新拼接名称，附加文件后缀
        fileName = TextUtils.isEmpty(fileName) ? fileName : (fileName + "." + getExtensionName(file.getName()));
        VHOPSApi.upload(filePath, fileName, scene, listener, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(-1, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response res) throws IOException {
                // The body is read on the callback thread before posting, because the response is
                // used only inside this call.
                final String jstr = res.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // HTTP 200 plus JSON code 200 yields data.document_id. A JSON code other
                        // than 200 reports that code, unparsable JSON reports -2, another HTTP
                        // status reports the status and message, and a network failure reports -1.
                        if (res.code() == 200) {
                            try {
                                JSONObject json = new JSONObject(jstr);
                                final int code = json.optInt("code");
                                final String msg = json.optString("msg");
                                if (code == 200) {
                                    JSONObject jsonObject = json.optJSONObject("data");
                                    final String document_id = jsonObject.optString("document_id");
                                    if (callback != null) {
                                        callback.onSuccess(document_id);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure(code, msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if(callback!=null){
                                    callback.onFailure(-2, "Error json");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(res.code(), res.message());
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 获取文档转换配置
     * @return json字符串
     */
    public static String getUploadConfig(){
        // Returns {"ext": allowed extensions, "maxSize": byte limit} from the SDK singleton.
        String ext=PelvadorSDK.getInstance().documentExt;
        int maxSize=PelvadorSDK.getInstance().documentMaxSize;
        JSONObject obj=new JSONObject();
        try {
            obj.put("ext",ext);
            obj.put("maxSize",maxSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 获取文件后缀名
     *
     * @param filesName 文件名称
     * @return 文件后缀
     */
    public static String getExtensionName(String filesName) {
        // Uses the last dot: "a.tar.gz" gives "gz", "file." gives "", ".bashrc" gives "bashrc",
        // and null or "" gives "".
        if (filesName != null && filesName.length() > 0) {
            int dot = filesName.lastIndexOf('.');
            if ((dot > -1) && (dot < (filesName.length() - 1))) {
                return filesName.substring(dot + 1);
            }
        }
        return "";
    }

    private String createCid(String type) {
        // Example: type "document" yields something like "document-3f2a9c1b", using the first 8
        // hex digits of a random UUID.
        return type + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * 重要信息发送
     */
    public void sendSpecial() {

        // Errors are reported through the shared SendMsgCallback as ERROR_SEND.
        VHOPSApi.sendSpecial(mRoomId, mChannelId, mAccessToken,new SendMsgCallback());

    }

    /**
     * 设置cue_point.json文件
     * @param url cue_point.json文件地址
     */
    public void setCue_point(String url) {
        // isVod is set even when getFile returns early for an empty url or null context.
        getFile(url);
        isVod=true;
    }

    /**
     * The buckets are created in a fixed order that LinkedHashMap keeps, so each seek handles
     * switch, create, active and destroy in that order, and creations come before activations in
     * the same window; nothing in seekto acts on the ready bucket.
     */
    private void getFile(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (context == null) return;
        dataMap.clear();
        dataMap.put(TYPE_SWITCH,new ArrayList<DocInfo>());
        dataMap.put(TYPE_CREATE,new ArrayList<DocInfo>());
        dataMap.put(TYPE_ACTIVE,new ArrayList<DocInfo>());
        dataMap.put(TYPE_DESTROY,new ArrayList<DocInfo>());
        dataMap.put(KEY_READY,new ArrayList<DocInfo>());
        FileUtil.getCuePointFile(url, context, new FileUtil.FileCallback() {
            @Override
            public void onFile(File file) {
                parseFile(file);
            }
        });
    }

    /**
     * 解析文件
     *
     * @param file 待解析的文件
     */
    private synchronized void parseFile(File file) {
        if (file == null || file.length() <= 0) {
            return;
        }
        dataStr = FileUtil.readFile2String(file);
        if (TextUtils.isEmpty(dataStr)) return;
        // Removes a leading byte-order mark, which would otherwise make the JSON parse fail.
        if(dataStr.startsWith("\uFEFF")){
            dataStr = dataStr.substring(1);
        }
        L.e(TAG,dataStr);
        try {
            JSONObject object = new JSONObject(dataStr);
            JSONArray msgA = object.optJSONArray("cuepoint");
            if (msgA != null && object.length() > 0) {
                for (int i = 0; i < msgA.length(); i++) {
                    JSONObject inner = msgA.optJSONObject(i);
                    if (inner != null) {
                        double create = inner.optDouble("created_at") * 1000;
                        String content2 = inner.optString("content2");
                        String key = "";
                        String innerKey = "";
                        // content2 is matched by substring in this order, first match winning:
                        // create, active, destroy, switchoff, switchon, ready; entries that match
                        // none are dropped.
                        if (content2.indexOf(TYPE_CREATE) >= 0) {
                            key = TYPE_CREATE;
                        } else if (content2.indexOf(TYPE_ACTIVE) >= 0) {
                            key = TYPE_ACTIVE;
                        } else if (content2.indexOf(TYPE_DESTROY) >= 0) {
                            key = TYPE_DESTROY;
                        } else if (content2.indexOf(TYPE_SWITCHOFF) >= 0) {
                            key = TYPE_SWITCH;
                            innerKey = TYPE_SWITCHOFF;
                        } else if (content2.indexOf(TYPE_SWITCHON) >= 0) {
                            key = TYPE_SWITCH;
                            innerKey = TYPE_SWITCHON;
                        }else if (content2.indexOf(KEY_READY) >= 0) {
                            key = KEY_READY;
                        }
                        if (!"".equals(key)) {
                            DocInfo info = new DocInfo();
                            // Invalid JSON in content2 throws out of the loop, so later cue points
                            // are not added and the quote escaping below is skipped.
                            JSONObject data = new JSONObject(content2);
                            info.key = key;
                            info.innerKey = innerKey;
                            info.create = create;
                            info.cid = data.optString("cid");
                            info.docId = data.optString("docId");
                            info.data = data;
                            if(data.has("command")){
                                JSONObject commad = data.optJSONArray("command").optJSONObject(0);
                                info.isBoard=commad.optInt("is_board");
                                if(commad.has("data")) {
                                    info.backgroundColor=commad.optJSONObject("data").optString("backgroundColor");
                                }
                            }
                            // Entries are appended in file order; seekto stops at the first later
                            // entry, so it relies on each bucket being in ascending time.
                            dataMap.get(key).add(info);
                        }
                    }
                }

            }
            // Each backslash-quote pair gets two more backslashes, e.g. \" becomes \\\", before
            // the text is handed to views.
            dataStr=dataStr.replace("\\\"","\\\\\\\"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点播 seekTo 使用
     *
     * @param mss 时间  ms
     */
    public void setTime(long mss){
        // Replays incrementally from the current position up to mss, as for normal playback ticks.
        seekto(mss);
        curPosition=mss;
    }

    /**
     * 点播 seekTo 使用
     *
     * @param mss 时间  ms
     */
    public void seekTo(long mss){
        // Starts from 0 so every cue point before mss is considered; cids that already have a view
        // are not created again.
        curPosition=0;
        seekto(mss);
    }

    /**
     * Replays cue points with curPosition <= create < mss. Example: curPosition 10000, mss 15000
     * includes 12000 but not 15000, which falls into the next window starting at 15000. A bucket
     * stops at the first entry later than mss.
     */
    private void seekto(long mss){

        for (Map.Entry<String, List<DocInfo>> entry : dataMap.entrySet()) {
            List<DocInfo> myList = entry.getValue();
            List<DocInfo> changeArray=new ArrayList<>();
            // 在curPosition 及之后至mss
            // 内将需要操作的对象累计
            String key=entry.getKey();
            for (int i = 0; i < myList.size(); i++) {
                DocInfo inner=myList.get(i);
                if(inner.create>=curPosition&&inner.create<mss){
                    changeArray.add(inner);
                }else if(inner.create>mss){
                    break;
                }
            }

            // With no switch event in the window and the first switch cue point still ahead, a
            // state that was on is turned off, as when seeking back before any switch.
            if(changeArray.size()==0&&key.equals(TYPE_SWITCH) ){
                //将switch状态置off
                if(myList.size()>0){
                    if(myList.get(0).create>mss&&switchType.equals(TYPE_SWITCHON)){
                        switchType=TYPE_SWITCHOFF;
                        if(listener!=null){
                            listener.onEvent(KEY_OPERATE, TYPE_SWITCHOFF, null);
                        }
                    }
                }

            }

            // With no listener nothing is replayed, not even view creation.
            if(listener!=null&& changeArray.size()>0){
                if(key.equals(TYPE_CREATE)){
                    for (int i = 0; i < changeArray.size(); i++) {
                        DocInfo inner=changeArray.get(i);
                        if (!viewMap.containsKey(inner.cid)) {
                            if (inner.isBoard == 1) {
                                createDocument(inner.cid, inner.data,false);
                            } else {
                                createBoard(inner.cid, inner.data,false);
                            }
                        }
                    }
                }else if(key.equals(TYPE_DESTROY)){
                    for (int i = 0; i < changeArray.size(); i++) {
                        DocInfo info=changeArray.get(i);
                        if(viewMap.containsKey(info.cid)){
                            destroy(info.cid);
                            listener.onEvent(KEY_OPERATE, key, info.cid);
                        }
                    }
                }else if(key.equals(TYPE_ACTIVE)){
                    // Only the last activation in the window matters; activeCid is set at once,
                    // and a newly created view sets it again when ready.
                    DocInfo info=changeArray.get(changeArray.size()-1);
                    if(!info.cid.equals(activeCid)) {
                        activeCid=info.cid;
                        if (viewMap.containsKey(info.cid)) {
                            listener.onEvent(KEY_OPERATE, key, info.cid);
                        } else {
                            if (info.isBoard == 1) {
                                createDocument(info.cid, info.data,true);
                            } else {
                                createBoard(info.cid, info.data,true);
                            }
                        }
                    }
                } else if(key.equals(TYPE_SWITCH)){
                    // Only the last switch in the window counts, and the listener hears it only
                    // when the state actually changes.
                    DocInfo info=changeArray.get(changeArray.size()-1);
                    if(!switchType.equals(info.innerKey)) {
                        switchType=info.innerKey;
                        listener.onEvent(KEY_OPERATE,  info.innerKey, info.cid);
                    }
                }
            }
        }

        // Every view then gets the play time in seconds, e.g. 12500 ms becomes 12.5.
        curPosition=mss;

        for (Map.Entry<String, DocumentView> entry : viewMap.entrySet()) {
            entry.getValue().vodTime(mss/1000.0);
        }
    }

    /**
     * Reports event "2009" with the document id to LogReporter; boards do not call this.
     */
    private void trackCreateEvent(String docId){
        JSONObject obj=new JSONObject();
        try {
            obj.put("documentId",docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().onCollection("2009",obj);
    }
    /**
     * Reports event "2005" to LogReporter; roomId and recordId are included only when non-empty,
     * channelId always.
     */
    private void trackInitEvent() {
        JSONObject obj=new JSONObject();
        try {
            if(!TextUtils.isEmpty(mRoomId)) {
                obj.put("roomId", mRoomId);
            }
            if(!TextUtils.isEmpty(mRecordId)) {
                obj.put("recordId", mRecordId);
            }
            obj.put("channelId", mChannelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogReporter.getInstance().onCollection("2005",obj);
    }
}
