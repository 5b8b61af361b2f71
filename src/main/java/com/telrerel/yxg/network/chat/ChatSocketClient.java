/*
 * Keeps one Socket.IO connection to the chat server and shares it across screens: each
 * LifecycleOwner registers a SubscriptionRequest in roomHolders, and incoming events, acks and
 * errors are routed to the subscribers whose name matches the payload's room code. attach either
 * starts a connection or joins at once, and the connect listener sends a login for every
 * registered subscription. Login acks are handed to ChatLoginSuccessRunnable. Send methods build a
 * request, stamp a traceId and emit only while connected and a user is logged in. Socket callbacks
 * that read roomHolders or call targets do so inside posts to the main handler, and connection
 * errors sleep and retry through ConnectSocketTask while retryCount stays positive.
 */
package com.telrerel.yxg.network.chat;

import android.os.AsyncTask;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.codec.UrlFileNameUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UrlConfig;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.net.NetMonitoringDigest;
import com.telrerel.yxg.module.bean.CallPhoneMessageRequest;
import com.telrerel.yxg.module.bean.ChatAckMessageRequest;
import com.telrerel.yxg.module.bean.ChatAckMessageResponse;
import com.telrerel.yxg.module.bean.ChatHistoryMessageRequest;
import com.telrerel.yxg.module.bean.ChatHistoryMessageResponse;
import com.telrerel.yxg.module.bean.ChatLeaveRequest;
import com.telrerel.yxg.module.bean.ChatLeaveResponse;
import com.telrerel.yxg.module.bean.ChatLoginRequest;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatMessageRequest;
import com.telrerel.yxg.module.bean.ChatMessageResponse;
import com.telrerel.yxg.module.bean.EvaluateAckMessageRequest;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.ImageBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.module.bean.TouGuNewChatErrorBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.module.bean.VoteMessageRequest;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.net.dns.HttpDnsResolver;
import com.telrerel.yxg.network.net.interceptor.MonitorInterceptor;
import com.telrerel.yxg.utils.EncryptUtil;
import com.telrerel.yxg.utils.log.AliyunLog;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatSocketClient {
    
    private static final String LOG_TAG = "socket_msg";
    // 重连次数
    int retryCount = Integer.MAX_VALUE;
    /**
     * Empty until initSocket assigns the chat URL; onConnectError copies it into the network log.
     */
    String serverUrl = "";
    /**
     * Stays null if initSocket threw; open2 calls initSocket again in that case, and isConnected
     * treats null as not connected.
     */
    Socket socket;
    /**
     * One subscription per owner: attaching the same owner again replaces its request. ArrayMap is
     * not synchronized; the socket callbacks read it only inside main-handler posts, while attach,
     * detach and the send methods use it on the caller's thread.
     */
    final ArrayMap<LifecycleOwner, SubscriptionRequest> roomHolders = new ArrayMap<>();
    private final String logTag = "socket_msg";
    /**
     * A single digest is reused for every connect-error report; its fields are overwritten just
     * before each sendNetworkLog call.
     */
    NetMonitoringDigest monitorDigest = new NetMonitoringDigest();

    /* ---------------- Socket 连接事件监听 ---------------- */
    private Emitter.Listener onConnecting = args -> LogUtils.log("V2版 Socket 连接中........ thread.id : " + Thread.currentThread().getId());

    /**
     * Ping and pong listeners only log their first argument; they change no state.
     */
    private Emitter.Listener onPing = args -> {
        if (args.length > 0) {
            LogUtils.log("V2版  Socket  pingEvent : " + args[0]);
        }
    };

    private Emitter.Listener onPong = args -> {
        if (args.length > 0) {
            LogUtils.log("V2版  Socket  pongEvent : " + args[0]);
        }
    };

    /**
     * Registered for connect error, connect timeout, reconnect error, reconnect failed and generic
     * error. Only an Exception first argument leads to the report and the retry; any other payload
     * is just logged.
     */
    private Emitter.Listener onConnectError = args -> {
        if (args.length > 0) {
            LogUtils.log("V2版  Socket 网络错误........ ping/pong : " + args[0]);
            if (args[0] instanceof Exception) {
                Exception e = ((Exception) args[0]);
                LogUtils.log("V2版  Socket exception : " + e);
                // The millisecond clock is divided by 1000 and passed as text, so the formatter
                // receives whole seconds.
                monitorDigest.requestTime = TimeFormatUtils.format(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                monitorDigest.errorReason = e.getMessage();
                monitorDigest.apiSuccess = "0";
                UserConfig.getInstance();
                // The getInstance result above is discarded; the session id comes from a static
                // getter and is logged as params.
                monitorDigest.params = UserConfig.getSessionId();
                monitorDigest.requestType = "socket";
                monitorDigest.url = serverUrl;
                AliyunLog.getInstance().sendNetworkLog(monitorDigest);
                // 重连
                try {
                    // Blocks the thread that delivered the event for 1, 2 or 3 seconds: nextInt(3)
                    // gives 0 to 2, plus 1, times 1000 ms.
                    Thread.sleep((new Random().nextInt(3) + 1) * 1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                // retryCount starts at Integer.MAX_VALUE, so the toast is shown only after that
                // many decrements. Each retry decrements first and then queues another connect.
                if (retryCount <= 0) {
                    ToastUtils.showToast("登录房间连接失败");
                    return;
                }
                retryCount = retryCount - 1;
                // Calls connect() again on the same socket object; this runs alongside the
                // library's own reconnection, which initSocket enables.
                new ConnectSocketTask().execute();
            }
        }
    };

    /**
     * Fires on each successful connect, reconnects included, so rooms attached while offline are
     * joined as soon as the socket is up.
     */
    private Emitter.Listener onConnect = args -> {
        LogUtils.log("V2版  Socket 连接成功........");
        CallPhoneMessageRequest request = new CallPhoneMessageRequest();
        request.setKindId(1);
        // Sends the logins from a main-thread post so that roomHolders is walked on the same
        // thread as the other subscriber loops.
        AppContext.getMainHandler().post(() -> {
            // 对map集合的遍历
            for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                SubscriptionRequest value = entry.getValue();
                //登录房间
                joinRoom(value);
            }
        });
    };

    /* ---------------- Socket 新消息事件监听 ---------------- */

    // 接收新消息响应
    private Emitter.Listener onNewMessage = args -> AppContext.getMainHandler().post(() -> {
        // The payload may be a JSON string or a JSONObject; both are parsed into MessageBean
        // through Gson. Any other type becomes null and is reported as a receive error.
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版  onNewMessageEvent, 新消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
            MessageBean response;
            if (data instanceof String) {
                response = GsonUtil.getInstance().fromJson(((String) data), MessageBean.class);
            } else if (data instanceof JSONObject) {
                response = GsonUtil.getInstance().fromJson((data.toString()), MessageBean.class);
            } else {
                response = null;
            }
            if (response != null) {
                String roomCode = response.getRoomCode();
                // 对map集合的遍历

                for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                    SubscriptionRequest value = entry.getValue();

                    if (StringUtils.isEmpty(value.name))
                        continue;
                    //跳过不是同一房间的消息
                    if (!value.name.equals(roomCode))
                        continue;
                    //只要接收消息就调用ack
                    if (isConnected()) {
                        // The ack is built inside the subscriber loop, so two owners subscribed to
                        // the same room make two ackMessage emits for one incoming message.
                        ChatAckMessageRequest ackMessageRequest = new ChatAckMessageRequest();
                        ackMessageRequest.setMsgId(response.getId());
                        // The traceId is the URL-encoded JSON of the request as it stands, with
                        // msgId set and traceId still unset.
                        ackMessageRequest.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(ackMessageRequest)));
                        UserConfig.getInstance();
                        if (UserConfig.getUser() != null) {
                            LogUtils.log("V2版 发送ack确认信息");
                            LogUtils.log("V2版 发送消息回执 SendData --> " + GsonUtil.getInstance().toJson(ackMessageRequest));
                            // The reply to this ack is handled by onMessageAck, which only reports
                            // failures.
                            socket.emit("ackMessage", GsonUtil.getInstance().toJson(ackMessageRequest), (Ack) args1 -> onMessageAck(args1));
                        }
                    }
                    // Delivery does not depend on the connection or the logged-in user; only the
                    // ack above does.
                    value.target.onReceiveNewMessageResult(response);
                }
            } else {
                // The error carries an empty room code, so notifyError passes it only to
                // subscribers whose name is empty.
                notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
            }
        }
    });
    //点赞消息通道
    // 接收新消息响应
    private Emitter.Listener onVoteMessage = args -> AppContext.getMainHandler().post(() -> {
        // The vote payload is parsed straight into VoteBean rather than a response wrapper, and no
        // ack is sent for it.
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版  onNewVoteMessageEvent, 赞消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
            VoteMessageResponse.VoteBean response;
            if (data instanceof String) {
                response = GsonUtil.getInstance().fromJson(((String) data), VoteMessageResponse.VoteBean.class);
            } else if (data instanceof JSONObject) {
                response = GsonUtil.getInstance().fromJson((data.toString()), VoteMessageResponse.VoteBean.class);
            } else {
                response = null;
            }
            if (response != null) {
                if (response == null) {
                    return;
                }
                String roomCode = response.getRoomCode();
                // 对map集合的遍历
                for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                    SubscriptionRequest value = entry.getValue();
                    if (StringUtils.isEmpty(value.name))
                        continue;
                    //跳过不是同一房间的消息
                    if (!value.name.equals(roomCode))
                        continue;
                    // Each subscriber whose name equals the vote's room code gets the same parsed
                    // bean.
                    value.target.onReceiveNewVoteMessageResult(response);
                }
            } else {
                notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
            }
        }
    });

    /* ---------------- Socket 其它事件 ---------------- */

    //socket断开连接
    private Emitter.Listener onDisconnect = args -> {
        // Any disconnect calls open2, which queues a new connect when a user is logged in. This is
        // in addition to the library reconnection set in initSocket.
        LogUtils.log("V2版  Socket 连接断开........");
        open2();
    };

    // 接收到评价消息
    private Emitter.Listener onEvaluateMessage = args -> AppContext.getMainHandler().post(() -> {
        // Unlike onNewMessage, the ack here is sent once per event, before the subscriber loop,
        // and on the same evaluateMessage event name the listener listens to.
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版  onEvaluateMessage, 新消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
            EvaluateMessage response;
            if (data instanceof String) {
                response = GsonUtil.getInstance().fromJson(((String) data), EvaluateMessage.class);
            } else if (data instanceof JSONObject) {
                response = GsonUtil.getInstance().fromJson((data.toString()), EvaluateMessage.class);
            } else {
                response = null;
            }
            if (response != null) {
                LogUtils.log("接收消息成功  ---> ");
                if (response == null) {
                    return;
                }
                String roomCode = response.getRoomCode();
                //只要接收消息就调用ack
                if (isConnected()) {
                    EvaluateAckMessageRequest ackMessageRequest = new EvaluateAckMessageRequest();
                    // The traceId is computed before the room code is set, so the encoded JSON
                    // does not contain the room code.
                    ackMessageRequest.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(ackMessageRequest)));
                    ackMessageRequest.setRoomCode(response.getRoomCode());
                    UserConfig.getInstance();
                    if (UserConfig.getUser() != null) {
                        LogUtils.log("V2版 发送消息回执 SendData --> " + GsonUtil.getInstance().toJson(ackMessageRequest));
                        socket.emit("evaluateMessage", GsonUtil.getInstance().toJson(ackMessageRequest), (Ack) args12 -> onEvaluateAck(args12));
                    }
                }
                // 对map集合的遍历
                for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                    SubscriptionRequest value = entry.getValue();
                    if (StringUtils.isEmpty(value.name))
                        continue;
                    //跳过不是同一房间的消息
                    if (!value.name.equals(roomCode))
                        continue;
                    // Only subscribers whose non-empty name equals the evaluation's room code are
                    // told.
                    value.target.onEvaluateMessageResult(response);  //通知被评价
                }
            } else {
                notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
            }
        }
    });

    /**
     * Builds the Socket and registers every listener but does not connect; connecting is left to
     * ConnectSocketTask. A malformed chat URL throws before socket is assigned, so the previous
     * value stays.
     */
    private void initSocket() throws URISyntaxException, MalformedURLException {
        //初始化
        IO.Options options = new IO.Options();
        // forceNew gives this socket its own connection manager. reconnection lets the library
        // retry on its own, timeout is 20 000 ms, path is /tc/ws, and only the websocket transport
        // is allowed, with no polling fallback.
        options.forceNew = true;
        options.reconnection = true;
        options.timeout = 20 * 1000;
        options.path = "/tc/ws";
        options.transports = new String[]{"websocket"};
        // Either flag selects this branch; the verifier then ignores the hostname it is given and
        // checks the session against options.hostname.
        if (AppSettings.isIpConnect() || AppSettings.isSdkReady()) {
            options.hostname = new URL(UrlConfig.getChatUrl()).getHost();
            // 通过IP连接时，按域名校验证书
            options.webSocketFactory = new OkHttpClient()
                    .newBuilder()
                    .hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(options.hostname, session))
                    .build();
            // The address comes from the chat URL setting. serverUrl is kept so connect-error logs
            // name the endpoint that failed.
            serverUrl = UrlConfig.getChatUrl();
            socket = IO.socket(serverUrl, options);
        } else {
            // Without the flags, DNS lookups go through HttpDnsResolver and requests pass through
            // a MonitorInterceptor tagged socket. Both branches connect to the same chat URL.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new MonitorInterceptor("socket"));
            AppContext.getContext();
            builder.dns(HttpDnsResolver.getInstance());
            options.webSocketFactory = builder.build();
            serverUrl = UrlConfig.getChatUrl();
            socket = IO.socket(serverUrl, options);
        }
        // Logs the path and URL only after socket is set; nothing here connects.
        Log.i("聊天地址：", "WORK_CHAT_PATH: " + options.path + "  ==" + serverUrl);

        // 连接处理
        socket.on(Socket.EVENT_CONNECTING, onConnecting)
                .on(Socket.EVENT_CONNECT, onConnect)
                .on(Socket.EVENT_CONNECT_ERROR, onConnectError)
                .on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)
                .on(Socket.EVENT_RECONNECT_ERROR, onConnectError)
                .on(Socket.EVENT_RECONNECT_FAILED, onConnectError)
                .on(Socket.EVENT_ERROR, onConnectError)

                // 消息通道
                .on("voteMessage", onVoteMessage)
                .on("newMessage", onNewMessage)

                //评价通道
                .on("evaluateMessage", onEvaluateMessage)
                // 其它 Ping/Pong
                .on(Socket.EVENT_PING, onPing)
                .on(Socket.EVENT_PONG, onPong)
                .on(Socket.EVENT_DISCONNECT, onDisconnect);
    }

    /**
     * A malformed URL only prints the stack trace and leaves socket null; a later open2 calls
     * initSocket again.
     */
    public ChatSocketClient() {
        try {
            initSocket();
        } catch (URISyntaxException | MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /* ---------------- 聊天室订阅管理 ---------------- */
    // 订阅指定房间的消息通知
    public final void attach(LifecycleOwner key, SubscriptionRequest value) {
        // The owner is stored before the connection check so that, when open2 connects, onConnect
        // finds it and sends its login. When already connected, it joins right away.
        Log.i(LOG_TAG, "reholder");
        roomHolders.put(key, value);

        if (!isConnected()) {
            open2();
        } else {
            joinRoom(value);
        }
    }

    // 取消房间订阅
    public final void detach(LifecycleOwner key) {
        // The subscription is read before removal so the leave request can carry its room name and
        // priority.
        SubscriptionRequest value = roomHolders.get(key);
        // Owners whose runtime class simple name is TopicPublishActivity are removed without a
        // leaveRoom emit. The test compares the class name, so a subclass or a renamed class takes
        // the other branch.
        if (key != null && "TopicPublishActivity".equals(key.getClass().getSimpleName())) {
            LogUtils.log("V2版  TopicPublishActivity  leaveRoom");
        } else if (value != null && isConnected()) {
            try {
                ChatLeaveRequest request = new ChatLeaveRequest();
                if (!StringUtils2.isEmpty(value.name)) {
                    request.setRoomCode(value.name);
                }
                // The leave request reuses the subscription's priority as kindId, just as the
                // login in joinRoom does.
                request.setKindId(value.priority);
                UserConfig.getInstance();
                if (UserConfig.getUser() != null) {
                    LogUtils.log("V2版 退出聊天室 SendData --> " + GsonUtil.getInstance().toJson(request));
                    socket.emit("leaveRoom", GsonUtil.getInstance().toJson(request), (Ack) args -> onLeaveAck(args));
                }
            } catch (Exception e) {
                Log.i("socket_msg", e.getMessage());
            }
        }
        // Removal happens in every branch, including when not connected, when no user is logged
        // in, and when the emit throws.
        roomHolders.remove(key);
        Log.i("socket_msg", "remove");
    }
    /**
     * Builds the login from the current user, the XueGuan info and the subscription. Any
     * exception, such as a missing user or XueGuan info, is caught and only logged, so the room
     * stays unjoined and subscribers are not told.
     */
    public final void joinRoom( SubscriptionRequest value) {
        try {
            Log.i(LOG_TAG, "SOCKET连接");
            ChatLoginRequest request = new ChatLoginRequest();
            UserConfig.getInstance();
            if (!StringUtils2.isEmpty(UserConfig.getUser().getOpenId())) {
                UserConfig.getInstance();
                request.setFromOpenId(UserConfig.getUser().getOpenId());
            }
            UserConfig.getInstance();
            request.setXueguanCode(UserConfig.getXueGuanCode());
            UserConfig.getInstance();
            request.setXueguanName(UserConfig.getXueGuanInfo().getName());
            UserConfig.getInstance();
            request.setFromQyUserId(UserConfig.getUser().getQyUserId());
            // The target user and room code are sent only when non-empty. With a blank name no
            // room code goes out, and ChatLoginSuccessRunnable later writes the code from the ack
            // back into the subscription.
            if (!StringUtils2.isEmpty(value.toQyUserId)) {
                request.setToQyUserId(value.toQyUserId);
            }
            if (!StringUtils2.isEmpty(value.name)) {
                request.setRoomCode(value.name);
            }
            request.setKindId(value.priority);
            emitLogin(request, value);
        } catch (Exception e) {
            Log.i(LOG_TAG, e.getMessage());
        }
    }
    /* ---------------- 连接 & 发送 & 接收 ---------------- */

    public final void open2() {
        // Re-creates the socket only if it is null; an existing socket object is reused. The
        // connect is queued only when a user is logged in; otherwise nothing is started and
        // attached rooms wait for a later open2 call.
        LogUtils.log("V2版  open() ");
        if (socket == null) {
            try {
                initSocket();
            } catch (URISyntaxException | MalformedURLException e) {
                Log.i(LOG_TAG, e.getMessage());
                ToastUtils.showToast("加载失败，请退出后重试" + e.getMessage());
                return;
            }
        }
        UserConfig.getInstance();
        if (UserConfig.getUser() != null) {
            new ConnectSocketTask().execute();
        }
    }

    /**
     * Every send path checks this first and returns quietly when it is false, with no callback to
     * the subscriber.
     */
    private boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * The login ack goes to onLoginAck together with the same subscription, which is how the
     * result finds its way back to that request.
     */
    private void emitLogin(ChatLoginRequest request, final SubscriptionRequest value) throws JSONException {
        UserConfig.getInstance();
        if (UserConfig.getUser() == null)
            return;
        LogUtils.log("V2版 登录聊天室 SendData --> " + GsonUtil.getInstance().toJson(request));

        socket.emit("login", GsonUtil.getInstance().toJson(request), (Ack) args -> onLoginAck(value, args));
    }

    /**
     * Runs on the thread that delivers the ack. Parsing happens here, while subscribers are
     * reached only through notifyError or the runnable posted to the main handler.
     */
    private void onLoginAck(final SubscriptionRequest value, Object[] args) {
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版 登录聊天室 RecvData -->" + "   mSocket.id() : " + socket.id() + data.toString());
            ChatLoginResponse response = null;
            try {
                if (data instanceof String) {
                    response = GsonUtil.getInstance().fromJson(((String) data), ChatLoginResponse.class);
                } else if (data instanceof JSONObject) {
                    response = GsonUtil.getInstance().fromJson((data.toString()), ChatLoginResponse.class);
                }
                // A payload that is neither String nor JSONObject also leaves response null and is
                // reported as a login failure for value.name.
                if (response == null) {
                    notifyError(new TouGuNewChatErrorBean(-1, "登录房间失败", value.name));
                    return;
                }
                // A non-zero code replaces the message with fixed text and picks the room code
                // from the data, or else from the subscription. Example: code 1001, no data,
                // value.name "r1" gives an error for "r1", which reaches subscribers named "r1"
                // and those with empty names.
                if (response.getCode() != 0) {
                    response.setMsg("登录房间失败");
                    response.setRoomCode(response.getData() != null ? response.getData().getRoomCode() : value.name);
                    notifyError(new TouGuNewChatErrorBean(response));
                    return;
                }
                ChatLoginResponse loginResponse = response;
                AppContext
                        .getMainHandler()
                        .post(new ChatLoginSuccessRunnable(this, loginResponse, value));
            } catch (Exception e) {
                Log.i(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * The key must already be attached, because its subscription supplies the room code. The
     * method returns quietly when disconnected or when StringUtils2 treats msgId as empty. The ack
     * goes to onVoteAck.
     */
    public final void sendVote(LifecycleOwner key, int msgId, String content, Integer score) {
        if (!isConnected() || StringUtils2.isEmpty(msgId))
            return;
        SubscriptionRequest value = roomHolders.get(key);
        VoteMessageRequest request = new VoteMessageRequest();
        if (!StringUtils2.isEmpty(value.name)) {
            request.setRoomCode(value.name);
        }
        request.setMsgId(msgId);
        request.setScore(score);
        if (!StringUtils.isEmpty(content)) {
            request.setEmojiName(content);
        }
        // sendTs is seconds cast to int, and publishTime is the same seconds as a string.
        request.setSendTs((int) (System.currentTimeMillis() / 1000));
        request.setPublishTime(System.currentTimeMillis() / 1000 + "");
        // The traceId is computed before mid is set, so the random mid is not part of the encoded
        // JSON.
        request.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(request)));
        String randomString = EncryptUtil.getRandomString();
        String mid = UrlFileNameUtil.encode(randomString);
        request.setMid(mid);
        UserConfig.getInstance();
        if (UserConfig.getUser() != null) {
            LogUtils.log("V2版 发送点赞消息 SendData --> " + GsonUtil.getInstance().toJson(request));
            socket.emit("voteMessage", GsonUtil.getInstance().toJson(request), (Ack) args -> onVoteAck(args));
        }
    }
    /**
     * Always uses kindId 1. The key must be attached so that its room code can be read. A
     * JSONException from emitMessage is swallowed, so a failed send gives no callback.
     */
    public final void sendText(LifecycleOwner key, String content, int markJiepan) {
        SubscriptionRequest value = roomHolders.get(key);
        try {
            if (!isConnected())
                return;
            ChatMessageRequest request = new ChatMessageRequest();
            request.setMarkJiepan(markJiepan);
            request.setContent(content);
            if (!StringUtils2.isEmpty(value.name)) {
                request.setRoomCode(value.name);
            }
            request.setKindId(1);
            request.setSendTs((int) (System.currentTimeMillis() / 1000));
            String s = GsonUtil.getInstance().toJson(request);
            String traceId = UrlFileNameUtil.encode(s);
            request.setTraceId(traceId);
            emitMessage(request);
        } catch (JSONException ignored) {
        }
    }

    // 发送图片
    public final void sendImage(LifecycleOwner key, QiniuTokenResponse.QiniuTokenBean bean, String url) {
        // Sends one image with kindId 7 and markJiepan 0. bean supplies the media ids and url is
        // the image address; both are read unchecked.
        if (!isConnected())
            return;
        ImageBean imageBean = new ImageBean();
        imageBean.setUrl(url);
        imageBean.setMediaId(bean.getMediaId());
        imageBean.setMediaAgentId(bean.getMediaAgentId());
        SubscriptionRequest value = roomHolders.get(key);
        try {
            ChatMessageRequest request = new ChatMessageRequest();
            request.setMarkJiepan(0);
            if (!StringUtils2.isEmpty(value.name)) {
                request.setRoomCode(value.name);
            }
            request.setKindId(7);
            request.setSendTs((int) (System.currentTimeMillis() / 1000));
            request.setPublishTime(System.currentTimeMillis() / 1000 + "");
            List<ImageBean> images = new ArrayList<>();
            images.add(imageBean);
            request.setImages(images);
            request.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(request)));
            emitMessage(request);
        } catch (JSONException ignored) {
        }
    }

    // 发送图片
    public final void sendImages(LifecycleOwner key, String content, List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> qiniuTokenBeans, int markJiepan) {
        // Returns before anything is built when disconnected or when the list is empty. Example:
        // maps {"u1"→b1} and {"u2"→b2} give images u1 and u2 in list order, sent as one kindId 2
        // message.
        if (!isConnected()) {
            return;
        }
        List<ImageBean> imageBeans = new ArrayList<>();
        if (!StringUtils2.isEmpty(qiniuTokenBeans)) {
            for (HashMap<String, QiniuTokenResponse.QiniuTokenBean> map : qiniuTokenBeans) {
                ImageBean imageBean = new ImageBean();
                // Only the first key of each map is used, as the image URL, together with its
                // token bean. With several entries in one HashMap, which key comes first is not
                // defined, and the others are ignored.
                String key1 = map.keySet().iterator().next();
                QiniuTokenResponse.QiniuTokenBean map1 = map.get(key1);
                imageBean.setUrl(key1);
                imageBean.setMediaId(map1.getMediaId());
                imageBean.setMediaAgentId(map1.getMediaAgentId());
                imageBeans.add(imageBean);
            }
        } else {
            return;
        }
        SubscriptionRequest value = roomHolders.get(key);
        try {
            ChatMessageRequest request = new ChatMessageRequest();
            request.setMarkJiepan(markJiepan);
            if (!StringUtils2.isEmpty(value.name)) {
                request.setRoomCode(value.name);
            }
            request.setKindId(2);
            request.setSendTs((int) (System.currentTimeMillis() / 1000));
            request.setPublishTime(System.currentTimeMillis() / 1000 + "");
            // The images are copied into a new list before they are attached to the request.
            List<ImageBean> images = new ArrayList<>();
            images.addAll(imageBeans);
            request.setImages(images);
            if (!StringUtils2.isEmpty(content)) {
                request.setContent(content);
            }
            request.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(request)));
            emitMessage(request);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends one newMessage per video, each with its own timestamps and traceId and kindId 8. A
     * JSONException affects only that video; the loop goes on.
     */
    public final void sendVideos(LifecycleOwner key, List<VideoBean> mVideoBeans) {
        if (isConnected() && !StringUtils2.isEmpty(mVideoBeans)) {
            SubscriptionRequest value = roomHolders.get(key);
            for (VideoBean videoBean : mVideoBeans) {
                try {
                    ChatMessageRequest request = new ChatMessageRequest();
                    if (!StringUtils2.isEmpty(value.name)) {
                        request.setRoomCode(value.name);
                    }
                    request.setKindId(8);
                    request.setSendTs((int) (System.currentTimeMillis() / 1000));
                    request.setPublishTime(System.currentTimeMillis() / 1000 + "");
                    // A null video leaves the video, content and title fields unset.
                    if (videoBean != null) {
                        request.setVideo(videoBean);
                        request.setContent(videoBean.getSummary());
                        request.setTitle(videoBean.getTitle());
                    }
                    request.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(request)));
                    // The detail URL is set after the traceId is computed, so it is not part of
                    // the encoded JSON.
                    request.setDetailUrl(videoBean.getSource_url());
                    emitMessage(request);
                } catch (JSONException e) {

                }
            }
        }
    }

    //分页获取历史消息
    public final void requestHistory(LifecycleOwner key, int lastId) {
        // lastId is sent as the paging cursor and the reply is handled by onHistoryAck; nothing is
        // sent when disconnected.
        if (!isConnected())
            return;
        SubscriptionRequest value = roomHolders.get(key);
        ChatHistoryMessageRequest request = new ChatHistoryMessageRequest();
        request.setCursorId(lastId);
        if (!StringUtils2.isEmpty(value.name)) {
            request.setRoomCode(value.name);
        }
        request.setTraceId(UrlFileNameUtil.encode(GsonUtil.getInstance().toJson(request)));
        UserConfig.getInstance();
        if (UserConfig.getUser() != null) {
            LogUtils.log("V2版 获取历史记录 SendData --> " + GsonUtil.getInstance().toJson(request));
            socket.emit("listMessage", GsonUtil.getInstance().toJson(request), (Ack) args -> onHistoryAck(args));
        }
    }

    /* ---------------- 发送 & 接收 ---------------- */

    private void emitMessage(ChatMessageRequest request) throws JSONException {
        // Every message kind shares the newMessage event, and each ack is handled by onSendAck;
        // the emit is skipped when no user is logged in.
        UserConfig.getInstance();
        if (UserConfig.getUser() == null)
            return;
        LogUtils.log("V2版 发送消息 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("newMessage", GsonUtil.getInstance().toJson(request), (Ack) args -> onSendAck(args));
    }

    // 发送消息收到的回调
    private void onSendAck(Object[] args) {
        // The ack arrives off the main thread, so all parsing and routing are posted to the main
        // handler.
        AppContext
                .getMainHandler()
                .post(() -> {
                    if (args.length > 0) {
                        Object data = args[0];
                        LogUtils.log("V2版 发送消息 RecvData --> " + data.toString());
                        ChatMessageResponse response = null;
                        try {
                            if (data instanceof String) {
                                response = GsonUtil.getInstance().fromJson(((String) data), ChatMessageResponse.class);
                            } else if (data instanceof JSONObject) {
                                response = GsonUtil.getInstance().fromJson((data.toString()), ChatMessageResponse.class);
                            }
                            // A missing payload and a non-zero code are both passed to notifyError
                            // with the parsed response, which may be null.
                            if (response == null || response.getCode() != 0) {
                                notifyError(new TouGuNewChatErrorBean(response));
                                return;
                            }
                            LogUtils.log("发送消息成功  ---> ");
                            MessageBean messageBean = response.getData();
                            if (messageBean == null)
                                return;
                            String roomCode = messageBean.getRoomCode();
                            // A second post is nested inside the first, so the subscriber loop
                            // runs on a later main-thread turn.
                            AppContext
                                    .getMainHandler()
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 对map集合的遍历
                                            for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                                                SubscriptionRequest value = entry.getValue();
                                                if (StringUtils.isEmpty(value.name))
                                                    continue;
                                                //跳过不是同一房间的消息
                                                if (!value.name.equals(roomCode))
                                                    continue;
                                                // Only subscribers whose non-empty name equals the
                                                // echoed message's room code get the sent message
                                                // back.
                                                value.target.onSendMessageSuccessResult(messageBean);
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            LogUtils.e(LOG_TAG, e.getMessage());
                        }
                    }
                });
    }

    /* ---------------- 发送 & 接收 ---------------- */

    private void onVoteAck(Object[] args) {
        // Parsing runs on the ack thread; only the subscriber loop is posted to the main handler.
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版 发送点赞消息 RecvData --> " + data.toString());
            VoteMessageResponse response = null;
            try {
                if (data instanceof String) {
                    response = GsonUtil.getInstance().fromJson(((String) data), VoteMessageResponse.class);
                } else if (data instanceof JSONObject) {
                    response = GsonUtil.getInstance().fromJson((data.toString()), VoteMessageResponse.class);
                }

                if (response == null || response.getCode() != 0) {
                    notifyError(new TouGuNewChatErrorBean(response));
                    return;
                }
                VoteMessageResponse.VoteBean messageBean = response.getData();
                if (messageBean == null)
                    return;
                String roomCode = messageBean.getRoomCode();
                AppContext
                        .getMainHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // 对map集合的遍历
                                for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                                    SubscriptionRequest value = entry.getValue();
                                    if (StringUtils.isEmpty(value.name))
                                        continue;
                                    //跳过不是同一房间的消息
                                    if (!value.name.equals(roomCode))
                                        continue;
                                    // The vote bean returned by the server goes to every
                                    // subscriber of its room.
                                    value.target.onSendVoteMessageSuccessResult(messageBean);
                                }
                            }
                        });
            } catch (Exception e) {
                Log.i("socket_msg", e.getMessage());
            }
        }
    }

    /**
     * Only failures produce output. A successful ack, or an exception while parsing, has no
     * effect.
     */
    private void onMessageAck(Object[] args) {
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版 发送消息回执 RecvData --> " + data.toString());
            ChatAckMessageResponse response = null;
            try {
                if (data instanceof String) {
                    response = GsonUtil.getInstance().fromJson(((String) data), ChatAckMessageResponse.class);
                } else if (data instanceof JSONObject) {
                    response = GsonUtil.getInstance().fromJson((data.toString()), ChatAckMessageResponse.class);
                }
                if (response == null || response.getCode() != 0) {
                    notifyError(new TouGuNewChatErrorBean(response));
                    return;
                }
            } catch (Exception e) {
            }
        }
    }

    // 获取历史消息回调
    private void onHistoryAck(Object[] args) {
        // The whole handler runs in a main-handler post because it walks roomHolders and calls
        // targets directly.
        AppContext
                .getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (args.length > 0) {
                            Object data = args[0];
                            LogUtils.log("V2版 获取历史记录 RecvData --> " + data.toString());
                            ChatHistoryMessageResponse response = null;
                            try {
                                if (data instanceof String) {
                                    response = GsonUtil.getInstance().fromJson(((String) data), ChatHistoryMessageResponse.class);
                                } else if (data instanceof JSONObject) {
                                    response = GsonUtil.getInstance().fromJson((data.toString()), ChatHistoryMessageResponse.class);
                                }
                                if (response == null || response.getCode() != 0) {
                                    notifyError(new TouGuNewChatErrorBean(response));
                                    return;
                                }
                                List<MessageBean> messageBean = response.getData();
                                if (!StringUtils2.isEmpty(messageBean)) {
                                    // The room code is read from the first element before the list
                                    // is reversed. The reversal is in place, and every matching
                                    // subscriber gets the same list instance.
                                    String roomCode = messageBean.get(0).getRoomCode();
                                    // 反转消息顺序
                                    Collections.reverse(messageBean);
                                    // 对map集合的遍历
                                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                                        SubscriptionRequest value = entry.getValue();

                                        if (StringUtils.isEmpty(value.name))
                                            continue;
                                        //跳过不是同一房间的消息
                                        if (!value.name.equals(roomCode))
                                            continue;
                                        value.target.onReceiveHistoryMessageResult(messageBean);
                                    }
                                } else {
                                    // 对map集合的遍历
                                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                                        SubscriptionRequest value = entry.getValue();

                                        value.target.onNoData();
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.e(LOG_TAG, e.getMessage());
                                // Any exception in parsing or delivery also ends in onNoData for
                                // each subscriber that has a target.
                                for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                                    SubscriptionRequest value = entry.getValue();
                                    if (value != null && value.target != null)
                                        value.target.onNoData();
                                }
                            }
                        }
                    }
                });
    }

    //评价回执
    private void onEvaluateAck(Object[] args) {
        // Same handling as onMessageAck: only a missing response or a non-zero code is reported,
        // and exceptions are ignored.
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版 发送消息回执 evaluateMessage RecvData --> " + data.toString());
            ChatAckMessageResponse response = null;
            try {
                if (data instanceof String) {
                    response = GsonUtil.getInstance().fromJson(((String) data), ChatAckMessageResponse.class);
                } else if (data instanceof JSONObject) {
                    response = GsonUtil.getInstance().fromJson((data.toString()), ChatAckMessageResponse.class);
                }
                if (response == null || response.getCode() != 0) {
                    notifyError(new TouGuNewChatErrorBean(response));
                    return;
                }
            } catch (Exception ignored) {
            }
        }
    }

    //发送评价
    private void onEvaluateSendAck(Object[] args) {
        // A null response returns quietly here, unlike the other acks. A non-zero code reports a
        // fixed error with the room code from the data, or an empty one.
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版 发送消息 RecvData --> " + data.toString());
            EvaluateMessageSend response = null;
            try {
                if (data instanceof String) {
                    response = GsonUtil.getInstance().fromJson(((String) data), EvaluateMessageSend.class);
                } else if (data instanceof JSONObject) {
                    response = GsonUtil.getInstance().fromJson((data.toString()), EvaluateMessageSend.class);
                }
                if (response == null)
                    return;
                LogUtils.d("v2", response.toString());
                if (response.getCode() != 0) {
                    notifyError(new TouGuNewChatErrorBean(response.getCode(), "评价失败", response.getData() != null ? response.getData().getRoomCode() : ""));
                    return;
                }
                // Only a code of 0 reaches notifyEvaluateSent, which routes the response by its
                // data's room code.
                notifyEvaluateSent(response);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns quietly when disconnected or when StringUtils2 treats quality as empty. The key must
     * be attached for its room code. No kindId is set, and the reply goes to onEvaluateSendAck.
     */
    public final void sendEvaluate(LifecycleOwner key, MessageBean evaluateObj, int quality) {
        if (!isConnected() || StringUtils2.isEmpty(quality))
            return;
        SubscriptionRequest value = roomHolders.get(key);
        ChatMessageRequest request = new ChatMessageRequest();
        if (!StringUtils2.isEmpty(value.name)) {
            request.setRoomCode(value.name);
        }
        request.setScore(quality);
        request.setSendTs((int) (System.currentTimeMillis() / 1000));
        String s = GsonUtil.getInstance().toJson(request);
        String traceId = UrlFileNameUtil.encode(s);
        // The traceId sent is copied from evaluateObj.
        request.setTraceId(evaluateObj.getTraceId());
        UserConfig.getInstance();
        if (UserConfig.getUser() != null) {
            LogUtils.log("V2版 发送消息 onEvaluateMessage --> " + GsonUtil.getInstance().toJson(request));
            socket.emit("evaluateMessage", GsonUtil.getInstance().toJson(request), (Ack) args -> onEvaluateSendAck(args));
        }

    }

    /**
     * Parsing has already happened on the ack thread; the room check and subscriber calls are
     * posted to the main handler.
     */
    private void notifyEvaluateSent(EvaluateMessageSend data) {
        final EvaluateMessageSend bean = data;
        AppContext
                .getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("发送消息成功  ---> ");
                        // A response without data ends the post without notifying anyone.
                        if (bean.getData() == null)
                            return;
                        String roomCode = bean.getData().getRoomCode();
                        // 对map集合的遍历
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                            SubscriptionRequest value = entry.getValue();
                            if (StringUtils.isEmpty(value.name))
                                continue;
                            //跳过不是同一房间的消息
                            if (!value.name.equals(roomCode))
                                continue;
                            value.target.onEvaluateMessageMessageSuccessResult(bean);
                        }
                    }
                });
    }

    /**
     * Routes an error on the main thread: subscribers with an empty name receive every error, and
     * named ones receive only errors whose room code equals their name. Example: error room "r1"
     * with subscribers "", "r1" and "r2" reaches the first two.
     */
    final void notifyError(TouGuNewChatErrorBean error) {
        AppContext
                .getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        // 对map集合的遍历
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> entry : roomHolders.entrySet()) {
                            SubscriptionRequest value = entry.getValue();

                            // A null subscription or target ends the whole pass with return, so
                            // entries after it are not reached. A null error only skips the
                            // current entry.
                            if (value == null || value.target == null)
                                return;

                            if (error == null)
                                continue;

                            if (StringUtils.isEmpty(value.name) || value.name.equals(error.getRoomCode()))
                                value.target.onErrorResult(error.getCode(), error.getMsg());
                        }
                    }
                });
    }

    /**
     * Logs the leave ack; no subscriber is notified, and a parse error is only logged.
     */
    private static void onLeaveAck(Object[] args) {
        if (args.length > 0) {
            Object data = args[0];
            LogUtils.log("V2版 退出聊天室 RecvData --> " + data.toString());
            try {
                if (data instanceof String) {
                    ChatLeaveResponse operationCodeResponse = GsonUtil.getInstance().fromJson(((String) data), ChatLeaveResponse.class);
                } else if (data instanceof JSONObject) {
                    ChatLeaveResponse operationCodeResponse = GsonUtil.getInstance().fromJson((data.toString()), ChatLeaveResponse.class);
                }
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
            }
        }
    }

    /**
     * Runs socket.connect() on a background thread; each open2 call or retry creates a new task,
     * because an AsyncTask can run only once.
     */
    final class ConnectSocketTask extends AsyncTask<String, String, String> {

        /**
         * Holds the message of the exception caught in connectSocket. It stays null when connect()
         * returns normally, and doInBackground returns it.
         */
        private String errorMessage;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            return connectSocket();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String warning) {
        }

        private String connectSocket() {
            try {
                socket.connect();
                // The 100 ms sleep only delays the task's end; whether the connection worked is
                // reported later through the connect or error listeners.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                LogUtils.logError(LOG_TAG, e);
            }
            return errorMessage;
        }
    }
}
